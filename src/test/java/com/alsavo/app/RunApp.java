/*
 * Prints each tab's name and selection state, and the page shown with its module id. It then draws
 * the window's decor view into an ARGB bitmap and saves it as a PNG.
 */
package com.alsavo.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app under Robolectric: prints each tab and the page shown, writes target/screen.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends TabScreen {

    @Test
    public void run() throws Exception {
        start();
        for (int i = 0; i < tabs().getChildCount(); i++) {
            View tab = tabs().getChildAt(i);
            System.out.println("tab " + i + ": " + TabScreenTest.name(tab) + (tab.isSelected() ? " (selected)" : ""));
        }
        System.out.println("page shown: " + page().getClass().getSimpleName() + " of module " + moduleShown());
        View screen = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size, so show() must have run; a zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }
}
