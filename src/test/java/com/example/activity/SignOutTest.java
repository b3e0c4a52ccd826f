/*
 * Checks two ways a signed-in user becomes signed out. The first is the explicit log-out on the
 * account page, behind a confirm dialog. The second happens after the same number logs in again
 * with another install token. signedIn runs before each test: it creates a fresh user, signs in
 * and stores a selected city. loginOnAnotherPhone makes the second login through the DAO.
 * assertSignedOut checks the toast, the cleared cache and the signed-out main screen that opens
 * next.
 */
package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dradera.yiyangche.R;
import com.example.AppTestBase;
import com.example.demo.responsepaser.LoginParser;
import com.example.demo.util.CacheManager;

/** Log out from the account page, and the forced sign-out when the user logs in on another phone. */
public class SignOutTest extends AppTestBase {

	private String phone;

	/**
	 * A new phone number for each test keeps one test's logins apart from another's.
	 */
	@Before
	public void signedIn() {
		phone = LoginActivityTest.freshPhone();
		signIn(phone);
		CacheManager.setStringValue("select_city", "北京");
	}

	/** The same user logs in from another install, which has its own token. */
	private void loginOnAnotherPhone() {
		// The second login sends its own code request and install token, so the session from
		// signedIn is no longer the latest one for this number.
		call((dao, h) -> dao.sendVerificationCode(h, phone, "other-install"));
		LoginParser other = (LoginParser) call((dao, h) -> dao.Login(h, phone, server.lastCode(phone), "1",
				"other-device", "other-install"));
		assertTrue(other.getResultSuccess());
	}

	/** The screen was told of the other login: signed out and back on a signed-out main screen. */
	private void assertSignedOut(Activity screen) {
		// waitFor polls because the screen learns of the other login only when its server call
		// answers.
		waitFor(() -> "您的帐号在其他手机登录".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(screen.isFinishing());
		// Each default is the opposite of the expected value (true for the status, "x" for the
		// phone), so a missing key would fail the assertion instead of passing by default.
		assertFalse(CacheManager.getBooleanValue("login_status", true));
		assertEquals("", CacheManager.getStringValue("user_tell", "x"));
		MainActivity main = (MainActivity) openNext(screen);
		// "请选择" on tv_city shows that the city stored in signedIn was cleared along with the
		// login.
		assertEquals("请选择", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
	}

	@Test
	public void logOutFromTheAccountPage() {
		MainActivity main = open(MainActivity.class);
		main.findViewById(R.id.rb_hereabout).performClick();
		main.findViewById(R.id.tv_other).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("是否退出登录？", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
		// Cancelling and then settling must leave the login status set.
		ask.findViewById(R.id.cancel_btn).performClick();
		settle();
		assertTrue(CacheManager.getBooleanValue("login_status", false));

		main.findViewById(R.id.tv_other).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
		waitFor(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(main.isFinishing());
		assertFalse(CacheManager.getBooleanValue("login_status", true));
		// user_id is expected to be stored as 0; with the key removed, the -1 default would come
		// back instead.
		assertEquals(0, CacheManager.getIntValue("user_id", -1));
		MainActivity after = (MainActivity) openNext(main);
		assertEquals("请选择", ((TextView) after.findViewById(R.id.tv_city)).getText().toString());
		// Signed out, the account tab starts LoginActivity instead of showing the account page.
		after.findViewById(R.id.rb_hereabout).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(after).getNextStartedActivity().getComponent()
				.getClassName());
	}

	@Test
	public void aPageSignsOutAfterALoginOnAnotherPhone() {
		// The other login happens before any screen opens, so MainActivity finds the stale session
		// while it opens.
		loginOnAnotherPhone();
		assertSignedOut(open(MainActivity.class));
	}

	@Test
	public void aScreenSignsOutAfterALoginOnAnotherPhone() {
		MainActivity main = open(MainActivity.class);
		// MainActivity is already open here; the stale session is found by the points screen that
		// ll_score opens.
		loginOnAnotherPhone();
		main.findViewById(R.id.rb_hereabout).performClick();
		main.findViewById(R.id.ll_score).performClick();
		assertSignedOut(openNext(main));
	}
}
