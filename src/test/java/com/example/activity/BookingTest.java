/*
 * Drives car-wash, door-to-door and in-store maintenance bookings from MainActivity, with each
 * test signing in a different phone number. home signs in, optionally seeds a car, contact and
 * address through the DAO, fixes the city and opens the home page. tap, pick, back and chooseTime
 * then move between screens as a user would, handing picker results back to their callers by hand.
 * Bookings end on AppointmentSuccessActivity, whose order_id is used to fetch the saved order from
 * the stub server and compare its fields with what the screens showed.
 */
package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dradera.yiyangche.R;
import com.dradera.yiyangche.wxapi.WXPayEntryActivity;
import com.example.AppTestBase;
import com.example.demo.entity.OrderInfoList;
import com.example.demo.responsepaser.OrderInfoParser;
import com.example.demo.responsepaser.OrderlistParser;
import com.example.demo.util.CacheManager;
import com.example.demo.util.Utils;

/** Bookings from the home page, their pickers, checks and confirmation. */
public class BookingTest extends AppTestBase {

	/** Signs a fresh user in (with a default car, contact and address if asked), in Beijing; the home page. */
	private static Activity home(String phone, boolean defaults) {
		// signIn caches user_id and user_tell in CacheManager, which contact() and order() read
		// back later.
		long id = signIn(phone);
		if (defaults) {
			// The plate is 京B plus the phone's digits from index 6 on, e.g. 13908880001 gives
			// 京B80001, so each test's car differs.
			call((dao, h) -> dao.getuserCarSave(h, 0L, id, 5021L, "京B" + phone.substring(6), "1", "", Utils.getToken()));
			contact();
			// Area 110105 is what the door screens later show as 北京市朝阳区 in front of 建国路1号.
			call((dao, h) -> dao.getuserAddressSave(h, 0L, id, "王女士", phone, 110105L, "", "建国路1号", "1",
					Utils.getToken()));
		}
		CacheManager.setStringValue("select_city", "北京");
		CacheManager.setLongValue("select_city_id", 110100L);
		Activity main = open(MainActivity.class);
		// Empties the queue of screens MainActivity started while opening, so the next openNext
		// finds only the screen that a test's tap starts.
		while (shadowOf(main).getNextStartedActivity() != null) {
		}
		return main;
	}

	/**
	 * Must follow signIn, since it saves the contact under the cached user_id and user_tell.
	 */
	private static void contact() {
		call((dao, h) -> dao.getuserContactSave(h, 0L, CacheManager.getIntValue("user_id", 0), "王女士",
				CacheManager.getStringValue("user_tell", ""), "1", Utils.getToken()));
	}

