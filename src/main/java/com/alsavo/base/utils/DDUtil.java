package com.alsavo.base.utils;

public class DDUtil {

    /** 0 for null or for text that is not a number. */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
