/*
 * Pays through BasePay unchanged; the constructor only hands params and the server's order JSON
 * up.
 */
package com.lorletec.tv.sdk.util.pay.wrap;

import com.lorletec.tv.sdk.util.pay.wrap.base.BasePay;

import java.util.Map;

import org.json.JSONObject;

// 科大讯飞支付
public class KeDaXunFeiPay extends BasePay {

	public KeDaXunFeiPay(Map<String, String> params, JSONObject orderJson) {
		super(params, orderJson);
	}
}
