/*
 * Opens three entries of the account page and checks what they list: inspection records with a
 * report, the empty picture for a user with no records, points with their total, and coupons with
 * usable ones first. entry stores a city, builds MainActivity, switches to the account tab, taps
 * the given entry and waits for the opened screen's list or its empty picture. row builds a row
 * view through the list's adapter. Server data is set up through the DAO or the seeded user before
 * the screen opens.
 */
package com.example.demo.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.dradera.yiyangche.R;
import com.example.AppTestBase;
import com.example.activity.MainActivity;
import com.example.activity.TestingRecordsDetailActivity;
import com.example.demo.responsepaser.UserCouponParser;
import com.example.demo.util.CacheManager;
import com.example.demo.util.Utils;

/** My inspection records, my points and my coupons, from the account page. */
public class MyAccountFragmentTest extends AppTestBase {

	/** The screen an entry of the account page (rb_hereabout) opens, once its list is in. */
	private static Activity entry(int id, int list) {
		CacheManager.setStringValue("select_city", "北京");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.rb_hereabout)).performClick();
		main.findViewById(id).performClick();
		Activity screen = openNext(main);
		// Either an adapter on the list or a visible empty picture means the first answer has
		// arrived.
		waitFor(() -> ((ListView) screen.findViewById(list)).getAdapter() != null
				|| screen.findViewById(R.id.iv_isempty).getVisibility() == View.VISIBLE);
		return screen;
	}

	private static View row(Activity screen, int list, int position) {
		ListView lv = (ListView) screen.findViewById(list);
		// Building the row from the adapter does not depend on the ListView having laid out its
		// children.
		return lv.getAdapter().getView(position, null, lv);
	}

	@Test
	public void inspectionRecordsListTheReportsAndOpenOne() {
		// The seeded user already has inspection records on the server.
		signIn(SEEDED_PHONE);
		Activity records = entry(R.id.ll_redio, R.id.lv_testing_record);
		View row = row(records, R.id.lv_testing_record, 0);
		assertEquals("京A12345", text(row, R.id.tv_plate_number));
		row.findViewById(R.id.btn_check_detail).performClick();
		TestingRecordsDetailActivity report = (TestingRecordsDetailActivity) openNext(records);
		// The report is ready once its car info equals the brand that the row showed.
		waitFor(() -> text(report.getWindow().getDecorView(), R.id.tv_car_info).equals(text(row, R.id.tv_car_brand)));
		assertEquals("请查看体检问题及建议！", text(report.getWindow().getDecorView(), R.id.tv_detail_advice));
	}

	@Test
	public void noInspectionRecordsShowTheEmptyPicture() {
		signIn("13990200021");
		Activity records = entry(R.id.ll_redio, R.id.lv_testing_record);
		assertEquals(View.VISIBLE, records.findViewById(R.id.iv_isempty).getVisibility());
		// The empty picture replaces the content area entirely.
		assertEquals(View.GONE, records.findViewById(R.id.ll_noempty).getVisibility());
	}

	@Test
	public void pointsShowTheirListAndTotal() {
		long uid = signIn("13990200022");
		// One check-in through the DAO before the screen opens gives the total 5 and a single row.
		call((dao, h) -> dao.getuserSign(h, uid, Utils.getToken()));
		Activity points = entry(R.id.ll_score, R.id.lv_score);
		assertEquals("5", text(points.getWindow().getDecorView(), R.id.tv_all_score));
		View row = row(points, R.id.lv_score, 0);
		// Reason, points and date are joined by single spaces, and the date is today in yyyy.MM.dd
		// form.
		assertEquals("每日签到 5 " + new SimpleDateFormat("yyyy.MM.dd").format(new Date()), text(row, R.id.tv_score_resion)
				+ " " + text(row, R.id.tv_score_number) + " " + text(row, R.id.tv_score_date));
	}

	@Test
	public void couponsListUsableOnesBeforeUsedOnes() {
		String phone = "13990200023";
		long uid = signIn(phone);
		UserCouponParser mine = (UserCouponParser) call((dao, h) -> dao.getuserCouponList(h, Long.valueOf(phone),
				Utils.getToken()));
		// Booking a wash with pay way "3" and the user's first coupon from list 1 uses that
		// coupon; the list then shows the maintenance coupon first and the wash coupon second.
		OrderFragmentTest.wash(uid, phone, "3", mine.getVoucherList1().get(0).getCouponNumber());
		Activity coupons = entry(R.id.ll_person_onsale, R.id.lv_voucher);
		assertEquals(2, ((ListView) coupons.findViewById(R.id.lv_voucher)).getAdapter().getCount());
		assertEquals("保养立减20元券", text(row(coupons, R.id.lv_voucher, 0), R.id.v_name));
		assertEquals("洗车8.5折券", text(row(coupons, R.id.lv_voucher, 1), R.id.v_name));
	}
}
