/*
 * Starts the app: loads config.json into DDConfig before anything reads it, then adds the tab menu
 * fragment as the whole content.
 */
package com.alsavo.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alsavo.app.mainui1.MenuFragment1;
import com.alsavo.commons.config.DDConfig;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DDConfig.init(this);
        // On re-creation the fragment manager restores the menu itself, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MenuFragment1()).commit();
    }
}
