/*
 * Holds the last share content in static fields and sends it as plain text through the system
 * chooser. setShareContent must run first, or every part is null.
 */
package com.alsavo.baseui.utils;

import android.content.Context;
import android.content.Intent;

/** Shares a text through the apps that take ACTION_SEND; DDShareContext finds it by name. */
public class DDShareUtils {

    private static String title;
    private static String brief;
    private static String url;
    private static String imgUrl;

    public static void setShareContent(String title, String brief, String url, String imgUrl) {
        DDShareUtils.title = title;
        DDShareUtils.brief = brief;
        DDShareUtils.url = url;
        DDShareUtils.imgUrl = imgUrl;
    }

    public static void showShareDialog(Context context) {
        StringBuilder text = new StringBuilder();
        // Skips null parts and puts a newline only between the kept ones: brief "Look", url null
        // and imgUrl "i" give "Look\ni". The title goes to the subject, not the text.
        for (String part : new String[]{brief, url, imgUrl}) {
            if (part != null)
                text.append(text.length() == 0 ? "" : "\n").append(part);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        // A null title still opens the chooser, only without a heading.
        context.startActivity(Intent.createChooser(send, title));
    }
}
