/*
 * Implemented by URI host contexts, which the controller calls when a URI has no path.
 */
package com.alsavo.dduri;

import android.content.Context;
import android.net.Uri;

import com.alsavo.dduri.callback.DDUriCallback;

public interface DDUriContext {

	Object openUri(Context context, Uri uri, DDUriCallback callback,
			Object extra);
}
