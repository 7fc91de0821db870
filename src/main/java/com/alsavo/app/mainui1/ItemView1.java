package com.alsavo.app.mainui1;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.config.DDNavBar;

/**
 * One tab: an icon whose colour follows the selection, and the module's name in its navBar's
 * size and colour (the menu's navBar when the module has none).
 */
public class ItemView1 {

    public View holder;

    public ItemView1(Context context, DDModule module) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.m1_tab_icon);
        layout.addView(icon, DDScreenUtils.to320(20), DDScreenUtils.to320(20));
        TextView name = new TextView(context);
        DDNavBar navBar = module.navBar != null ? module.navBar : DDConfig.menu.navBar;
        name.setText(module.name);
        name.setGravity(Gravity.CENTER);
        name.setTextSize(navBar.textSize);
        name.setTextColor(Color.parseColor(navBar.textColor.color));
        layout.addView(name);
        holder = layout;
    }
}
