/*
 * Routes to module pages. getModuleFragment builds a page from the class its component config
 * names. The goTo methods all start DDPrivateActivity with the page type under "type", which that
 * activity uses to look the config up again.
 */
package com.alsavo.commons.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alsavo.base.log.MLog;
import com.alsavo.baseui.activity.DDPrivateActivity;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.v2.config.DDComponentConfig;

public class DDController {

    private static final String TAG = DDController.class.getSimpleName();

    /** The page that config names, with the module under "module"; null when there is none. */
    public static Fragment getModuleFragment(DDModule module, DDComponentConfig config) {
        // No config or no class name means no page; callers get null rather than an exception.
        if (config == null || TextUtils.isEmpty(config.fragment_class))
            return null;
        try {
            // The class needs a public no-argument constructor; any failure (class not found, not
            // a Fragment, no such constructor) is logged and gives null.
            Fragment fragment = (Fragment) Class.forName(config.fragment_class).newInstance();
            Bundle args = new Bundle();
            // The page reads its module back from its arguments under "module"; a null module is
            // stored as null.
            args.putSerializable("module", module);
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            MLog.logE(TAG, "getModuleFragment " + config.fragment_class + ": " + e);
            return null;
        }
    }

    /**
     * Does the same as goToEbusinessModule, only taking the narrower Activity type.
     */
    public static void goToPrivateActivity(Activity activity, Intent intent, String type) {
        goToEbusinessModule(activity, intent, type);
    }

    public static void goToEbusinessModule(Context context, Intent intent, String page) {
        // Replaces any component already on the intent but keeps its extras, such as "module" or
        // "customerId".
        intent.setClass(context, DDPrivateActivity.class);
        intent.putExtra("type", page);
        context.startActivity(intent);
    }

    public static void goToLiteSearch(Context context) {
        // A fresh intent, so no module extra is sent.
        goToEbusinessModule(context, new Intent(), "lite_search");
    }
}
