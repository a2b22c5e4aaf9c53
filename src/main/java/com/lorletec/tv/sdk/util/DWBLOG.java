/*
 * Writes error messages to the Android log under the fixed DWBLOG tag.
 */
package com.lorletec.tv.sdk.util;

import android.util.Log;

public class DWBLOG {

	private static final String TAG = "DWBLOG";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
