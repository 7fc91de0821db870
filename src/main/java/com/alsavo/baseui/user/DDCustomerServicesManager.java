/*
 * Caches one customer service member in a static field for the whole process; it is null until
 * saved, and saving null clears it.
 */
package com.alsavo.baseui.user;

import com.alsavo.commons.v2.bean.DDMemberBean;

public class DDCustomerServicesManager {

    private static DDMemberBean info;

    public static DDMemberBean getInfo() {
        return info;
    }

    public static void saveInfo(DDMemberBean memberBean) {
        info = memberBean;
    }
}
