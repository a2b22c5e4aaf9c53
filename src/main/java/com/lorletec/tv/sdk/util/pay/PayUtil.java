/*
 * Throttles payment requests, starts an order through RuYouPayHold, and later relays the final
 * result through the pay wrapper stored in basePay before closing the paying dialog.
 */
package com.lorletec.tv.sdk.util.pay;

import com.lorletec.tv.sdk.account.PayingDialog;
import com.lorletec.tv.sdk.core.manager.SDKManager;
import com.lorletec.tv.sdk.util.pay.wrap.base.BasePay;

public class PayUtil {

	/**
	 * Epoch seconds of the last accepted pay call. A call within 3 seconds is refused: with a last
	 * call at 100, a call at 103 gives 3 <= 3 and returns false, while a call at 104 proceeds.
	 */
	private static long last_pay_time = 0;
	/**
	 * Set by RuYouPayHold once a successful order picks a wrapper. It is null before that and
	 * after payDone, and while null onPayResult does nothing.
	 */
	static BasePay basePay;

	public static boolean pay(String subject, int amount, int subjectNum, int subjectPrice, String cpOrderId,
			String chargingPoint, String notifyUrl, String custom) {
		long currentTime = System.currentTimeMillis() / 1000;
		if (currentTime - last_pay_time <= 3) {
			return false;
		} else {
			last_pay_time = currentTime;
		}
		String dwb_appsecret = SDKManager.get().getContacts().getConfigInfo().dwb_appsecret;

		RuYouPayHold holder = new RuYouPayHold(dwb_appsecret,subject, amount, subjectNum, subjectPrice, cpOrderId, chargingPoint, notifyUrl, custom);
		holder.pay();
		return true;
	}

	public static void payDone() {
		// Code 2 is nonzero, so it is reported as cancelled. Clearing the wrapper afterwards turns
		// any later result into a no-op.
		onPayResult(2);
		basePay = null;
	}

	public static void onPayResult(int resultCode) {
		if (basePay != null) {
			basePay.submitPayResult(resultCode);
			String resultMsg = resultCode == 0 ? "支付成功" : "支付取消";
			basePay.onPayResult(resultCode, resultMsg);
			PayingDialog.dismissDialog();
		}
	}
}
