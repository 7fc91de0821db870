/*
 * Builds the main bottom tab bar from the configured modules and swaps the content area when a tab
 * is tapped. onCreateView inflates and injects the views once. initMenu then sizes the spot and
 * background views from the configured spot offset, picks a default tab, lays out one item view
 * per module, and opens the default module. A tap runs switchModule, which starts the community
 * activity, enters customer service for eb_services, or shows a cached or newly built fragment
 * through switchFragment. Selection is tracked in lastItem and mCurrentModule and in the shared
 * DDFlagUtils.mTabPosition, which onResume uses to reselect a tab.
 */
package com.alsavo.app.mainui1;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alsavo.base.http.v2.res.NetCode;
import com.alsavo.base.http.v2.res.ObjectRCB;
import com.alsavo.base.log.MLog;
import com.alsavo.base.reflect.DDReflect;
import com.alsavo.base.utils.DDFlagUtils;
import com.alsavo.base.utils.DDUtil;
import com.alsavo.baseui.activity.DDBaseSimpleFragment;
import com.alsavo.baseui.dialog.DDToast;
import com.alsavo.baseui.rest.DDIMRest;
import com.alsavo.baseui.user.DDCustomerServicesManager;
import com.alsavo.baseui.user.DDMemberManager;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.baseui.utils.InjectByName;
import com.alsavo.baseui.utils.Injection;
import com.alsavo.commons.config.DDColor;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.control.DDController;
import com.alsavo.commons.v2.bean.DDMemberBean;
import com.alsavo.commons.v2.config.DDComponentConfig;
import com.alsavo.dduri.DDUriController;

import java.util.List;

/**
 * 主Tab Fragment
 */
public class MenuFragment1 extends DDBaseSimpleFragment {

    /**
     * Set to true by openAction when the module with id "0" is opened, and reset to false for any
     * other fragment module.
     */
    boolean isMoreTabSelected = false;// 判断"更多"是否被选中
    @InjectByName
    private LinearLayout tab_layout;
    /**
     * The item view now marked as selected. Each layout method sets it to item 0, and the click
     * handler moves the selected state from it to the tapped view.
     */
    private View lastItem;
    @InjectByName
    private FrameLayout tab_fra;
    @InjectByName
    private View spotview;
    @InjectByName
    private RelativeLayout rl_tab;
    @InjectByName
    private HorizontalScrollView tab_horizontalscrollview;
    @InjectByName
    private FrameLayout menu_content;
    @InjectByName
    private ImageView tab_bg;
    @InjectByName
    private View tab_divider;
    /**
     * The last module whose fragment was switched in; switchModule compares ids against it to skip
     * reopening. It is set only for fragment modules, so tapping community or eb_services again
     * opens them again.
     */
    private DDModule mCurrentModule;

    /**
     * Kept across view recreation so the same hierarchy is reused instead of being rebuilt.
     */
    private View root_view;
    /**
     * Fragments keyed by module id. Every fragment added to menu_content is stored here, so
     * switchFragment can hide all but the shown one.
     */
    private ArrayMap<String, Fragment> mCacheFragments = new ArrayMap<String, Fragment>();

