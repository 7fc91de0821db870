/*
 * An error result, a numeric code with its message, as passed to ObjectRCB.onError.
 */
package com.alsavo.base.http.v2.res;

public class NetCode {

    public int code;
    public String msg;

    public NetCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
