/*
 * Handles a customer-search URI by sending the user to the lite search screen, ignoring the URI,
 * callback and extra, and returning null.
 */
package com.alsavo.dduri.context;

import android.content.Context;
import android.net.Uri;

import com.alsavo.commons.control.DDController;
import com.alsavo.dduri.DDUriContext;
import com.alsavo.dduri.callback.DDUriCallback;

public class DDCustomerSearchContext implements DDUriContext {

	private static final String TAG = DDCustomerSearchContext.class
			.getSimpleName();

	@Override
	public Object openUri(Context context, Uri uri, DDUriCallback callback,
			Object extra) {
		DDController.goToLiteSearch(context);
		return null;
	}
}
