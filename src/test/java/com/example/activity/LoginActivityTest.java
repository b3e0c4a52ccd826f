/*
 * Exercises SMS-code login against the test server: requesting a code, receiving it in a broadcast
 * SMS that fills the code field, logging in, the checks on input, and the resend countdown.
 * receiveSms builds a raw PDU and broadcasts it as the system does. server.lastCode reads the code
 * the server issued for a phone.
 */
package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;
import org.robolectric.shadows.ShadowToast;

import com.dradera.yiyangche.R;
import com.example.AppTestBase;
import com.example.demo.util.CacheManager;
import com.example.demo.util.DataSaver;

/** Log in with phone and SMS code, from the main screen's login gate. */
public class LoginActivityTest extends AppTestBase {

	/**
	 * The sender whose messages are read for the code. A message from "10086" leaves the code
	 * field empty.
	 */
	private static final String SERVICE = "10690529025717009";

	@Before
	public void idleCountdown() {
		// the countdown lives in statics, which outlive a test's looper
		DataSaver.remain_time = 60000;
	}

	static String freshPhone() {
		// "139" plus eight digits from the clock. For nanoTime 123456789012345, /1000 gives
		// 123456789012, and % 10^8 gives 56789012, so the phone is "13956789012".
		return "139" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
	}

	/** An incoming SMS as the system broadcasts it: one GSM SMS-DELIVER PDU in UCS-2. */
	static void receiveSms(String from, String body) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0);
		pdu.write(4);
		// The address length counts digits, not bytes.
		pdu.write(from.length());
		pdu.write(0x81);
		// An odd digit count is padded with F, and each pair is written with its two digits
		// swapped. For example, "12345" becomes "12345F" and then the bytes 0x21, 0x43, 0xF5.
		String digits = from.length() % 2 == 1 ? from + "F" : from;
		for (int i = 0; i < digits.length(); i += 2) {
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		// The body's byte length is the last byte here, so the body must stay within 255 bytes,
		// which is 127 UCS-2 characters.
		byte[] rest = { 0, 8, 0x52, 0x10, 0x10, 0x21, 0, 0, 0, (byte) text.length };
		pdu.write(rest, 0, rest.length);
		pdu.write(text, 0, text.length);
		Bundle extras = new Bundle();
		extras.putSerializable("pdus", new Object[] { pdu.toByteArray() });
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent("android.provider.Telephony.SMS_RECEIVED").putExtras(extras));
		// Idling runs the registered receivers, so the code field is filled when this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static LoginActivity openLogin() {
		CacheManager.setStringValue("select_city", "北京");
		MainActivity main = open(MainActivity.class);
		main.findViewById(R.id.rb_hereabout).performClick();
		// On the account tab a signed-out user is sent to login, which is the screen started next.
		return (LoginActivity) openNext(main);
	}

	@Test
	public void logsInWithTheCodeFromTheSms() {
		String phone = freshPhone();
		LoginActivity login = openLogin();
		((EditText) login.findViewById(R.id.phone_number)).setText(phone);
		login.findViewById(R.id.btn_start).performClick();
		// Waits for both the server's code and the toast, since the request runs asynchronously.
		waitFor(() -> server.lastCode(phone) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		receiveSms(SERVICE, "您的验证码为" + server.lastCode(phone) + "，5分钟内有效。");
		EditText code = (EditText) login.findViewById(R.id.et_number);
		assertEquals(server.lastCode(phone), code.getText().toString());

		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> CacheManager.getBooleanValue("login_status", false));
		// No log line may contain the code.
		for (LogItem line : ShadowLog.getLogs()) {
			assertFalse(line.msg, line.msg.contains(server.lastCode(phone)));
		}
		assertEquals(phone, CacheManager.getStringValue("user_tell", ""));
		assertTrue(CacheManager.getIntValue("user_id", 0) > 0);
		MainActivity main = (MainActivity) openNext(login);
		main.findViewById(R.id.rb_hereabout).performClick();
		// A signed-in user on the account tab starts no login screen.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("退出登录", ((TextView) main.findViewById(R.id.tv_other)).getText().toString());
	}

	@Test
	public void getCodeAndLoginCheckTheirInput() {
		String phone = freshPhone();
		LoginActivity login = openLogin();
		EditText number = (EditText) login.findViewById(R.id.phone_number);
		EditText code = (EditText) login.findViewById(R.id.et_number);
		Button start = (Button) login.findViewById(R.id.btn_start);
		start.performClick();
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		number.setText("12345678901");
		start.performClick();
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

		number.setText(phone);
		start.performClick();
		waitFor(() -> server.lastCode(phone) != null);
		String first = server.lastCode(phone);
		start.performClick();
		settle();
		// The second click falls inside the countdown: the server issues no new code, and the
		// button shows the countdown.
		assertEquals("60秒后重新获取", start.getText().toString());
		assertEquals(first, server.lastCode(phone));
		// 61 seconds passes the 60-second countdown, so the button text resets and a new request
		// is allowed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("重新获取短信验证码", start.getText().toString());
		start.performClick();
		waitFor(() -> !first.equals(server.lastCode(phone)));

		receiveSms("10086", "您的验证码为" + server.lastCode(phone));
		assertEquals("", code.getText().toString());
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("用户名或者验证码为空", ShadowToast.getTextOfLatestToast());
		// The first code has been replaced by the resend, so the server rejects it.
		code.setText(first);
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(CacheManager.getBooleanValue("login_status", false));
	}
}
