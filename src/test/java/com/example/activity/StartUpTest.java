/*
 * Tests the app from launch on. AppstartActivity waits 1.5 s and then opens either the first-run
 * guide or the main screen, caching a location fix that is passed in through system properties.
 * Further tests cover the city chooser (a list from the server, a located city, and a city the
 * server refuses), the update dialog driven by the stubserver.version property, the two-press Back
 * exit, and the four pages of the main screen. locateAt and the version tests set JVM-wide
 * properties, so clearSettings removes them after every test. The helpers find a showing dialog by
 * its title, send a full Back press, and search a view tree for a text.
 */
package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.security.Permission;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dradera.yiyangche.R;
import com.example.AppTestBase;
import com.example.demo.responsepaser.BannerParser;
import com.example.demo.util.CacheManager;
import com.example.demo.util.Utils;

/**
 * Launch, first-run guide, city choice, version offer, double-Back exit and the four pages of the
 * main screen, from the launcher on.
 */
public class StartUpTest extends AppTestBase {

	/**
	 * System properties live for the whole JVM; without clearing them, a fix or version set by one
	 * test would leak into the tests that follow.
	 */
	@After
	public void clearSettings() {
		System.clearProperty("yiyangche.location.city");
		System.clearProperty("yiyangche.location.lat");
		System.clearProperty("yiyangche.location.lng");
		System.clearProperty("stubserver.version");
	}

	/**
	 * Every call gives the same latitude 39.9 and longitude 116.4; only the city name varies.
	 */
	private static void locateAt(String city) {
		System.setProperty("yiyangche.location.city", city);
		System.setProperty("yiyangche.location.lat", "39.9");
		System.setProperty("yiyangche.location.lng", "116.4");
	}

	/** The start page, and the screen it opens after 1.5 s. */
	private static Activity launch() {
		// Right after creation nothing has been started, because the next screen waits on the
		// delay.
		Activity start = open(AppstartActivity.class);
		assertNull(shadowOf(start).getNextStartedActivity());
		// Advancing the paused main looper by 1500 ms fires the delayed start, which finishes the
		// start page and starts the next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(start.isFinishing());
		return openNext(start);
	}

