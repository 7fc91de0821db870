package com.alsavo.baseui.utils;

import android.content.res.Resources;

public class DDScreenUtils {

    public static int WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;

    /** A length on a 320-wide design, scaled to the screen's width. */
    public static int to320(int length) {
        return length * WIDTH / 320;
    }
}
