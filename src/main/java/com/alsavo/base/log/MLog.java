/*
 * Writes error-level lines to the Android log under a tag; tests read them back through ShadowLog.
 */
package com.alsavo.base.log;

import android.util.Log;

public class MLog {

    public static void logE(String tag, String msg) {
        Log.e(tag, msg);
    }
}
