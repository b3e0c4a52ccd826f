/*
 * Tests the orders page of MainActivity: its five status tabs, refresh and load-more, paying
 * through the payment intent, the details screen's buttons for each status, cancelling, dialling,
 * rating and the inspection report. wash creates orders straight through the DAO. orders() opens
 * MainActivity on its orders page and keeps the controller in a field, so tests can pause, resume
 * or destroy it. tab taps a tab label and reaches that tab's page fragment inside OrderFragment.
 * rows, shown and details read and tap the list through its adapter. pull and answered drive the
 * list and wait for its loading dialog.
 */
package com.example.demo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dradera.yiyangche.R;
import com.dradera.yiyangche.wxapi.WXPayEntryActivity;
import com.example.AppTestBase;
import com.example.activity.MainActivity;
import com.example.activity.OrderAppraiseActivity;
import com.example.activity.PaymentDetailActivity;
import com.example.activity.TestingRecordsDetailActivity;
import com.example.demo.responsepaser.WashOrderParser;
import com.example.demo.util.CacheManager;
import com.example.demo.util.Utils;

/** The order tabs, paying, details, cancelling, calling, rating and the inspection report. */
public class OrderFragmentTest extends AppTestBase {

	/**
	 * Set by orders(); tests that pause or destroy must call orders() first.
	 */
	private ActivityController<MainActivity> controller;

	/** Books a car wash through the DAO: pay way "1" stays unpaid (待付款), "3" is booked (已预约). */
	static long wash(long uid, String phone, String payWay, String coupon) {
		// Only uid, phone, payWay and coupon change from call to call; every other argument is
		// fixed, and the id of the new wash order is returned.
		WashOrderParser p = (WashOrderParser) call((dao, h) -> dao.getnewWashOrder(h, 1L, "" + uid, "3", phone, "王先生",
				coupon, "", "2030-01-01", "10:00-12:00", "4", "0", "1", payWay, "30.0", "30.0", "0", "2", "1", phone,
				Utils.getToken()));
		return p.getWashOrderList().getId();
	}

	/** The main screen, moved to its orders page by the rb_setting tab. */
	private MainActivity orders() {
		CacheManager.setStringValue("select_city", "北京");
		// A controller rather than open, so tests can later drive the lifecycle through the field.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		((RadioButton) controller.get().findViewById(R.id.rb_setting)).performClick();
		return controller.get();
	}

