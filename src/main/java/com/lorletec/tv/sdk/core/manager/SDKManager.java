/*
 * Eager process-wide singleton owning the one Contacts; init must run before paying, and calling
 * it again replaces the activity, config and callback.
 */
package com.lorletec.tv.sdk.core.manager;

import android.app.Activity;

import com.lorletec.tv.sdk.util.pay.PayCallBack;

public class SDKManager {

	private static final SDKManager instance = new SDKManager();
	private final Contacts contacts = new Contacts();

	public static SDKManager get() {
		return instance;
	}

	public Contacts getContacts() {
		return contacts;
	}

	public void init(Activity activity, ConfigInfo configInfo, PayCallBack payCallBack) {
		contacts.activity = activity;
		contacts.configInfo = configInfo;
		contacts.payCallBack = payCallBack;
	}
}
