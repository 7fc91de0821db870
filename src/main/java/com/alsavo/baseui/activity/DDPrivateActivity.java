package com.alsavo.baseui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alsavo.baseui.dialog.DDToast;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.control.DDController;

/**
 * Hosts a page that opens outside the tab screen: the "type" extra names its component config,
 * the "module" extra goes to the page's arguments.
 */
public class DDPrivateActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            return;
        Fragment fragment = DDController.getModuleFragment(
                (DDModule) getIntent().getSerializableExtra("module"),
                DDConfig.getComponentConfig(getIntent().getStringExtra("type")));
        if (fragment == null) {
            DDToast.showToast(this, "模块未配置");
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }
}
