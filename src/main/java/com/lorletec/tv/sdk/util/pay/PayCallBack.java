/*
 * Game-side listener that gets each payment outcome as a code and a message.
 */
package com.lorletec.tv.sdk.util.pay;

public interface PayCallBack {

	void onPayResult(int resultCode, String resultMsg);
}
