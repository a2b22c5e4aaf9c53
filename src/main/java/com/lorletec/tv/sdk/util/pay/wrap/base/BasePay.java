/*
 * Holds one order's params and the server's order JSON. pay shows the paying dialog, asks channel
 * billing and reports 0 or 1 to PayUtil. submitPayResult posts the outcome to the server, and
 * onPayResult forwards it to the game's callback.
 */
package com.lorletec.tv.sdk.util.pay.wrap.base;

import com.lorletec.tv.sdk.account.PayingDialog;
import com.lorletec.tv.sdk.core.manager.SDKManager;
import com.lorletec.tv.sdk.util.DWBLOG;
import com.lorletec.tv.sdk.util.http.HttpCallBack;
import com.lorletec.tv.sdk.util.http.HttpHelper;
import com.lorletec.tv.sdk.util.pay.PayUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import billing.ChannelBilling;

public class BasePay {

	protected Map<String, String> params;
	protected JSONObject orderJson;

	public BasePay(Map<String, String> params, JSONObject orderJson) {
		this.params = params;
		this.orderJson = orderJson;
	}

	// 通过渠道计费支付
	public void pay() {
		// Billing runs on the calling thread, and its boolean alone picks the code; optString
		// yields an empty string for a missing order_id or pay_type.
		PayingDialog.showDialog(SDKManager.get().getContacts().getActivity());
		boolean paid = ChannelBilling.pay(orderJson.optString("pay_type"), orderJson.optString("order_id"),
				params.get("amount"));
		PayUtil.onPayResult(paid ? 0 : 1);
	}

	// 向服务器提交支付结果
	public void submitPayResult(int resultCode) {
		// Replies are ignored and failures only logged, so no caller learns whether the server
		// stored the result.
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderId", orderJson.optString("order_id"));
		map.put("resultCode", String.valueOf(resultCode));
		HttpHelper.submitPayResult(map, new HttpCallBack() {

			@Override
			public void onSuccess(JSONObject result) {
			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				DWBLOG.e("提交支付结果失败：" + errorMsg);
			}
		});
	}

	// 通知游戏支付结果
	public void onPayResult(int resultCode, String resultMsg) {
		// Before SDKManager.init has set a PayCallBack, this throws NullPointerException.
		SDKManager.get().getContacts().getPayCallBack().onPayResult(resultCode, resultMsg);
	}
}
