/*
 * A colour read from config as text; getDrawable makes a new solid drawable from it on each call.
 */
package com.alsavo.commons.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class DDColor implements Serializable {

    /** "#rrggbb" */
    public String color;

    public Drawable getDrawable(Context context) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read.
        return new ColorDrawable(Color.parseColor(color));
    }
}
