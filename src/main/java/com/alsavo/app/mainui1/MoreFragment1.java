/*
 * Builds the "更多" page as a vertical list of tab-style rows, one for each main-shown module from
 * index 4 on. A module with no uri starts DDPrivateActivity with its id as the page type and
 * itself under "module". A module with a uri is handed to DDUriController instead.
 */
package com.alsavo.app.mainui1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alsavo.baseui.activity.DDBaseSimpleFragment;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.control.DDController;
import com.alsavo.dduri.DDUriController;

import java.util.List;

/**
 * "更多" page: the main modules past the first four, each opening on a tap.
 */
public class MoreFragment1 extends DDBaseSimpleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        List<DDModule> modules = DDConfig.mainShowModuleList;
        // Starting at index 4 means that with four or fewer main-shown modules the list is empty;
        // row 0 is module 4.
        for (int i = 4; i < modules.size(); i++) {
            final DDModule module = modules.get(i);
            View item = new ItemView1(mContext, module).holder;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isEmpty treats null and "" alike, so both take the id route.
                    if (TextUtils.isEmpty(module.uri)) {
                        Intent intent = new Intent();
                        intent.putExtra("module", module);
                        DDController.goToPrivateActivity(mActivity, intent, module.id);
                    } else {
                        // A URI that fails is only logged by openUri, which returns null, so the
                        // tap then does nothing.
                        DDUriController.openUri(mContext, Uri.parse(module.uri), null, null);
                    }
                }
            });
            // Each row is 56 units of a 320-wide design, e.g. 56 * 720 / 320 = 126 px on a
            // 720-px-wide screen.
            list.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, DDScreenUtils.to320(56));
        }
        return list;
    }
}
