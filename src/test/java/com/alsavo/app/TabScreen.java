/*
 * Base of the Robolectric tests. It builds MainActivity through an ActivityController and gives
 * helpers to tap tabs, run queued main-looper work, find the menu and the page shown, and read the
 * next started activity. create() runs only onCreate, which loads the config; show() runs the rest
 * up to visible.
 */
package com.alsavo.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.alsavo.app.mainui1.MenuFragment1;
import com.alsavo.app.mainui1.R;
import com.alsavo.baseui.activity.DDPrivateActivity;
import com.alsavo.commons.config.DDModule;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as the launcher does; between create() and show() a test may change the config. */
@RunWith(RobolectricTestRunner.class)
public abstract class TabScreen {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    void create() {
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
    }

    void show() {
        // postCreate(null) treats this as a fresh start; visible() attaches the window so the
        // views are measured and drawn.
        controller.start().postCreate(null).resume().visible();
    }

    void start() {
        create();
        show();
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    ViewGroup tabs() {
        return view(R.id.tab_layout);
    }

    MenuFragment1 menu() {
        // Takes the first fragment added, which onCreate makes the menu.
        return (MenuFragment1) activity.getSupportFragmentManager().getFragments().get(0);
    }

    void tap(int tab) {
        tabs().getChildAt(tab).performClick();
        // A click can post work to the main looper, and idling runs it so the test sees the
        // result.
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page shown under the tab bar. */
    Fragment page() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The first visible fragment other than the menu; null when none is shown.
            if (!(fragment instanceof MenuFragment1) && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    String moduleShown() {
        return ((DDModule) page().getArguments().getSerializable("module")).id;
    }

    Intent started() {
        // Each call uses up the next started intent, so a second call gives the following one, or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Checks that intent starts DDPrivateActivity for the page type, and gives its module's id. */
    static String privatePage(String type, Intent intent) {
        assertEquals(DDPrivateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("type"));
        DDModule module = (DDModule) intent.getSerializableExtra("module");
        // Null when the intent carries no module, as for lite_search.
        return module == null ? null : module.id;
    }
}