    /**
     * True when the configured spot offset is positive: the tab frame grows by the offset and
     * non-spot items are pushed down. Otherwise spot items are pushed down. initMenu sets it
     * before anything reads it.
     */
    private boolean isIncrease = true;
    private int spotOffset = 0;
    private int initTabIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection.init must run before initMenu, because initMenu reads the injected views; both
        // run only on the first call.
        if (root_view == null) {
            root_view = inflater.inflate(R.layout.m1_menu_layout, null);
            Injection.init(this, root_view);
            initMenu();
            DDColor menu_tab_divider_bg = DDConfig.menu.dividerBg;
            // Frame height is tabHeight, plus |spotOffset| when isIncrease. Example: tabHeight 50
            // and spotOffset 10 give to320(60); spotOffset -10 gives to320(50).
            FrameLayout.LayoutParams p_rl_tab = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, DDScreenUtils.to320(isIncrease ? (
                    DDUtil.parseInt(DDConfig.menu.tabHeight)
                            + Math.abs(DDUtil.parseInt(DDConfig.menu.spotOffset))) : DDUtil.parseInt(DDConfig.menu.tabHeight)));
            p_rl_tab.gravity = Gravity.BOTTOM;
            tab_fra.setLayoutParams(p_rl_tab);
            FrameLayout.LayoutParams p_tab_divider = (FrameLayout.LayoutParams) tab_divider
                    .getLayoutParams();
            p_tab_divider.height = DDScreenUtils.to320(DDConfig.menu.dividerSpace);
            tab_divider.setLayoutParams(p_tab_divider);
            if (menu_tab_divider_bg != null)
                tab_divider.setBackground(menu_tab_divider_bg.getDrawable(mContext));
            tab_bg.setBackground(DDConfig.menu.bg.getDrawable(mContext));
        }

        // A retained root view may still be attached to the previous container, and Android will
        // not add a view that already has a parent, so it is detached first.
        if (root_view.getParent() != null)
            ((ViewGroup) root_view.getParent()).removeAllViews();

        return root_view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle args = getArguments();
        if (args != null) {
            // A missing "select" key reads as 0, so tab 0 is chosen; -1 leaves the selection as it
            // is. A chosen tab is applied once; later resumes restore mTabPosition.
            int pos = args.getInt("select");
            if (pos != -1) {
                selectTab(pos);
                setArguments(null);
            }
        } else {
            // mTabPosition was last written by switchFragment, so this reselects the last shown
            // fragment tab. Clicking a tab whose module is already current does not reopen it,
            // because switchModule sees the same id.
            selectTab(DDFlagUtils.mTabPosition);
        }
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private void initMenu() {
        // The sign of the offset picks the mode and its magnitude sizes the space. Example: -8
        // gives isIncrease false and a spotview height of to320(8), with no extra top margins.
        spotOffset = DDUtil.parseInt(DDConfig.menu.spotOffset);
        isIncrease = spotOffset > 0;
        LayoutParams p_spotview = (LayoutParams) spotview
                .getLayoutParams();
        p_spotview.height = DDScreenUtils.to320(Math.abs(spotOffset));
        spotview.setLayoutParams(p_spotview);
        // With a positive offset, the background and divider move down by the offset, leaving room
        // above them for raised spot items.
        if (isIncrease) {
            FrameLayout.LayoutParams p_tab_bg = (LayoutParams) tab_bg
                    .getLayoutParams();
            p_tab_bg.topMargin = DDScreenUtils.to320(Math.abs(spotOffset));
            tab_bg.setLayoutParams(p_tab_bg);
        }
        if (isIncrease) {
            FrameLayout.LayoutParams p_tab_divider = (LayoutParams) tab_divider
                    .getLayoutParams();
            p_tab_divider.topMargin = DDScreenUtils.to320(Math.abs(spotOffset));
            tab_divider.setLayoutParams(p_tab_divider);
        }
        // 判断mTabPosition
        List<DDModule> components = DDConfig.getMainShowModuleList(DDConfig.moduleList);
        for (int i = 0; i < components.size(); i++) {
            String moduleUi = components.get(i).ui;
            if (!moduleUi.equals("eb_services") && !moduleUi.equals("community")) {
                DDFlagUtils.mTabPosition = i;
                break;
            }
        }
        if (components != null) {
            // isSplit divides the width equally. Otherwise each item gets the fixed configured
            // layoutWidth, with rl_tab gravity placing the row at the left or in the center.
            if (DDConfig.menu.isSplit) {
                divideNotHasMore(components);
            } else if (!DDConfig.menu.isCenterHorizotal) {
                rl_tab.setGravity(Gravity.LEFT);
                notDivideGravityLeft(components);
            } else {
                rl_tab.setGravity(Gravity.CENTER);
                notDivideGravityCenter(components);
            }
            // The default content is opened directly, without a click, while the layout methods
            // mark item 0 as the selected view.
            switchModule(DDConfig.mainShowModuleList.get(DDFlagUtils.mTabPosition));
        }
    }

    /**
     * 等分大于5个时，显示更多的布局
     */
    private void divideHasMore(List<DDModule> components) {
        // More than 5 modules: only the first 4 are shown, each WIDTH/5 wide, and a "more" tab
        // fills slot 4. With WIDTH 1080, each tab is 216 px.
        if (components.size() > 5) {
            LinearLayout.LayoutParams params;
            for (int i = 0; i < components.size(); i++) {
                if (i < 4) {
                    params = new LinearLayout.LayoutParams(
                            DDScreenUtils.WIDTH / 5,
                            LayoutParams.MATCH_PARENT);
                    setMarginTop(params, i);
                    final DDModule module = components.get(i);
                    View itemView = getItemView(module);
                    tab_layout.addView(itemView, params);
                    if (i == 0) {
                        lastItem = itemView;
                        lastItem.setSelected(true);
                    }
                } else {
                    break;
                }
            }
            // The "more" tab takes slot 4, so its top margin comes from the isSpot flag of module
            // 4 in mainShowModuleList.
            params = new LinearLayout.LayoutParams(
                    DDScreenUtils.WIDTH / 5,
                    LayoutParams.MATCH_PARENT);
            setMarginTop(params, 4);
            DDModule moreModule = getMoreModule();
            tab_layout.addView(getItemView(moreModule), params);

        } else {
            // Five or fewer modules are divided equally, as in divideNotHasMore.
            for (int i = 0; i < components.size(); i++) {
                final DDModule module = components.get(i);
                View itemView = getItemView(module);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DDScreenUtils.WIDTH / components.size(),
                        LayoutParams.MATCH_PARENT);
                setMarginTop(params, i);
                tab_layout.addView(itemView, params);
                if (i == 0) {
                    lastItem = itemView;
                    lastItem.setSelected(true);
                }
            }

        }
    }

    /**
     * 等分
     */
    private void divideNotHasMore(List<DDModule> components) {
        LinearLayout.LayoutParams params;
        for (int i = 0; i < components.size(); i++) {
            final DDModule module = components.get(i);
            View itemView = getItemView(module);
            // Width uses integer division. With WIDTH 1080 and 4 modules each item is 270 px. With
            // 7 modules each is 154 px and 2 px stay unused.
            params = new LinearLayout.LayoutParams(
                    DDScreenUtils.WIDTH / components.size(),
                    LayoutParams.MATCH_PARENT);
            setMarginTop(params, i);
            tab_layout.addView(itemView, params);
            if (i == 0) {
                lastItem = itemView;
                lastItem.setSelected(true);
            }
        }
    }

    /**
     * 不等分居中
     */
    private void notDivideGravityCenter(List<DDModule> components) {
        LinearLayout.LayoutParams params;
        for (int i = 0; i < components.size(); i++) {
            final DDModule module = components.get(i);
            View itemView = getItemView(module);
            // Every item gets the same configured width whatever the count. Centering comes from
            // the rl_tab gravity set in initMenu.
            params = new LinearLayout.LayoutParams(
                    DDScreenUtils.to320(DDConfig.menu.layoutWidth),
                    LayoutParams.MATCH_PARENT);
            setMarginTop(params, i);
            tab_layout.addView(itemView, params);
            if (i == 0) {
                lastItem = itemView;
                lastItem.setSelected(true);
            }
        }
    }

    /**
     * 不等分局左侧
     */
    private void notDivideGravityLeft(List<DDModule> components) {
        LinearLayout.LayoutParams params;
        for (int i = 0; i < components.size(); i++) {
            final DDModule module = components.get(i);
            View itemView = getItemView(module);
            // Same fixed width as the centered variant; only the rl_tab gravity set in initMenu
            // differs.
            params = new LinearLayout.LayoutParams(
                    DDScreenUtils.to320(DDConfig.menu.layoutWidth),
                    LayoutParams.MATCH_PARENT);
            setMarginTop(params, i);
            tab_layout.addView(itemView, params);
            if (i == 0) {
                lastItem = itemView;
                lastItem.setSelected(true);
            }
        }
    }

    /**
     * 是否需要突出显示
     */
    private boolean isNeedSpotLight(int position) {
        // A null list or a position past its end counts as not highlighted, so extra items such as
        // "more" beyond the list are never raised.
        if (DDConfig.mainShowModuleList == null || position > DDConfig.mainShowModuleList.size() - 1) {
            return false;
        } else {
            return DDConfig.mainShowModuleList.get(position).isSpot;
        }
    }

    private void setMarginTop(LinearLayout.LayoutParams params, int index) {
        // Example with spotOffset 10: a spot item gets margin 0 and so reaches into the extra 10
        // units above the bar, while others get to320(10). With -10, spot items are pushed down by
        // to320(10) and others start at 0.
        if (isIncrease) {
            if (isNeedSpotLight(index)) {
                params.topMargin = 0;
            } else {
                params.topMargin = DDScreenUtils.to320(Math
                        .abs(spotOffset));
            }
        } else {
            if (isNeedSpotLight(index)) {
                params.topMargin = DDScreenUtils.to320(Math
                        .abs(spotOffset));
            } else {
                params.topMargin = 0;
            }
        }
    }

    /**
     * 获取"更多对象"
     */
    private DDModule getMoreModule() {
        // The shared DDConfig.menu.more object is changed in place. Id "0" is what openAction
        // checks to build MoreFragment1.
        DDModule module = DDConfig.menu.more;
        module.id = "0";
        module.uiType = "more";
        // A text size of 0 or a null color falls back to the menu-wide navBar defaults.
        if (module.navBar.textSize == 0)
            module.navBar.textSize = DDConfig.menu.navBar.textSize;
        if (module.navBar.textColor == null)
            module.navBar.textColor = DDConfig.menu.navBar.textColor;
        return module;
    }

    private View getItemView(final DDModule module) {
        ItemView1 itemHolder = new ItemView1(mContext, module);
        View child = itemHolder.holder;
        // The content switch runs first and the selected state changes after it, and only when a
        // different item was tapped.
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchModule(module);
                if (lastItem != v) {// 上一次和当前点击的不同
                    // For eb_services while logged out, the selected state returns to the previous
                    // item, even though openAction has already run.
                    if (!TextUtils.isEmpty(module.ui) && module.ui.equals("eb_services") && !DDMemberManager.isLogin()) {
                        v.setSelected(false);
                        lastItem.setSelected(true);
                    } else {
                        v.setSelected(true);
                        lastItem.setSelected(false);
                        lastItem = v;
                    }
                }
            }
        });
        return child;
    }

    private void switchModule(DDModule module) {
        // 判断是否相同
        boolean isSame;
        // With no current module anything opens. Otherwise modules count as the same when their
        // ids are equal, null ids included.
        if (mCurrentModule == null)
            isSame = false;
        else
            isSame = TextUtils.equals(mCurrentModule.id, module.id);
        if (!isSame) {
            openAction(module);
        }
    }

    /**
     * 根据下标选中
     */
    public void selectTab(int position) {
        // Returns quietly when the views are not injected yet, when no items have been laid out,
        // or when the position is past the last item.
        if (tab_layout == null)
            return;
        if (tab_layout.getChildCount() == 0)
            return;
        if (position >= tab_layout.getChildCount())
            return;
        View v = tab_layout.getChildAt(position);
        // performClick runs the listener from getItemView, so selection and content change exactly
        // as they would for a tap.
        v.performClick();
    }

    public void goToCustomerService(Context context, String customerId) {
        try {
            // The class is called by name through reflection, so it needs no compile-time
            // dependency. Any failure, including a missing class, is printed and ignored.
            DDReflect.on("com.alsavo.app.customer.context.DDCustomerServiceContext").call("enterCustomerService", context, customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openAction(final DDModule module) {
        if (module.ui.equals("community")) {
            Intent intent = new Intent();
            intent.putExtra("module", module);
            DDController.goToPrivateActivity(mActivity, intent, "community");
        } else if (module.ui.equals("eb_services")) {
            // Cached service info is used when present. Otherwise it is fetched asynchronously,
            // saved, and then used to enter the service. Errors are only logged, and a null result
            // does nothing.
            DDMemberBean serviceMemberBean = DDCustomerServicesManager.getInfo();
            if (serviceMemberBean == null) {
                DDIMRest.getCustomerServicesInfo(new ObjectRCB<DDMemberBean>() {
                    @Override
                    public void onError(NetCode code) {
                        MLog.logE("getCustomerServicesInfo", "onError:" + code.msg);
                    }

                    @Override
                    public void onSuccess(DDMemberBean memberBean) {
                        if (memberBean != null) {
                            DDCustomerServicesManager.saveInfo(memberBean);
                            goToCustomerService(mContext, memberBean.getId());
                        }
                    }
                });
            } else {
                goToCustomerService(mContext, serviceMemberBean.getId());
            }
        } else {
            Fragment fragment = null;
            DDComponentConfig config = DDConfig.getComponentConfig(module.id);
            // The cache is looked up only when the component has no config or its container_type
            // lacks submodules_container.
            if (config == null || !config.container_type.contains("submodules_container")) {
                fragment = mCacheFragments.get(module.id);
            }
            // Id "0" marks the module returned by getMoreModule.
            if (TextUtils.equals(module.id, "0")) {
                isMoreTabSelected = true;
                if (fragment == null) {
                    fragment = new MoreFragment1();
                    Bundle b = new Bundle();
                    b.putSerializable("module", module);
                    fragment.setArguments(b);
                }
            } else {
                isMoreTabSelected = false;
                if (fragment == null) {
                    // A module without a uri is built from its component config; otherwise the
                    // fragment is resolved from the parsed uri.
                    if (TextUtils.isEmpty(module.uri)) {
                        fragment = DDController.getModuleFragment(module,
                                DDConfig.getComponentConfig(module.id));
                    } else {
                        fragment = DDUriController.getFragmentByUri(getContext(), Uri.parse(module.uri), true);
                    }
                }
            }

            // When nothing could be built, a toast is shown and mCurrentModule stays unchanged.
            if (fragment == null) {
                DDToast.showToast(mContext, "模块未配置");
                return;
            }
            if (!fragment.isVisible()) {// 如果fragment当前隐藏，才进行切换显示
                switchFragment(fragment, module.id);
                // mCurrentModule is updated only when a switch actually happened.
                mCurrentModule = module;
            }
        }
    }

    private void switchFragment(Fragment fragment, String moduleId) {
        FragmentTransaction transaction = getFragmentManager()
                .beginTransaction();
        // 判断Fragment是否被add过
        if (!mCacheFragments.containsKey(moduleId)) {
            // A fragment is added only the first time its id is seen; later switches show the
            // instance already added.
            transaction.add(R.id.menu_content, fragment);
            mCacheFragments.put(moduleId, fragment);
        }
        // Every cached fragment except the target is hidden and the target is shown. mTabPosition
        // is set from the module's index in the config, which onResume uses later.
        for (String key : mCacheFragments.keySet()) {
            Fragment f = mCacheFragments.get(key);
            if (TextUtils.equals(key, moduleId)) {
                DDFlagUtils.mTabPosition = DDConfig.getModuleIndex(moduleId);
                transaction.show(f);
            } else {
                transaction.hide(f);
            }
        }
        // Allowing state loss lets the switch commit even after the activity has saved its state;
        // such a change may not be restored.
        transaction.commitAllowingStateLoss();
    }

}
