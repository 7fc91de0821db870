package com.alsavo.app;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import com.alsavo.dduri.DDUriController;

import org.junit.Test;

public class ShareTest extends TabScreen {

    /** Opens the share URI; gives the ACTION_SEND intent inside the chooser started. */
    private Intent share(String query, String chooserTitle) {
        start();
        DDUriController.openUri(activity, Uri.parse("dd://share/show?" + query), null, null);
        Intent chooser = started();
        // Checks the wrapping first, then the inner intent carried under EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(chooserTitle, chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(chooserTitle, send.getStringExtra(Intent.EXTRA_SUBJECT));
        return send;
    }

    @Test
    public void shareUriOpensAChooserOverTheText() {
        Intent send = share("share_type=1&title=Hi&brief=Look&url=http%3A%2F%2Fa%2Fb&image=http%3A%2F%2Fa%2Fi.png", "Hi");
        // Brief, url and image, in that order, one per line; share_type does not appear in the
        // text.
        assertEquals("Look\nhttp://a/b\nhttp://a/i.png", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void missingKeysPassNullAndTheChooserStillOpens() {
        // Only url is given, so the title is null and the text is the url alone, with no newline.
        assertEquals("http://a/b", share("url=http%3A%2F%2Fa%2Fb", null).getStringExtra(Intent.EXTRA_TEXT));
    }
}
