/*
 * Pays through BasePay unchanged; the constructor only hands params and the server's order JSON
 * up.
 */
package com.lorletec.tv.sdk.util.pay.wrap;

import com.lorletec.tv.sdk.util.pay.wrap.base.BasePay;

import java.util.Map;

import org.json.JSONObject;

// dwb 渠道支付
public class DWBPay extends BasePay {

	public DWBPay(Map<String, String> params, JSONObject orderJson) {
		super(params, orderJson);
	}
}
