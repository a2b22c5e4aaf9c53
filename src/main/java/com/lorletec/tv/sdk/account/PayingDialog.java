/*
 * Shows at most one text-only paying dialog: showDialog dismisses any previous one before storing
 * and showing a new one, and dismissDialog hides and forgets it, doing nothing when none is open.
 */
package com.lorletec.tv.sdk.account;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

// 支付中提示框
public class PayingDialog extends Dialog {

	private static PayingDialog dialog;

	private PayingDialog(Context context) {
		super(context);
		TextView textView = new TextView(context);
		textView.setText("正在支付，请稍候…");
		setContentView(textView);
	}

	public static void showDialog(Context context) {
		dismissDialog();
		dialog = new PayingDialog(context);
		dialog.show();
	}

	public static void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
