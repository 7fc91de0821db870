/*
 * Opens sections of the ebusiness module. openUri does nothing and returns null, while each named
 * handler calls DDController.goToEbusinessModule with a fresh empty Intent and a fixed section
 * key. All handlers share one parameter list, and none of them reads operates, callback or extra.
 */
package com.alsavo.dduri.context;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alsavo.commons.control.DDController;
import com.alsavo.dduri.DDUriContext;
import com.alsavo.dduri.callback.DDUriCallback;

import java.util.Map;

public class DDEbusinessContext implements DDUriContext {

	private static final String TAG = DDEbusinessContext.class.getSimpleName();

	@Override
	public Object openUri(Context context, Uri uri, DDUriCallback callback,
			Object extra) {
		return null;
	}

	public void homepage(Context context, Map<String, Object> operates,
			DDUriCallback callback, Object extra) {
		DDController.goToEbusinessModule(context, new Intent(), "homepage");
	}

	public void product_all(Context context, Map<String, Object> operates,
			DDUriCallback callback, Object extra) {
		DDController.goToEbusinessModule(context, new Intent(), "product_all");
	}

	public void category(Context context, Map<String, Object> operates,
			DDUriCallback callback, Object extra) {
		DDController.goToEbusinessModule(context, new Intent(), "category");
	}

	/**
	 * The section key passed here is "cart", not the method name.
	 */
	public void shopping_cart(Context context, Map<String, Object> operates,
			DDUriCallback callback, Object extra) {
		DDController.goToEbusinessModule(context, new Intent(), "cart");
	}
}
