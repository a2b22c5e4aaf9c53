/*
 * Ends an order whose pay type has no handler: it logs pay_type, shows no dialog, skips channel
 * billing and reports result 1.
 */
package com.lorletec.tv.sdk.util.pay.wrap;

import com.lorletec.tv.sdk.util.DWBLOG;
import com.lorletec.tv.sdk.util.pay.PayUtil;
import com.lorletec.tv.sdk.util.pay.wrap.base.BasePay;

import java.util.Map;

import org.json.JSONObject;

// 不支持的支付类型
public class UnknowPay extends BasePay {

	public UnknowPay(Map<String, String> params, JSONObject orderJson) {
		super(params, orderJson);
	}

	@Override
	public void pay() {
		DWBLOG.e("无法支持该支付类型：" + orderJson.optString("pay_type"));
		PayUtil.onPayResult(1);
	}
}
