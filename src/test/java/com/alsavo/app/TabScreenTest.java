/*
 * Checks the bottom tab bar built by TabScreen against the static DDConfig: its tab count and
 * labels, sizes and margins, colours, gravity, and which module each tap, argument or selectTab
 * call shows. Each test first brings the screen up, either with start() alone or with create(),
 * then edits to DDConfig, then show(), so the edited settings are in place before the bar is
 * drawn.
 */
package com.alsavo.app;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsavo.app.mainui1.MoreFragment1;
import com.alsavo.app.mainui1.R;
import com.alsavo.commons.config.DDConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TabScreenTest extends TabScreen {

    /**
     * Takes the label from a view's second child, so it fails with a cast error if that child is
     * not a TextView; it is static because it is also used on rows of the More page list.
     */
    static String name(View tab) {
        return ((TextView) ((ViewGroup) tab).getChildAt(1)).getText().toString();
    }

    private int topMargin(View view) {
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin;
    }

    private int color(int id) {
        return ((ColorDrawable) view(id).getBackground()).getColor();
    }

    @Test
    public void opensOnTheFirstOrdinaryModulesPage() {
        start();
        assertEquals(7, tabs().getChildCount());
        assertEquals("社区", name(tabs().getChildAt(0)));
        assertEquals("分享", name(tabs().getChildAt(6)));
        assertTrue(page() instanceof MoreFragment1);
        // Module "1" is shown and tab 1, not tab 0, is selected, so the screen opens on the second
        // tab.
        assertEquals("1", moduleShown());
        assertTrue(tabs().getChildAt(1).isSelected());
        assertFalse(tabs().getChildAt(0).isSelected());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void splitBarWithRaisedSpotTabAndConfigColours() {
        start();
        // Integer division makes this 45, so the expected width drops the remainder of 320 split
        // seven ways.
        assertEquals(320 / 7, tabs().getChildAt(0).getLayoutParams().width);
        assertEquals(59, view(R.id.tab_fra).getLayoutParams().height);
        assertEquals(10, topMargin(tabs().getChildAt(0)));
        // Tab 2 keeps a zero margin while tab 0 and the background move down 10, which leaves tab
        // 2 standing above the bar.
        assertEquals(0, topMargin(tabs().getChildAt(2)));
        assertEquals(10, topMargin(view(R.id.tab_bg)));
        assertEquals(Color.parseColor("#f7f7f7"), color(R.id.tab_bg));
        assertEquals(Color.parseColor("#d0d0d0"), color(R.id.tab_divider));
    }

    @Test
    public void unsplitBarTakesLayoutWidthLeftOrCentred() {
        create();
        DDConfig.menu.isSplit = false;
        DDConfig.menu.isCenterHorizotal = false;
        show();
        assertEquals(64, tabs().getChildAt(0).getLayoutParams().width);
        // Masking with LEFT tests only the horizontal bit, whatever vertical flags the gravity
        // also holds.
        assertEquals(Gravity.LEFT, ((RelativeLayout) view(R.id.rl_tab)).getGravity() & Gravity.LEFT);
        create();
        DDConfig.menu.isSplit = false;
        show();
        assertEquals(Gravity.CENTER, ((RelativeLayout) view(R.id.rl_tab)).getGravity());
    }

    @Test
    public void sinkingSpotTabsLowerOnlyThemselves() {
        create();
        DDConfig.menu.spotOffset = "-8";
        show();
        // With an offset of -8 the height is 10 less than in the default case (59), no margin goes
        // to the other tabs or the background, and tab 2 alone moves down 8.
        assertEquals(49, view(R.id.tab_fra).getLayoutParams().height);
        assertEquals(0, topMargin(tabs().getChildAt(0)));
        assertEquals(8, topMargin(tabs().getChildAt(2)));
        assertEquals(0, topMargin(view(R.id.tab_bg)));
    }

    @Test
    public void tapShowsTheTabsPageAndKeepsTheLeftOne() {
        start();
        Fragment home = page();
        tap(3);
        assertEquals("0", moduleShown());
        // The old page is hidden, not removed, which is why tapping tab 1 again returns that same
        // instance.
        assertTrue(home.isHidden());
        assertTrue(tabs().getChildAt(3).isSelected());
        assertFalse(tabs().getChildAt(1).isSelected());
        tap(1);
        assertSame(home, page());
    }

    @Test
    public void moduleWithoutPageGivesToast() {
        create();
        DDConfig.mainShowModuleList.get(6).uri = null;
        show();
        tap(6);
        assertEquals("模块未配置", ShadowToast.getTextOfLatestToast());
        assertEquals("1", moduleShown());
    }

    @Test
    public void selectTabAndTheSelectArgumentChooseATab() {
        start();
        menu().selectTab(3);
        // Index 7 is past the last of the seven tabs; the later "0" shows that tab 3 stayed
        // chosen.
        menu().selectTab(7);
        Bundle args = new Bundle();
        args.putInt("select", -1);
        menu().setArguments(args);
        controller.pause().resume();
        idle();
        assertEquals("0", moduleShown());
        // This edits the Bundle already passed to setArguments, so the test expects the fragment
        // to read that same object.
        args.putInt("select", 1);
        controller.pause().resume();
        idle();
        assertEquals("1", moduleShown());
        menu().selectTab(3);
        controller.pause().resume();
        idle();
        // Once selectTab(3) has been called, tab 3's module "0" is shown, even though the argument
        // still holds 1.
        assertEquals("0", moduleShown());
    }

    @Test
    public void uriTabGetsItsPageFromTheRouter() {
        start();
        tap(4);
        privatePage("lite_search", started());
        assertEquals("模块未配置", ShadowToast.getTextOfLatestToast());
        assertEquals("1", moduleShown());
    }

    @Test
    public void morePageListsTheModulesPastTheFourth() {
        start();
        tap(3);
        ViewGroup list = (ViewGroup) page().getView();
        // Seven modules less the first four leaves three rows, and the last row has the same label
        // as tab 6.
        assertEquals(3, list.getChildCount());
        assertEquals("搜索", name(list.getChildAt(0)));
        assertEquals("分享", name(list.getChildAt(2)));
    }
}
