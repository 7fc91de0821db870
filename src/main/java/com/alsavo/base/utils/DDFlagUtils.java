/*
 * Holds one tab position in a static field that any class can read or write.
 */
package com.alsavo.base.utils;

public class DDFlagUtils {

    public static int mTabPosition;
}
