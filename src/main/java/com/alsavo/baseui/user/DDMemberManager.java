package com.alsavo.baseui.user;

import com.alsavo.commons.v2.bean.DDMemberBean;

/**
 * Stand-in: sign-in is a service outside this app, so nothing here signs a member in; the
 * member is held while one is set (only tests set it).
 */
public class DDMemberManager {

    public static DDMemberBean member;

    public static boolean isLogin() {
        return member != null;
    }
}