	/** The order tab at the position, chosen by a tap on its label, once its first answer is in. */
	private static View tab(MainActivity main, int position) {
		((ViewGroup) main.findViewById(R.id.pagerindicator)).getChildAt(position).performClick();
		Fragment orders = null;
		// The last OrderFragment among the activity's fragments is used; if there is none, orders
		// stays null and the next line throws.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			orders = f instanceof OrderFragment ? f : orders;
		}
		// A FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position,
		// so the tab's fragment is found without going through the adapter.
		View page = orders.getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
		// The page is ready when it has rows or shows its empty picture.
		waitFor(() -> rows(page).size() > 0 || page.findViewById(R.id.iv_isempty).getVisibility() == View.VISIBLE);
		return page;
	}

	/** The rows a list shows (its header and footer left out). */
	private static List<View> rows(View page) {
		ListView list = (ListView) page.findViewById(R.id.lv_order_status);
		List<View> rows = new ArrayList<View>();
		// Position 0 is the pull-down header and the last position the footer, so only 1 to
		// count-2 are rows; a count of 5 gives positions 1, 2 and 3, and with no adapter the list
		// is empty.
		for (int i = 1; list.getAdapter() != null && i < list.getAdapter().getCount() - 1; i++) {
			rows.add(list.getAdapter().getView(i, null, list));
		}
		return rows;
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** Each row's order number and status. */
	private static Set<String> shown(View page) {
		Set<String> shown = new HashSet<String>();
		for (View row : rows(page)) {
			// Number and status are joined, so the set counts distinct orders and repeated rows
			// collapse into one.
			shown.add(text(row, R.id.tv_order_no) + text(row, R.id.tv_order_status));
		}
		return shown;
	}

	/** Pulls the list down from its top (refresh) or taps its footer (load more), and waits for the answer. */
	private static void pull(View page, boolean down) {
		gesture(page, down);
		// Two seconds of looper time let the list's delayed request go out; answered then waits
		// for its loading dialog to close.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		answered();
	}

	private static void gesture(View page, boolean down) {
		ListView list = (ListView) page.findViewById(R.id.lv_order_status);
		if (down) {
			// Scrolled to the top first, so a downward drag pulls the header instead of scrolling.
			list.setSelection(0);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			long t = SystemClock.uptimeMillis();
			// Down at y 0, moves at 200, 400, 600 and 800, then up at 800: an 800-pixel drag sent
			// straight to onTouchEvent.
			for (int y = 0; y <= 800; y += 200) {
				list.onTouchEvent(MotionEvent.obtain(t, t, y == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 10, y, 0));
			}
			list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 800, 0));
		} else {
			// Load-more is a tap on the footer of the last view the adapter builds.
			list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)
					.findViewById(R.id.xlistview_footer_content).performClick();
		}
	}

	/** Waits until the loading dialog shown last is gone. */
	private static void answered() {
		// Both pull and a confirm tap are expected to have shown a loading dialog just before.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Taps the row with the text and opens the order details it starts. */
	private static PaymentDetailActivity details(MainActivity main, View page, String rowText) {
		ListView list = (ListView) page.findViewById(R.id.lv_order_status);
		List<View> rows = rows(page);
		for (int i = 0; i < rows.size(); i++) {
			// Matches on the order number joined with the type, so "" matches the first row and
			// "小保养" matches by type.
			if ((text(rows.get(i), R.id.tv_order_no) + text(rows.get(i), R.id.tv_order_type)).contains(rowText)) {
				// Position i + 1 because the header sits at position 0.
				list.performItemClick(rows.get(i), i + 1, i + 1);
				PaymentDetailActivity details = (PaymentDetailActivity) openNext(main);
				// The details screen is also recorded as started for a result; taking that record
				// here keeps pay() from taking it for the payment start.
				shadowOf(main).getNextStartedActivityForResult();
				// The details screen is ready once its status text is filled in.
				waitFor(() -> text(details, R.id.tv_order_status).length() > 0);
				return details;
			}
		}
		throw new AssertionError("no row " + rowText);
	}

	/**
	 * Returns the view's visibility constant, compared against View.VISIBLE and View.GONE.
	 */
	private static int shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility();
	}

	@Test
	public void tabsListOrdersByStatusRefreshAndLoadMore() {
		String phone = "13990200001";
		long uid = signIn(phone);
		// Four unpaid orders and one booked order make five; a page holds three, so all shows 3
		// rows, load-more brings all 5, and refresh goes back to the first page of 3.
		for (int i = 0; i < 4; i++) {
			wash(uid, phone, "1", "");
		}
		wash(uid, phone, "3", "");
		MainActivity main = orders();
		View all = tab(main, 0);
		assertEquals(3, rows(all).size());
		pull(all, false);
		assertEquals(5, shown(all).size());
		pull(all, true);
		assertEquals(3, rows(all).size());
		View booked = tab(main, 1);
		assertEquals(1, rows(booked).size());
		assertEquals("已预约", text(rows(booked).get(0), R.id.tv_order_status));
		View unpaid = tab(main, 2);
		// Four unpaid orders, but only the first page of 3 is shown.
		assertEquals(3, rows(unpaid).size());
		assertEquals("去付款", text(rows(unpaid).get(0), R.id.btn_action));
		// A new user has nothing in tabs 3 and 4, so both show the empty picture.
		assertEquals(View.VISIBLE, tab(main, 3).findViewById(R.id.iv_isempty).getVisibility());
		assertEquals(View.VISIBLE, tab(main, 4).findViewById(R.id.iv_isempty).getVisibility());
	}

	@Test
	public void nextPageAfterComingBackOrAFailedPageFollowsTheShownOnes() {
		String phone = "13990200002";
		long uid = signIn(phone);
		// Seven orders make pages of 3, 3 and 1.
		for (int i = 0; i < 7; i++) {
			wash(uid, phone, "1", "");
		}
		MainActivity main = orders();
		View all = tab(main, 0);
		pull(all, false);
		// Resuming reloads the list back to its first page of 3.
		controller.pause().resume();
		waitFor(() -> rows(all).size() == 3);
		// the account signed in on another phone: page 2 fails, and is asked for again after signing in
		call((dao, h) -> dao.sendVerificationCode(h, phone, Utils.getToken()));
		// A login with another install token ends this session, so the next load-more fails with
		// the sign-out toast.
		call((dao, h) -> dao.Login(h, phone, server.lastCode(phone), "1", "device", "another phone"));
		pull(all, false);
		assertEquals("您的帐号在其他手机登录", ShadowToast.getTextOfLatestToast());
		signIn(phone);
		pull(all, false);
		// After signing in again, load-more asks for the page that failed, so 6 distinct orders
		// show rather than rows from a later page.
		assertEquals(6, shown(all).size());
		// a pull the user leaves within its two seconds goes with the screen
		gesture(all, true);
		// The pull is left before its two-second delay runs; the screen is destroyed, and idling
		// afterwards runs the delayed work with no screen left.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
	}

	@Test
	public void payFromListOrDetailsLeavesTheOrderUnpaid() {
		String phone = "13990200003";
		wash(signIn(phone), phone, "1", "");
		MainActivity main = orders();
		View unpaid = tab(main, 2);
		// The first unpaid row's 去付款 button; pay() expects request code 10 from the list and 11
		// from the details.
		rows(unpaid).get(0).findViewById(R.id.btn_action).performClick();
		pay(main, 10);
		// After the payment result, a notice says the status can lag behind the payment.
		assertEquals("支付成功后，如订单状态仍然为“待付款”，稍后下拉刷新订单列表，请勿重复支付。",
				text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)));
		pull(unpaid, true);
		// The payment result leaves the server's status as 待付款.
		assertEquals("待付款", text(rows(unpaid).get(0), R.id.tv_order_status));

		PaymentDetailActivity details = details(main, unpaid, "");
		details.findViewById(R.id.btn_payment).performClick();
		pay(details, 11);
		// Confirming the notice reloads the details, so answered waits for that loading dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
		answered();
		assertEquals("待付款", text(details, R.id.tv_order_status));
	}

	/** Waits for the payment stand-in to be started with a charge, and hands its answer back. */
	private static void pay(Activity payer, int requestCode) {
		waitFor(() -> shadowOf(payer).peekNextStartedActivityForResult() != null);
		// Taking the record off the queue lets later peeks see only newer starts.
		IntentForResult started = shadowOf(payer).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		// The charge extra is checked only for the quoted string wx.
		assertTrue(started.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains("\"wx\""));
		// WXPayEntryActivity is built with the same intent, and its result code and data are
		// handed back to the payer through receiveResult, which reaches onActivityResult.
		WXPayEntryActivity stand_in = Robolectric.buildActivity(WXPayEntryActivity.class, started.intent).setup().get();
		shadowOf(payer).receiveResult(started.intent, shadowOf(stand_in).getResultCode(),
				shadowOf(stand_in).getResultIntent());
		// Every payment result ends in the 温馨提示 dialog.
		assertEquals("温馨提示", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)));
	}
	@Test
	public void rowOpensItsDetailsWithTheButtonsOfItsStatus() {
		String phone = "13990200004";
		wash(signIn(phone), phone, "1", "");
		MainActivity main = orders();
		View all = tab(main, 0);
		String no = text(rows(all).get(0), R.id.tv_order_no);
		PaymentDetailActivity details = details(main, all, no);
		assertEquals(no, text(details, R.id.tv_order_no));
		// Four fields joined by spaces; the address tag and the address are joined without a
		// space.
		assertEquals("待付款 洗车 微信支付 服务门店：朝阳汽车服务中心", text(details, R.id.tv_order_status) + " "
				+ text(details, R.id.tv_appointment_type) + " " + text(details, R.id.tv_payment_way) + " "
				+ text(details, R.id.tv_address_tag) + text(details, R.id.tv_order_address));
		// An unpaid wash has no car row and shows cancel and pay, but not the report button.
		assertEquals(View.GONE, shown(details, R.id.rl_car));
		assertEquals(View.VISIBLE, shown(details, R.id.tv_cancer_order));
		assertEquals(View.VISIBLE, shown(details, R.id.btn_payment));
		assertEquals(View.GONE, shown(details, R.id.btn_see_recorde));
	}

	@Test
	public void offlineBookingDetailsOfferOnlyTheCancelAndNoEmptyNumberDials() {
		String phone = "13990200005";
		// Pay way "3" puts the order under 已预约, the tab at position 1.
		wash(signIn(phone), phone, "3", "");
		MainActivity main = orders();
		PaymentDetailActivity details = details(main, tab(main, 1), "");
		assertEquals("已预约 线下支付", text(details, R.id.tv_order_status) + " " + text(details, R.id.tv_payment_way));
		assertEquals(View.VISIBLE, shown(details, R.id.tv_cancer_order));
		// A booked offline order shows no bottom bar, so only the cancel link is left.
		assertEquals(View.GONE, shown(details, R.id.fl_bottom));
		details.findViewById(R.id.tv_hot_technician).performClick();
		// This order has no technician number, so the tap starts nothing.
		assertEquals(null, shadowOf(details).getNextStartedActivity());
	}

	@Test
	public void cancelAsksFirstThenCancelsOnTheServer() {
		String phone = "13990200006";
		wash(signIn(phone), phone, "1", "");
		MainActivity main = orders();
		PaymentDetailActivity details = details(main, tab(main, 0), "");
		details.findViewById(R.id.tv_cancer_order).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("取消订单 是否取消订单？", text(ask.findViewById(R.id.tv_title)) + " " + text(ask.findViewById(R.id.tv_content)));
		ask.findViewById(R.id.cancel_btn).performClick();
		// Lets the dismissal run before checking that nothing was started.
		settle();
		assertEquals(null, shadowOf(details).getNextStartedActivity());
		details.findViewById(R.id.tv_cancer_order).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
		// Confirming cancels on the server; the details screen finishes and opens a new one for
		// the same order, which shows 已取消 with no actions.
		waitFor(() -> details.isFinishing());
		PaymentDetailActivity again = (PaymentDetailActivity) openNext(details);
		waitFor(() -> text(again, R.id.tv_order_status).length() > 0);
		assertEquals("已取消", text(again, R.id.tv_order_status));
		assertEquals(View.GONE, shown(again, R.id.tv_cancer_order));
		assertEquals(View.GONE, shown(again, R.id.fl_bottom));
	}

	/** The seeded user's done maintenance order, opened from the 已完成 tab. */
	private PaymentDetailActivity doneOrder() {
		signIn(SEEDED_PHONE);
		MainActivity main = orders();
		// Tab 4 holds completed orders, and the maintenance one is found by its type.
		return details(main, tab(main, 4), "小保养");
	}

	@Test
	public void serviceAndTechnicianNumbersOpenTheDialer() {
		PaymentDetailActivity details = doneOrder();
		details.findViewById(R.id.tv_hot_customerservice).performClick();
		Intent dial = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// Both numbers open the dialer with a tel: URI rather than calling directly.
		assertEquals("tel:4008001234", dial.getDataString());
		details.findViewById(R.id.tv_hot_technician).performClick();
		assertEquals("tel:13900000001", shadowOf(details).getNextStartedActivity().getDataString());
	}

	@Test
	public void rateAnOrderWithSatisfactionAndTextThenItIsDone() {
		signIn(SEEDED_PHONE);
		MainActivity main = orders();
		View row = null;
		// Picks the last row in tab 3 whose action reads 去评价; row stays null if there is none.
		for (View r : rows(tab(main, 3))) {
			row = text(r, R.id.btn_action).equals("去评价") ? r : row;
		}
		String no = text(row, R.id.tv_order_no);
		row.findViewById(R.id.btn_action).performClick();
		OrderAppraiseActivity rate = (OrderAppraiseActivity) openNext(main);
		assertEquals(no, text(rate, R.id.tv_order_no));
		rate.findViewById(R.id.rb_commonly).performClick();
		((TextView) rate.findViewById(R.id.et_appraise_detail)).setText("洗得很干净");
		rate.findViewById(R.id.btn_make_appraise).performClick();
		waitFor(() -> rate.isFinishing());
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		// Resuming reloads the tabs, and tab 4 is polled until the rated order appears there as
		// 已完成.
		controller.pause().resume();
		View done = tab(main, 4);
		waitFor(() -> shown(done).contains(no + "已完成"));
		PaymentDetailActivity details = details(main, done, no);
		// The details show the status, 70 in the service evaluation for the rb_commonly choice,
		// and the entered text.
		assertEquals("已完成 70 洗得很干净", text(details, R.id.tv_order_status) + " "
				+ text(details, R.id.tv_service_evaluation) + " " + text(details, R.id.tv_technician_evaluation));
	}

	@Test
	public void reportShowsScoreAdviceAndCheckedItems() throws Exception {
		PaymentDetailActivity details = doneOrder();
		assertEquals(View.VISIBLE, shown(details, R.id.ll_jishi_appraise));
		details.findViewById(R.id.btn_see_recorde).performClick();
		TestingRecordsDetailActivity report = (TestingRecordsDetailActivity) openNext(details);
		waitFor(() -> text(report, R.id.tv_car_info).length() > 0);
		assertEquals("请查看体检问题及建议！", text(report, R.id.tv_detail_advice));
		ListView items = (ListView) report.findViewById(R.id.lv_app_manager);
		// Positions as the adapter lays them out: 1 is the first problem item, 3 the line that
		// counts the items without problems, and 4 an item whose advice row is hidden.
		View first = items.getAdapter().getView(1, null, items);
		assertEquals("轮胎 胎纹深度不足 建议近期更换轮胎", text(first, R.id.tv_project) + " " + text(first, R.id.tv_status) + " "
				+ text(first, R.id.tv_advice));
		assertEquals("以下3项没有问题", text(items.getAdapter().getView(3, null, items), R.id.tv_app_count));
		assertEquals(View.GONE, items.getAdapter().getView(4, null, items).findViewById(R.id.ll_advice).getVisibility());
		// 100 ms of looper time lets the posted count text update.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("共检测5项,其中2项有问题", text(report, R.id.tv_app_count));
		View ring = report.findViewById(R.id.tasks_view);
		// The ring view's private fields are read by reflection: mProgress is polled until its
		// animation reaches 100, then mScore is compared with 0.85 within 0.001.
		Field progress = ring.getClass().getDeclaredField("mProgress");
		Field score = ring.getClass().getDeclaredField("mScore");
		progress.setAccessible(true);
		score.setAccessible(true);
		waitFor(() -> progress.getInt(ring) == 100);
		assertEquals(0.85f, score.getFloat(ring), 0.001f);
	}
}
