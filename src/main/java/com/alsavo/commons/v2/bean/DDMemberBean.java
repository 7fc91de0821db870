/*
 * Member record filled by Gson from JSON; only its id is read, through getId.
 */
package com.alsavo.commons.v2.bean;

public class DDMemberBean {

    private String id;

    public String getId() {
        return id;
    }
}
