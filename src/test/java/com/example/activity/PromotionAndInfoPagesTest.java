/*
 * Opens the promotion, customer-service, violation-query and about pages and checks what each
 * shows. Web pages are checked in two steps: loaded() waits for the web view's last loaded
 * address, then page() fetches that address itself, and the test searches the text for a phrase
 * the page must contain. main() drains the intents the main screen starts on opening, so later
 * reads see only intents that the tests' own clicks start.
 */
package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.dradera.yiyangche.R;
import com.example.AppTestBase;

/** Promotions, customer service, violation query and about pages. */
public class PromotionAndInfoPagesTest extends AppTestBase {

	/** The main screen as the app opens it, with the phone's user signed in (null: signed out). */
	private static MainActivity main(String phone) {
		if (phone != null) {
			signIn(phone);
		}
		MainActivity main = open(MainActivity.class);
		// The empty loop consumes every queued intent. getNextStartedActivity returns null once
		// the queue is empty.
		while (shadowOf(main).getNextStartedActivity() != null) {
			// the city choice the main screen asks for first is not what these tests follow
		}
		return main;
	}

	/** The address the screen's web view was given, once it has one. */
	private static String loaded(final Activity screen) {
		final WebView web = (WebView) screen.findViewById(R.id.wv_main_content);
		// The address is set asynchronously, so the test waits for it. The web view must also be
		// visible.
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals(View.VISIBLE, web.getVisibility());
		return shadowOf(web).getLastLoadedUrl();
	}

	/** The page behind an address, as the web view would get it from the server. */
	private static String page(String address) throws Exception {
		InputStream in = new URL(address).openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		// read returns -1 at the end of the stream, which ends the loop. Chunks of up to 4096
		// bytes are copied in order.
		for (int n; (n = in.read(b)) > 0;) {
			out.write(b, 0, n);
		}
		in.close();
		// The page is decoded as UTF-8 so the Chinese phrases can be matched.
		return new String(out.toByteArray(), "UTF-8");
	}

	private static View bannerShown(MainActivity main) {
		final ViewPager pager = (ViewPager) main.findViewById(R.id.pager_banner);
		// Banners arrive asynchronously. The first page child exists only once they have loaded.
		waitFor(() -> pager.getChildCount() > 0);
		return pager.getChildAt(0);
	}

	@Test
	public void bannerOpensItsPromotionPage() throws Exception {
		MainActivity main = main("13955050001");
		bannerShown(main).performClick();
		Activity promotion = openNext(main);
		assertTrue(promotion instanceof PromotionActivity);
		String shown = page(loaded(promotion));
		assertTrue(shown, shown.contains("洗车8.5折"));
	}

	@Test
	public void bannerAsksSignedOutUserToLogIn() {
		// (on a home page made again before its first banners came)
		MainActivity main = unreachable(() -> Robolectric.buildActivity(MainActivity.class).setup()).recreate().get();
		// Drains the recreated screen's own starts, so the next intent read is the one the banner
		// click starts.
		while (shadowOf(main).getNextStartedActivity() != null) {
		}
		bannerShown(main).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent()
				.getClassName());
	}

	/**
	 * The 1200dp tall screen lets all four rows be laid out, which the wait on the child count
	 * below requires.
	 */
	@Test
	@Config(qualifiers = "h1200dp")
	public void promotionListShowsAllAndOpensOne() throws Exception {
		PromotionListActivity list = open(PromotionListActivity.class);
		final ListView lv = (ListView) list.findViewById(R.id.lv_allbanner);
		waitFor(() -> lv.getAdapter() != null && lv.getChildCount() == lv.getAdapter().getCount());
		assertEquals(4, lv.getAdapter().getCount());
		final ImageView shown = (ImageView) lv.getChildAt(0).findViewById(R.id.iv_bg);
		final ImageView broken = (ImageView) lv.getChildAt(3).findViewById(R.id.iv_bg);
		waitFor(() -> shown.getDrawable() != null && broken.getDrawable() != null);
		// A loaded picture is not the no_img placeholder.
		assertTrue(shadowOf(shown.getDrawable()).getCreatedFromResId() != R.drawable.no_img);
		// the ended promotion's picture is gone from the server: the row shows no_img
		assertEquals(R.drawable.no_img, shadowOf(broken.getDrawable()).getCreatedFromResId());

		lv.getChildAt(1).findViewById(R.id.fl_url).performClick();
		String shownPage = page(loaded(openNext(list)));
		assertTrue(shownPage, shownPage.contains("小保养立减20元"));
	}

	@Test
	public void serviceIconOpensHelpPage() throws Exception {
		MainActivity main = main("13955050002");
		main.findViewById(R.id.iv_other).performClick();
		Activity service = openNext(main);
		assertTrue(service instanceof CustomerServiceActivity);
		String shown = page(loaded(service));
		assertTrue(shown, shown.contains("服务详情"));
	}

	@Test
	public void violationQueryOpensTheAddressTheAccountPageGot() throws Exception {
		MainActivity main = main("13955050003");
		main.findViewById(R.id.rb_hereabout).performClick();
		main.findViewById(R.id.ll_illegal).performClick();
		Activity illegal = openNext(main);
		assertTrue(illegal instanceof IllegalActivity);
		// The account page passed the address as an extra.
		assertNotNull(illegal.getIntent().getStringExtra("illega_url"));
		String shown = page(loaded(illegal));
		assertTrue(shown, shown.contains("违章查询"));
	}

	@Test
	public void violationQueryOpensBeforeTheAddressArrives() throws Exception {
		signIn("13955050004");
		// what the account page sends while its /getIllegalUrl answer is still on the way
		Intent noAddress = new Intent(RuntimeEnvironment.getApplication(), IllegalActivity.class);
		// An explicit null extra mirrors the account page sending before its answer arrived. The
		// page must still load.
		noAddress.putExtra("illega_url", (String) null);
		IllegalActivity illegal = Robolectric.buildActivity(IllegalActivity.class, noAddress).setup().get();
		String shown = page(loaded(illegal));
		assertTrue(shown, shown.contains("违章查询"));
	}

	@Test
	public void aboutUsOpensFromTheAccountPage() {
		MainActivity main = main("13955050005");
		main.findViewById(R.id.rb_hereabout).performClick();
		main.findViewById(R.id.ll_about_us).performClick();
		Activity about = openNext(main);
		assertTrue(about instanceof AboutUsActivity);
		TextView detail = (TextView) about.findViewById(R.id.tv_detail);
		assertEquals(about.getString(R.string.about_detail), detail.getText().toString());
		// isShown requires the view and all its parents to be visible.
		assertTrue(detail.isShown() && detail.getText().length() > 0);
	}
}
