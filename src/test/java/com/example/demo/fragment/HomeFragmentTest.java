/*
 * Tests the check-in icon on the home page. Signed in, a tap shows a loading dialog and switches
 * the icon to the signed drawable, and a second tap only shows a toast. The check-in is kept on
 * the server, so a new main screen and the points screen show it. Signed out, the tap starts
 * LoginActivity and the icon stays as it was. openMain stores a city so MainActivity does not open
 * the city chooser, and icon reads which drawable resource the sign image came from.
 */
package com.example.demo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dradera.yiyangche.R;
import com.example.AppTestBase;
import com.example.activity.LoginActivity;
import com.example.activity.MainActivity;
import com.example.demo.util.CacheManager;

/** The daily check-in on the home page. */
public class HomeFragmentTest extends AppTestBase {

	private static MainActivity openMain() {
		CacheManager.setStringValue("select_city", "北京");
		return open(MainActivity.class);
	}

	/**
	 * The Robolectric shadow records the resource id a drawable was loaded from, which tells
	 * e_sign from e_signed.
	 */
	private static int icon(Activity main) {
		return shadowOf(((ImageView) main.findViewById(R.id.iv_sign)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void checkInOncePerDay() {
		// 137 plus eight zero-padded digits from the nano clock gives a new user each run; for
		// example, nanoTime/1000 = 12345678901 gives 45678901 and the phone 13745678901.
		signIn("137" + String.format("%08d", System.nanoTime() / 1000 % 100000000));
		MainActivity main = openMain();
		assertEquals(R.drawable.e_sign, icon(main));
		main.findViewById(R.id.iv_sign).performClick();
		// The icon can change before the loading dialog is gone, so the dialog is checked after
		// the wait and then awaited until it closes.
		waitFor(() -> icon(main) == R.drawable.e_signed);
		Dialog sign = ShadowDialog.getLatestDialog();
		assertTrue(sign.isShowing());
		assertTrue(sign.findViewById(R.id.loadingIv) != null);
		waitFor(() -> !sign.isShowing());

		main.findViewById(R.id.iv_sign).performClick();
		// A second check-in on the same day is refused with a toast.
		waitFor(() -> "今天已签到".equals(ShadowToast.getTextOfLatestToast()));

		// the server keeps the check-in: a new main screen shows it, and the points list has it
		MainActivity again = openMain();
		assertEquals(R.drawable.e_signed, icon(again));
		again.findViewById(R.id.rb_hereabout).performClick();
		again.findViewById(R.id.ll_score).performClick();
		Activity score = openNext(again);
		// One check-in gives a total of 5 points.
		assertEquals("5", ((TextView) score.findViewById(R.id.tv_all_score)).getText().toString());
	}

	@Test
	public void checkInAsksToLogInFirst() {
		MainActivity main = openMain();
		main.findViewById(R.id.iv_sign).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent()
				.getClassName());
		// Signed out, the tap changes nothing on the page.
		assertEquals(R.drawable.e_sign, icon(main));
	}
}
