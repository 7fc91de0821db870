/*
 * Shows a share dialog built from URI operation parameters. openUri returns null. show reads the
 * title, brief, url and image from the operates map, then reaches DDShareUtils by reflection
 * through DDUriCache. It sets the share content before opening the dialog, so the dialog has
 * content to show.
 */
package com.alsavo.dduri.context;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alsavo.dduri.DDUriContext;
import com.alsavo.dduri.cache.DDUriCache;
import com.alsavo.dduri.callback.DDUriCallback;

import java.lang.reflect.Method;
import java.util.Map;

public class DDShareContext implements DDUriContext {

	private static final String TAG = DDShareContext.class.getSimpleName();

	@Override
	public Object openUri(Context context, Uri uri, DDUriCallback callback,
			Object extra) {
		return null;
	}

	public void show(Context context, Map<String, Object> operates,
			DDUriCallback callback, Object extra) {
		Log.e(TAG, "----- show");
		// A key absent from the map gives null, which is passed on unchanged.
		String type = (String) operates.get("share_type");
		String title = (String) operates.get("title");
		String brief = (String) operates.get("brief");
		String url = (String) operates.get("url");
		String imgUrl = (String) operates.get("image");
		try {
			Class<?> shareUtil = DDUriCache
					.getContextClass("com.alsavo.baseui.utils.DDShareUtils");
			Method setShareContentMethod = shareUtil.getDeclaredMethod(
					"setShareContent", String.class, String.class,
					String.class, String.class);
			setShareContentMethod.invoke(shareUtil, title, brief, url, imgUrl);
			Method showShareDialog = shareUtil.getDeclaredMethod(
					"showShareDialog", Context.class);
			showShareDialog.invoke(shareUtil, context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
