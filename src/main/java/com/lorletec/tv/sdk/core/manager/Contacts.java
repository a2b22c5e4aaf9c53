/*
 * Shared state for the pay and HTTP code: SDKManager.init fills the activity, config and callback,
 * and the game sets the account after login. Each getter returns null until its value is set.
 */
package com.lorletec.tv.sdk.core.manager;

import android.app.Activity;

import com.lorletec.tv.sdk.account.Account;
import com.lorletec.tv.sdk.util.pay.PayCallBack;

public class Contacts {

	Activity activity;
	ConfigInfo configInfo;
	PayCallBack payCallBack;
	private Account currentAccount;

	public Activity getActivity() {
		return activity;
	}

	public ConfigInfo getConfigInfo() {
		return configInfo;
	}

	public PayCallBack getPayCallBack() {
		return payCallBack;
	}

	public Account getCurrentAccount() {
		return currentAccount;
	}

	// 游戏登录后设置当前账号
	public void setCurrentAccount(Account account) {
		currentAccount = account;
	}
}
