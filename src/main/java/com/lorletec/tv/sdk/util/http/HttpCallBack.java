/*
 * Receives one request outcome: the parsed JSON reply, or a code and message.
 */
package com.lorletec.tv.sdk.util.http;

import org.json.JSONObject;

public interface HttpCallBack {

	void onSuccess(JSONObject result);

	void onError(int errorCode, String errorMsg);
}