	/**
	 * getShownDialogs also returns dialogs that were since dismissed, so isShowing is checked, and
	 * a dialog without tv_title is skipped; null means no showing dialog has that title.
	 */
	private static Dialog dialogSaying(String title) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			TextView t = (TextView) d.findViewById(R.id.tv_title);
			if (d.isShowing() && t != null && title.equals(t.getText().toString())) {
				return d;
			}
		}
		return null;
	}

	/**
	 * Sends both halves of a Back press, down then up, as a real key would.
	 */
	private static void back(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void launchCachesTheFixAndOpensTheGuideThenTheMainScreen() {
		locateAt("北京市");
		Activity guide = launch();
		assertTrue(guide instanceof SplashActivity);
		// The stored city drops the trailing 市, so the fix "北京市" is cached as "北京".
		assertEquals("北京", CacheManager.getStringValue("location_city", ""));
		assertEquals(39.9f, CacheManager.getFloatValue("location_latitude", 0), 0);
		assertEquals(116.4f, CacheManager.getFloatValue("location_longitude", 0), 0);

		// the guide's pages show; the button is on the last page only, and it opens MainActivity
		ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_activity);
		// Four pages; index 3 is the last one, and btn_start is visible only there.
		assertEquals(4, pages.getAdapter().getCount());
		View start = guide.findViewById(R.id.btn_start);
		assertEquals(View.GONE, start.getVisibility());
		pages.setCurrentItem(3);
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		assertTrue(guide.isFinishing());
		Activity main = openNext(guide);
		assertTrue(main instanceof MainActivity);
		// (with no city chosen yet the main screen asks for one)
		assertTrue(openNext(main) instanceof LocationCityActivity);

		// the next start skips the guide
		assertTrue(launch() instanceof MainActivity);
	}

	@Test
	public void launchWithoutFixCachesNothing() {
		// No location properties are set, so nothing is cached and the defaults "" and 0 come
		// back.
		launch();
		assertEquals("", CacheManager.getStringValue("location_city", ""));
		assertEquals(0f, CacheManager.getFloatValue("location_latitude", 0), 0);
	}

	@Test
	public void cityFromTheOpenListIsStoredAndShown() {
		signIn("13930000001");
		// Built with a controller rather than open so that pause and resume can later make it
		// reread the stored city.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		settle();
		// The user is signed in but has no stored city, so MainActivity starts the city chooser.
		Activity cities = openNext(main.get());
		assertTrue(cities instanceof LocationCityActivity);
		// With no location properties, the located-city slot reads "无法定位".
		assertEquals("无法定位", text(cities, R.id.tv_location_city));
		GridView grid = (GridView) cities.findViewById(R.id.gv_city);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("上海", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_citys))
				.getText().toString());
		// Back does not leave the choice
		back(cities);
		// Without a chosen city the chooser ignores Back.
		assertFalse(cities.isFinishing());
		// Position 1 is the second city, 上海; choosing it stores the name and the id 310100 that
		// the server returned for it.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		assertTrue(cities.isFinishing());
		assertEquals("上海", CacheManager.getStringValue("select_city", ""));
		assertEquals(310100L, CacheManager.getLongValue("select_city_id", 0));
		// The pause and resume cycle makes MainActivity show the newly stored city.
		main.pause().resume();
		assertEquals("上海", text(main.get(), R.id.tv_city));

		// no list (server out of reach) and no located city: Back leaves
		Activity alone = unreachable(() -> open(LocationCityActivity.class));
		// With no list and no located city there is nothing to choose, so Back finishes the
		// chooser.
		back(alone);
		assertTrue(alone.isFinishing());
	}

	@Test
	public void locatedCityGoesThroughTheServer() {
		locateAt("深圳市");
		Activity cities = openNext(open(MainActivity.class));
		assertEquals("深圳", text(cities, R.id.tv_location_city));
		// Tapping the located city asks the server for it, and the chooser finishes only after the
		// reply, hence the waitFor.
		cities.findViewById(R.id.ll_location_city).performClick();
		waitFor(() -> cities.isFinishing());
		assertEquals("深圳", CacheManager.getStringValue("select_city", ""));
		assertEquals(440300L, CacheManager.getLongValue("select_city_id", 0));
	}

	@Test
	public void cityTheServerDoesNotServeIsRefused() {
		// a located city without service: the server's message, nothing stored
		locateAt("杭州市");
		Activity cities = openNext(open(MainActivity.class));
		cities.findViewById(R.id.ll_location_city).performClick();
		waitFor(() -> "该城市暂未开通服务".equals(ShadowToast.getTextOfLatestToast()));
		// The chooser stays open, so the user can pick another city.
		assertFalse(cities.isFinishing());
		assertEquals("", CacheManager.getStringValue("select_city", ""));

		// a stored city without service sends the user back to the choice; a served one does not
		CacheManager.setStringValue("select_city", "杭州");
		// Opening with the unserved city 杭州 stored starts the chooser again; with 北京 stored,
		// nothing is started.
		Intent next = shadowOf(open(MainActivity.class)).getNextStartedActivity();
		assertEquals(LocationCityActivity.class.getName(), next.getComponent().getClassName());
		CacheManager.setStringValue("select_city", "北京");
		assertNull(shadowOf(open(MainActivity.class)).getNextStartedActivity());
	}

	@Test
	public void newerVersionIsOffered() {
		CacheManager.setStringValue("select_city", "北京");
		// stubserver.version sets the version the server reports; 2.0 is expected to be above the
		// installed one.
		System.setProperty("stubserver.version", "2.0");
		MainActivity main = open(MainActivity.class);
		Dialog offer = dialogSaying("版本更新");
		assertNotNull(offer);
		offer.findViewById(R.id.confirm_btn).performClick();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
	}

	@Test
	public void sameOrOlderVersionIsNotOffered() {
		CacheManager.setStringValue("select_city", "北京");
		// Tries the installed version and a lower one, each on a new MainActivity; the version is
		// the assertion message, so a failure names it.
		for (String version : new String[] { Utils.getVersionCode(RuntimeEnvironment.getApplication()), "0.9" }) {
			System.setProperty("stubserver.version", version);
			open(MainActivity.class);
			assertNull(version, dialogSaying("版本更新"));
		}
	}

	@Test
	public void doubleBackLeaves() {
		CacheManager.setStringValue("select_city", "北京");
		MainActivity main = open(MainActivity.class);
		// A one-element array so the anonymous SecurityManager can record the exit status; -1
		// means no exit was attempted.
		final int[] exit = { -1 };
		SecurityManager old = System.getSecurityManager();
		// Allows every permission check but turns System.exit into a SecurityException after
		// recording its status, so the app's exit does not end the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exit[0] = status;
				throw new SecurityException("exit");
			}
		});
		try {
			back(main);
			// The first press only shows the toast: no exit, and the screen is not finishing.
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			assertEquals(-1, exit[0]);
			assertFalse(main.isFinishing());
			try {
				back(main);
			} catch (SecurityException e) {
				// the app's System.exit(0), kept from ending the test JVM
			}
		} finally {
			// The old manager is put back in finally, even if an assertion fails.
			System.setSecurityManager(old);
		}
		assertEquals(0, exit[0]);
		assertTrue(main.isFinishing());
		// The exit path also starts a HOME-category intent.
		assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void backsMoreThanTwoSecondsApartDoNotLeave() throws Exception {
		CacheManager.setStringValue("select_city", "北京");
		MainActivity main = open(MainActivity.class);
		back(main);
		// Clearing the first toast makes the next assertion depend only on the second press.
		ShadowToast.reset();
		// Sleeps 2.1 s of wall-clock time rather than idling the looper, so the second press falls
		// outside the two-second window and only repeats the toast.
		Thread.sleep(2100);
		back(main);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void theFourPagesOpen() {
		CacheManager.setStringValue("select_city", "北京");
		MainActivity main = open(MainActivity.class);
		// Home shows the server's banners
		ViewPager banners = (ViewPager) main.findViewById(R.id.pager_banner);
		// A direct DAO call gets the same banners, so the pager's count can be compared with what
		// the server holds.
		BannerParser served = (BannerParser) call((dao, h) -> dao.getBanner(h, Utils.getToken()));
		assertTrue(served.getBanner().size() > 0);
		assertEquals(served.getBanner().size(), banners.getAdapter().getCount());
		assertEquals("首页", text(main, R.id.tv_titleName));

		// signed out, Orders and the account page send the user to log in
		ViewPager pages = (ViewPager) main.findViewById(R.id.mainPager);
		// Signed out, each of these tabs starts LoginActivity, leaves the pager on home (item 3)
		// and keeps rb_home checked.
		for (int tab : new int[] { R.id.rb_setting, R.id.rb_hereabout }) {
			main.findViewById(tab).performClick();
			assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent()
					.getClassName());
			assertEquals(3, pages.getCurrentItem());
			assertEquals(R.id.rb_home, ((RadioGroup) main.findViewById(R.id.bottomTitle))
					.getCheckedRadioButtonId());
		}

		// signed in, Orders shows its five tabs and the account page opens
		signIn("13930000002");
		main.findViewById(R.id.rb_setting).performClick();
		assertEquals(0, pages.getCurrentItem());
		assertEquals("我的订单", text(main, R.id.tv_titleName));
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.pagerindicator);
		StringBuilder names = new StringBuilder();
		// Each tab label is followed by one space, hence the trailing space in the expected text.
		for (int i = 0; i < tabs.getChildCount(); i++) {
			names.append(((TextView) tabs.getChildAt(i)).getText()).append(' ');
		}
		assertEquals("全部 已预约 待付款 待评价 已完成 ", names.toString());
		main.findViewById(R.id.rb_hereabout).performClick();
		assertEquals(2, pages.getCurrentItem());
		assertEquals("退出登录", text(main, R.id.tv_other));
		assertNull(shadowOf(main).getNextStartedActivity());

		// MyFragment, the page no tab reaches, is built too
		pages.setCurrentItem(1);
		assertTrue(hasText(pages, "测试"));
	}

	/**
	 * Depth-first search of the tree that stops at the first TextView whose text equals s.
	 */
	private static boolean hasText(View v, String s) {
		if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (hasText(((ViewGroup) v).getChildAt(i), s)) {
					return true;
				}
			}
		}
		return false;
	}
}
