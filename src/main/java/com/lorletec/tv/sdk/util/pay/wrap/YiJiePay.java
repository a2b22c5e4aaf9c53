/*
 * Pays through BasePay unchanged; the constructor only hands params and the server's order JSON
 * up.
 */
package com.lorletec.tv.sdk.util.pay.wrap;

import com.lorletec.tv.sdk.util.pay.wrap.base.BasePay;

import java.util.Map;

import org.json.JSONObject;

// 易接支付
public class YiJiePay extends BasePay {

	public YiJiePay(Map<String, String> params, JSONObject orderJson) {
		super(params, orderJson);
	}
}
