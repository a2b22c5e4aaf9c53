/*
 * Builds a signed parameter map for one order and posts it to create the order. On a SUCCESS reply
 * it picks a pay wrapper from the reply's pay_type, stores it in PayUtil.basePay and starts it. A
 * failed order creation or an empty pay_type goes straight to the game's pay callback with code 1,
 * because no wrapper exists yet to report through. The same map is handed to whichever wrapper is
 * chosen.
 */
package com.lorletec.tv.sdk.util.pay;

import android.text.TextUtils;

import com.lorletec.tv.sdk.core.manager.SDKManager;
import com.lorletec.tv.sdk.util.DWBLOG;
import com.lorletec.tv.sdk.util.Sign;
import com.lorletec.tv.sdk.util.http.HttpCallBack;
import com.lorletec.tv.sdk.util.http.HttpHelper;
import com.lorletec.tv.sdk.util.pay.wrap.DWBPay;
import com.lorletec.tv.sdk.util.pay.wrap.KeDaXunFeiPay;
import com.lorletec.tv.sdk.util.pay.wrap.LianTongXWPay;
import com.lorletec.tv.sdk.util.pay.wrap.UnknowPay;
import com.lorletec.tv.sdk.util.pay.wrap.XiaoMiPay;
import com.lorletec.tv.sdk.util.pay.wrap.YSTPay;
import com.lorletec.tv.sdk.util.pay.wrap.YSTenPay;
import com.lorletec.tv.sdk.util.pay.wrap.YiJiePay;
import com.lorletec.tv.sdk.util.pay.wrap.ZheXinPay;
import com.lorletec.tv.sdk.util.pay.wrap.base.BasePay;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RuYouPayHold {

	/**
	 * Values the order reply may carry in pay_type. Each one selects a single wrapper class in
	 * handleCreateOrderResult.
	 */
	public static final String PAY_TYPE_JSYD = "jsdx";
	public static final String PAY_TYPE_LIANTONG_XW = "xiaowo"; // 联通小沃
	public static final String PAY_TYPE_DWB = "dwb";
	public static final String PAY_TYPE_ZHEXIN = "zhexin"; // 哲信
	public static final String PAY_TYPE_YIJIE = "yijie"; // 易接
	public static final String PAY_TYPE_YST = "yst";
	public static final String PAY_TYPE_YSTEN = "yishiteng";
	public static final String PAY_TYPE_XIAOMI = "xiaomi";

	/**
	 * Request fields, filled in the constructor and passed on to the chosen wrapper, so every key
	 * set here reaches it.
	 */
	private Map<String, String> params = new HashMap<String, String>();

	public RuYouPayHold(String dwb_appsecret, String subject, int amount, int subjectNum, int subjectPrice, String cpOrderId, String chargingPoint, String notifyUrl, String custom) {
		// Null or empty optional text is stored as an empty string, so each of these keys is
		// present when the map is signed.
		if (TextUtils.isEmpty(subject)) {
			params.put("subject", "");
		} else {
			params.put("subject", subject);
		}

		if (TextUtils.isEmpty(chargingPoint)) {
			params.put("chargingPoint", "");
		} else {
			params.put("chargingPoint", chargingPoint);
		}

		params.put("amount", String.valueOf(amount));
		params.put("personalUserUuid", SDKManager.get().getContacts().getCurrentAccount().uuid);
		params.put("subjectNum", String.valueOf(subjectNum));
		params.put("subjectPrice", String.valueOf(subjectPrice));
		// Unlike the optional text fields, cpOrderId is stored as given, with no empty check.
		params.put("cpOrderId", cpOrderId);
		
		if (TextUtils.isEmpty(notifyUrl)) {
			params.put("notifyUrl", "");
		} else {
			params.put("notifyUrl", notifyUrl);
		}

		if (TextUtils.isEmpty(custom)) {
			params.put("custom", "");
		} else {
			params.put("custom", custom);
		}

		params.put("appKey", SDKManager.get().getContacts().getConfigInfo().dwb_appkey);
		params.put("gameChannelCode", SDKManager.get().getContacts().getConfigInfo().dwb_game_channel);
		params.put("sdkVersion", "2.6.13");
		// At this point the map holds every other field but not sign itself. Any field put after
		// this line is not part of what Sign.sign received.
		String sign = Sign.sign(params, dwb_appsecret);
		params.put("sign", sign);
	}

	// 下单失败时本订单还没有支付封装，直接通知游戏
	public void pay() {
		// The outcome arrives through the callback, so pay() returns before the order is known.
		HttpHelper.createOrder(params, new HttpCallBack() {

			@Override
			public void onSuccess(JSONObject result) {
				String resultStr = result.optString("result");
				// Any value other than SUCCESS in the result field reports code 1, the same as a
				// transport error in onError.
				if ("SUCCESS".equals(resultStr)) {
					handleCreateOrderResult(result);
				} else {
					SDKManager.get().getContacts().getPayCallBack().onPayResult(1, "支付取消");
				}

			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				SDKManager.get().getContacts().getPayCallBack().onPayResult(1, "支付取消");
			}
		});
	}


	// 处理下单结果
	private void handleCreateOrderResult(JSONObject orderJson) {
		// optString gives an empty string when pay_type is absent. That case reports code 1 and
		// leaves PayUtil.basePay unchanged.
		String payType = orderJson.optString("pay_type");
		if (TextUtils.isEmpty(payType)) {
			DWBLOG.e("无法支持该支付类型：" + payType);
			SDKManager.get().getContacts().getPayCallBack().onPayResult(1, "支付取消");
			return;
		}

		BasePay basePay;

		if (PAY_TYPE_YST.equals(payType)) {
			basePay = new YSTPay(params, orderJson);
		} else if (PAY_TYPE_DWB.equals(payType)) {
			basePay = new DWBPay(params, orderJson);
		} else if (PAY_TYPE_ZHEXIN.equals(payType)) {
			// 哲信
			basePay = new ZheXinPay(params, orderJson);
		} else if (PAY_TYPE_YIJIE.equals(payType)) {
			// 易接
			basePay = new YiJiePay(params, orderJson);
		} else if (PAY_TYPE_JSYD.equals(payType)) {
			// 科大讯飞支付
			basePay = new KeDaXunFeiPay(params, orderJson);
		} else if (PAY_TYPE_LIANTONG_XW.equals(payType)) {
			// 联通小沃支付
			basePay = new LianTongXWPay(params, orderJson);
		} else if (PAY_TYPE_YSTEN.equals(payType)) {
			basePay = new YSTenPay(params, orderJson);
		} else if (PAY_TYPE_XIAOMI.equals(payType)) {
			basePay = new XiaoMiPay(params, orderJson);
		} else {
			// A non-empty pay_type that matches no constant still gets a wrapper, UnknowPay,
			// instead of failing here.
			basePay = new UnknowPay(params, orderJson);
		}
		// The wrapper is stored before pay() starts, so a result reported through
		// PayUtil.onPayResult can find it.
		PayUtil.basePay = basePay;
		basePay.pay();
	}
}