	/** Taps the view and opens the screen it leads to. */
	private static Activity tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// Some taps start their screen only after a server answer; peek leaves the intent queued
		// for openNext to take.
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		return openNext(screen);
	}

	private static void toast(Activity screen, int id, String text) {
		screen.findViewById(id).performClick();
		// settle lets a check that waits on the server show its toast before the latest one is
		// read.
		settle();
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	private static String text(ListView list, int row, int id) {
		// getView builds the row afresh, so rows outside the list's laid-out children can be read
		// too.
		View v = list.getAdapter().getView(row, null, list);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static ListView list(Activity screen, int id) {
		return (ListView) screen.findViewById(id);
	}

	/** Taps row i of the picker's list; the picker answers its caller. */
	private static void pick(Activity caller, Activity picker, int list, int i) {
		shadowOf(list(picker, list)).performItemClick(i);
		back(caller, picker);
	}

	private static void back(Activity caller, Activity picker) {
		assertTrue(picker.isFinishing());
		// Robolectric matches the result to the request by the intent the picker was started with,
		// then runs the caller's onActivityResult with the picker's code and data.
		shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
		// Runs the main looper so that answers to any requests the result set off arrive before
		// the test reads the screen.
		settle();
	}

	/** Opens the time picker and confirms the second day's first slot. */
	private static String chooseTime(Activity screen, int id) {
		screen.findViewById(id).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		ListView dates = (ListView) d.findViewById(R.id.wv_date);
		shadowOf(dates).performItemClick(1);
		d.findViewById(R.id.confirm_btn).performClick();
		// Returns the chosen date and slot joined by a space, the same shape tv_service_time
		// shows, e.g. a date followed by 15:00-17:00 in chooseServiceTime.
		return dates.getItemAtPosition(1) + " " + ((ListView) d.findViewById(R.id.wv_time)).getItemAtPosition(0);
	}

	/** Books offline; the confirmation screen. */
	private static Activity bookOffline(Activity screen) {
		// p3 is the offline choice, so the success button books without the payment screen.
		screen.findViewById(R.id.p3).performClick();
		Activity ok = tap(screen, R.id.btn_appointement_success);
		assertTrue(ok instanceof AppointmentSuccessActivity);
		return ok;
	}

	/** The order as the server now answers it. */
	private static OrderInfoList order(Activity confirmation) {
		long id = confirmation.getIntent().getLongExtra("order_id", 0);
		// Reads the stored order back from the stub server, so the assertions check what was saved
		// rather than what the screens showed.
		return ((OrderInfoParser) call((dao, h) -> dao.getOrderInfo(h, CacheManager.getIntValue("user_id", 0), id,
				Utils.getToken()))).getOrderInfoList();
	}

	private static Activity row(Activity door, int i) {
		ListView lv = list(door, R.id.lv_door_appointment);
		// Clicks rl_door inside a freshly built row view; that row's listener starts the part
		// choice screen.
		lv.getAdapter().getView(i, null, lv).findViewById(R.id.rl_door).performClick();
		return openNext(door);
	}

	@Test
	public void bookCarWashOfflineAndFollowTheConfirmation() {
		// Defaults are seeded, so contact, phone and price are filled in without any picking.
		Activity wash = tap(home("13908880001", true), R.id.iv_carwash);
		assertEquals("王女士 13908880001 ￥30.0", text(wash, R.id.iv_wash_contact_tell) + " "
				+ text(wash, R.id.iv_wash_contact) + " " + text(wash, R.id.tv_wash_total));
		// Store row 0 and coupon row 0 are picked; that coupon is the one that turns 30 into 25.5.
		pick(wash, tap(wash, R.id.rl_store), R.id.lv_vehicle_clean, 0);
		String time = chooseTime(wash, R.id.tv_service_time);
		pick(wash, tap(wash, R.id.rl_coupon), R.id.lv_voucher, 0);
		Activity ok = bookOffline(wash);
		OrderInfoList o = order(ok);
		// 30 × 0.85 gives the pay price 25.5; the agent name and time are compared with what the
		// wash screen showed.
		assertEquals("30 25.5 已预约 " + text(wash, R.id.iv_service_store) + " " + time, o.getOrderPrice() + " "
				+ o.getOrderPayPrice() + " " + o.getOrderStatusInfo() + " " + o.getAgentsName() + " "
				+ o.getAppointmentDate() + " " + o.getServiceTime());
		// the confirmation opens the order's details, or the orders tab
		Activity detail = tap(ok, R.id.btn_order_detail);
		assertTrue(detail instanceof PaymentDetailActivity);
		assertEquals(o.getOrderNo(), text(detail, R.id.tv_order_no));
		Activity main = tap(ok, R.id.iv_menu);
		assertTrue(((RadioButton) main.findViewById(R.id.rb_setting)).isChecked());
	}

	@Test
	public void bookCarWashOnlineMeetsTheUnpaidAnswer() {
		Activity wash = tap(home("13908880002", true), R.id.iv_carwash);
		pick(wash, tap(wash, R.id.rl_store), R.id.lv_vehicle_clean, 0);
		chooseTime(wash, R.id.tv_service_time);
		// No coupon is picked, so the charge carries the full ￥30.0 × 100, which is 3000.
		Activity pay = tap(wash, R.id.btn_payment_immediately);
		assertTrue(pay instanceof WXPayEntryActivity);
		assertTrue(pay.getIntent().getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")
				.contains("\"amount\":3000"));
		// Handing back the payment screen's result yields the 支付取消 toast, and no confirmation
		// screen is started.
		back(wash, pay);
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(wash).getNextStartedActivity());
		// The order was still created, and is unpaid (待付款) at the head of the user's first order
		// page.
		assertEquals("待付款", ((OrderlistParser) call((dao, h) -> dao.getOrderList(h, 1L, 1L, 10L,
				CacheManager.getIntValue("user_id", 0), "0", Utils.getToken()))).getOrderStatusList().get(0)
				.getOrderStatusInfo());
		// left by Back, with no answer: the user can pay again
		shadowOf(wash).receiveResult(tap(wash, R.id.btn_payment_immediately).getIntent(), Activity.RESULT_CANCELED, null);
		assertTrue(tap(wash, R.id.btn_payment_immediately) instanceof WXPayEntryActivity);
	}

	@Test
	public void carWashChecks() {
		// Nothing is seeded, so the offline booking button catches each missing field in turn.
		Activity home = home("13908880003", false);
		Activity wash = tap(home, R.id.iv_carwash);
		wash.findViewById(R.id.p3).performClick();
		// The checks come in a fixed order: store, then contact, then time; each toast appears
		// only once the earlier field is set.
		toast(wash, R.id.btn_appointement_success, "请选择服务门店");
		pick(wash, tap(wash, R.id.rl_store), R.id.lv_vehicle_clean, 0);
		toast(wash, R.id.btn_appointement_success, "请选择联系方式");
		contact();
		pick(wash, tap(wash, R.id.rl_contanct), R.id.csv_contact_list, 0);
		toast(wash, R.id.btn_appointement_success, "请填写服务时间");
		// the price never came (server out of reach): no online payment of 0 yuan
		toast(unreachable(() -> tap(home, R.id.iv_carwash)), R.id.btn_payment_immediately, "金额为0元，只能选择线下支付");
	}

	@Test
	public void bookDoorToDoorMaintenance() {
		Activity door = tap(home("13908880004", true), R.id.iv_door_appointment);
		// The title, the seeded car and the first package's total of ￥536.
		assertEquals("上门保养预约 大众速腾2019款 1.5L 自动 ￥536", text(door, R.id.tv_titleName) + " "
				+ text(door, R.id.tv_car_brand_detail) + " " + text(door, R.id.tv_get_all_price));
		assertEquals(3, list(door, R.id.lv_door_appointment).getCount());
		door.findViewById(R.id.ll_big_maintenance).performClick();
		// Right after the click the old total still shows; the big package's price and rows arrive
		// only after settle, 752 over 5 rows.
		assertEquals("￥536", text(door, R.id.tv_get_all_price));
		settle();
		assertEquals("￥752", text(door, R.id.tv_get_all_price));
		assertEquals(5, list(door, R.id.lv_door_appointment).getCount());
		Activity keep = tap(door, R.id.btn_next);
		// Contact and address come from the seeded defaults, with area 110105 written out before
		// the street.
		assertEquals("王女士 13908880004 北京市朝阳区建国路1号 ￥752", text(keep, R.id.tv_contanct_name) + " "
				+ text(keep, R.id.tv_contanct_tell) + " " + text(keep, R.id.tv_wash_contact) + " "
				+ text(keep, R.id.tv_total));
		chooseTime(keep, R.id.rl_service_time);
		pick(keep, tap(keep, R.id.rl_coupon), R.id.lv_voucher, 0);
		// The 20-yuan coupon takes 752 to 732.0.
		assertEquals("保养立减20元券 ￥732.0", text(keep, R.id.tv_coupon_detail) + " " + text(keep, R.id.tv_total));
		OrderInfoList o = order(bookOffline(keep));
		assertEquals("上门 大保养 752 732 4 北京市朝阳区建国路1号", o.getOrderTypeName() + " " + o.getServiceTypeName() + " "
				+ o.getOrderPrice() + " " + o.getOrderPayPrice() + " " + o.getOrderFittingsList().size() + " "
				+ o.getAreaInfo());
	}

	@Test
	public void maintenanceChecks() {
		Activity home = home("13908880005", false);
		Activity door = tap(home, R.id.iv_door_appointment);
		toast(door, R.id.btn_next, "请选择车辆");
		call((dao, h) -> dao.getuserCarSave(h, 0L, CacheManager.getIntValue("user_id", 0), 1011L, "京C00005", "1",
				"", Utils.getToken()));
		// a car picked while its parts are still on their way: next goes on without parts
		Activity cars = tap(door, R.id.btn_reselect);
		// The car's result goes back without settle, so its parts request is still pending when
		// next is pressed.
		shadowOf(list(cars, R.id.lv_car_detail)).performItemClick(0);
		shadowOf(door).receiveResult(cars.getIntent(), shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
		door.findViewById(R.id.ll_small_maintenance).performClick();
		assertTrue(tap(door, R.id.btn_next) instanceof AppointmentKeepFitActivity);
		Activity keep = tap(tap(home, R.id.iv_door_appointment), R.id.btn_next);
		keep.findViewById(R.id.p3).performClick();
		// Offline booking checks contact, then time, then address, each only after the one before
		// it is filled.
		toast(keep, R.id.btn_appointement_success, "请填写联系人");
		contact();
		pick(keep, tap(keep, R.id.rl_contant), R.id.csv_contact_list, 0);
		toast(keep, R.id.btn_appointement_success, "请填写服务时间");
		chooseTime(keep, R.id.rl_service_time);
		toast(keep, R.id.btn_appointement_success, "请填写服务地址");
	}

	@Test
	public void chooseOrSwapAPart() {
		Activity door = tap(home("13908880006", true), R.id.iv_door_appointment);
		// Row 0 is the oil row; its choice list marks the current oil with iv_select.
		Activity oils = row(door, 0);
		ListView lv = list(oils, R.id.lv_select_maintenace);
		assertEquals(3, lv.getCount());
		assertEquals(View.VISIBLE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.iv_select).getVisibility());
		// Choosing option 2 swaps the oil and takes the total from 536 to 406.
		pick(door, oils, R.id.lv_select_maintenace, 2);
		assertEquals("机油 喜力 HX7 5W-30 4L ￥406", text(list(door, R.id.lv_door_appointment), 0,
				R.id.tv_accessoriesTypeName) + " " + text(list(door, R.id.lv_door_appointment), 0, R.id.tv_accessoriesName)
				+ " " + text(door, R.id.tv_get_all_price));
		// own parts: the service fee alone, and no parts sent
		Activity fee = row(door, 2);
		assertEquals("已有配件，仅服务费", text(list(fee, R.id.lv_select_maintenace), 1, R.id.tv_brand));
		// The own-parts option leaves the service-fee row first and a total of ￥80.
		pick(door, fee, R.id.lv_select_maintenace, 1);
		assertEquals("服务费 ￥80", text(list(door, R.id.lv_door_appointment), 0, R.id.tv_accessoriesTypeName) + " "
				+ text(door, R.id.tv_get_all_price));
		Activity keep = tap(door, R.id.btn_next);
		chooseTime(keep, R.id.rl_service_time);
		OrderInfoList o = order(bookOffline(keep));
		assertEquals("80 0", o.getOrderPrice() + " " + o.getOrderFittingsList().size());
		// parts again: the package as first loaded
		pick(door, row(door, 0), R.id.lv_select_maintenace, 0);
		assertEquals("美孚1号 5W-30 全合成 4L ￥536", text(list(door, R.id.lv_door_appointment), 0,
				R.id.tv_accessoriesName) + " " + text(door, R.id.tv_get_all_price));
	}

	@Test
	public void bookInStoreMaintenanceOnline() {
		Activity door = tap(home("13908880007", true), R.id.iv_store_appointment);
		assertEquals("到店保养预约", text(door, R.id.tv_titleName));
		Activity keep = tap(door, R.id.btn_next);
		assertEquals(View.GONE, keep.findViewById(R.id.rl_address).getVisibility());
		chooseTime(keep, R.id.rl_service_time);
		// With p2 chosen, the charge later goes out on the alipay channel, but pay first insists
		// on a store.
		keep.findViewById(R.id.p2).performClick();
		toast(keep, R.id.btn_payment_immediately, "请填写服务门店");
		Activity stores = tap(keep, R.id.rl_servicestore);
		ListView lv = list(stores, R.id.lv_vehicle_clean);
		assertEquals(2, lv.getCount());
		assertEquals("东城养护店 朝阳汽车服务中心", text(lv, 0, R.id.tv_address_name) + " " + text(lv, 1, R.id.tv_address_name));
		pick(keep, stores, R.id.lv_vehicle_clean, 0);
		// Sets the answer the payment screen hands back, so back() delivers a success here.
		WXPayEntryActivity.answerForTest("success");
		Activity pay = tap(keep, R.id.btn_payment_immediately);
		assertTrue(pay.getIntent().getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")
				.contains("\"channel\":\"alipay\""));
		back(keep, pay);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// On success the booking screen starts the confirmation, whose order_id leads to the saved
		// order.
		OrderInfoList o = order(openNext(keep));
		assertEquals("到店 东城养护店 536 4", o.getOrderTypeName() + " " + o.getAgentsName() + " " + o.getOrderPrice()
				+ " " + o.getPayWay());
	}

	@Test
	public void pickTheNearestStore() {
		Activity home = home("13908880008", false);
		// With a cached location the store rows show distances, and 海淀快洗店 comes first at 0.5km.
		CacheManager.setFloatValue("location_latitude", 39.98f);
		CacheManager.setFloatValue("location_longitude", 116.32f);
		Activity wash = tap(home, R.id.iv_carwash);
		Activity stores = tap(wash, R.id.rl_store);
		ListView lv = list(stores, R.id.lv_vehicle_clean);
		assertEquals(2, lv.getCount());
		assertEquals("海淀快洗店 0.5km 朝阳汽车服务中心", text(lv, 0, R.id.tv_address_name) + " "
				+ text(lv, 0, R.id.tv_store_distance) + " " + text(lv, 1, R.id.tv_address_name));
		pick(wash, stores, R.id.lv_vehicle_clean, 1);
		assertEquals("朝阳汽车服务中心", text(wash, R.id.iv_service_store));
	}

	/** (in a locale that writes decimals with a comma) */
	@Test
	@Config(qualifiers = "de")
	public void applyOrDropACoupon() {
		// Under the de qualifier prices still use a dot: 30 × 0.85 shows as ￥25.5.
		Activity wash = tap(home("13908880009", false), R.id.iv_carwash);
		Activity coupons = tap(wash, R.id.rl_coupon);
		assertEquals(1, list(coupons, R.id.lv_voucher).getCount());
		pick(wash, coupons, R.id.lv_voucher, 0);
		assertEquals("洗车8.5折券 ￥25.5", text(wash, R.id.tv_coupon_detail) + " " + text(wash, R.id.tv_wash_total));
		coupons = tap(wash, R.id.rl_coupon);
		// tv_unuse drops the coupon; its text empties, which gives the leading space, and the
		// total returns to ￥30.0.
		coupons.findViewById(R.id.tv_unuse).performClick();
		back(wash, coupons);
		assertEquals(" ￥30.0", text(wash, R.id.tv_coupon_detail) + " " + text(wash, R.id.tv_wash_total));
	}

	@Test
	public void chooseServiceTime() {
		Activity wash = tap(home("13908880010", false), R.id.iv_carwash);
		wash.findViewById(R.id.tv_service_time).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		ListView dates = (ListView) d.findViewById(R.id.wv_date), times = (ListView) d.findViewById(R.id.wv_time);
		// At least six days are offered; date 2 has four slots, the fourth being 15:00-17:00.
		assertTrue(dates.getCount() >= 6);
		// dark rows on the dialog's white
		assertTrue(Color.luminance(((TextView) dates.getAdapter().getView(0, null, dates)).getCurrentTextColor()) < 0.5f);
		shadowOf(dates).performItemClick(2);
		assertEquals(4, times.getCount());
		shadowOf(times).performItemClick(3);
		d.findViewById(R.id.confirm_btn).performClick();
		assertEquals(dates.getItemAtPosition(2) + " 15:00-17:00", text(wash, R.id.tv_service_time));
		assertTrue(!d.isShowing());
	}
}
