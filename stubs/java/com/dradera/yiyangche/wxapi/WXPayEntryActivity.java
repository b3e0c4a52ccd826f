// Stand-in for the payment SDK's payment screen (billing stand-in; the SDK is not available
// here). The app starts it for result with the charge under
// "com.pingplusplus.android.PaymentActivity.CHARGE". It takes no payment: it answers RESULT_OK with
// pay_result "cancel" (error_msg and extra_msg empty) and finishes at once, showing only the text
// "支付" while open. Only a test's own call of answerForTest makes the next answer different.
package com.dradera.yiyangche.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

public class WXPayEntryActivity extends Activity {

	private static String answerForTest;

	/** For tests only: the pay_result the next opening answers with (once). */
	public static void answerForTest(String payResult) {
		answerForTest = payResult;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		tv.setText("支付");
		setContentView(tv);

		String charge = getIntent().getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
		Log.i("WXPayEntryActivity", "charge: " + charge);

		String payResult = "cancel";
		if (answerForTest != null) {
			payResult = answerForTest;
			answerForTest = null;
		}
		Intent data = new Intent();
		data.putExtra("pay_result", payResult);
		data.putExtra("error_msg", "");
		data.putExtra("extra_msg", "");
		setResult(RESULT_OK, data);
		finish();
	}
}
