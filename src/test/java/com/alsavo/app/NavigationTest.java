package com.alsavo.app;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.alsavo.app.mainui1.MoreFragment1;
import com.alsavo.baseui.activity.DDPrivateActivity;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.dduri.DDUriController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class NavigationTest extends TabScreen {

    private Intent open(String uri) {
        // These URIs only start an activity, so openUri must return null; the started intent is
        // returned for the checks.
        assertNull(DDUriController.openUri(activity, Uri.parse(uri), null, null));
        return started();
    }

    @Test
    public void communityTabStartsItsPrivatePage() {
        start();
        Fragment home = page();
        tap(0);
        assertEquals("2", privatePage("community", started()));
        // Opening the community page must not replace the page shown under the tabs.
        assertSame(home, page());
    }

    @Test
    public void customerSearchUriStartsLiteSearch() {
        start();
        privatePage("lite_search", open("dd://customerSearch"));
    }

    @Test
    public void ebusinessUrisStartThePageOfTheirMethod() {
        start();
        // The method shopping_cart gives page type "cart", while the others keep their own names.
        privatePage("cart", open("dd://ebusiness/shopping_cart"));
        for (String page : new String[]{"homepage", "product_all", "category"})
            privatePage(page, open("dd://ebusiness/" + page));
    }

    @Test
    public void privateActivityShowsTheConfiguredPageOrCloses() {
        start();
        Intent intent = new Intent().putExtra("type", "community")
                .putExtra("module", DDConfig.mainShowModuleList.get(0));
        // setup() runs the activity from create through resume, so the page lookup in onCreate,
        // and any toast, happen before the checks.
        DDPrivateActivity shown = Robolectric.buildActivity(DDPrivateActivity.class, intent).setup().get();
        Fragment page = shown.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(page instanceof MoreFragment1);
        assertEquals("2", ((DDModule) page.getArguments().getSerializable("module")).id);
        assertFalse(shown.isFinishing());

        // This type gives no page, so the activity finishes and shows the toast.
        intent.putExtra("type", "lite_search");
        assertTrue(Robolectric.buildActivity(DDPrivateActivity.class, intent).setup().get().isFinishing());
        assertEquals("模块未配置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreTabsModulesOpenByUriOrById() {
        // Between create and show, module 4 loses its uri so that it takes the id route; onCreate
        // has already loaded DDConfig.
        create();
        DDConfig.mainShowModuleList.get(4).uri = null;
        show();
        tap(3);
        ViewGroup list = (ViewGroup) page().getView();
        // Row 1 is module 5, which opens by its uri; row 0 is module 4, which now opens by id.
        list.getChildAt(1).performClick();
        privatePage("cart", started());
        list.getChildAt(0).performClick();
        assertEquals("4", privatePage("4", started()));
    }

    @Test
    public void unknownHostOrMethodIsLoggedAndGivesNull() {
        start();
        assertNull(open("dd://nothing/show"));
        assertNull(open("dd://ebusiness/nothing"));
        // Each of the two failures is logged once under the DDUriController tag.
        assertEquals(2, ShadowLog.getLogsForTag("DDUriController").size());
        // customerSearch starts an activity rather than giving a Fragment, so getFragmentByUri
        // gives null.
        assertNull(DDUriController.getFragmentByUri(activity, Uri.parse("dd://customerSearch"), true));
    }
}
