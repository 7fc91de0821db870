package com.alsavo.dduri;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.alsavo.base.log.MLog;
import com.alsavo.dduri.cache.DDUriCache;
import com.alsavo.dduri.callback.DDUriCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * dd://host/method?key=value: the host names the context class (share: DDShareContext), the
 * method takes (Context, Map operates, DDUriCallback, Object); with no path, openUri is called.
 */
public class DDUriController {

	private static final String TAG = DDUriController.class.getSimpleName();

	public static Object openUri(Context context, Uri uri,
			DDUriCallback callback, Object extra) {
		try {
			String host = uri.getHost();
			Class<?> clazz = DDUriCache.getContextClass("com.alsavo.dduri.context.DD"
					+ host.substring(0, 1).toUpperCase() + host.substring(1) + "Context");
			Object uriContext = clazz.newInstance();
			List<String> path = uri.getPathSegments();
			if (path.isEmpty())
				return ((DDUriContext) uriContext).openUri(context, uri, callback, extra);
			Map<String, Object> operates = new HashMap<String, Object>();
			for (String key : uri.getQueryParameterNames())
				operates.put(key, uri.getQueryParameter(key));
			return clazz.getMethod(path.get(0), Context.class, Map.class,
					DDUriCallback.class, Object.class).invoke(uriContext, context,
					operates, callback, extra);
		} catch (Exception e) {
			MLog.logE(TAG, "openUri " + uri + ": " + e);
			return null;
		}
	}

	/** The page that the URI opens, or null when it opens none. */
	public static Fragment getFragmentByUri(Context context, Uri uri,
			boolean isFragment) {
		Object result = openUri(context, uri, null, null);
		return result instanceof Fragment ? (Fragment) result : null;
	}
}
