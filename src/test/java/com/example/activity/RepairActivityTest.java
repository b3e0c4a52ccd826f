/*
 * Drives the fast-repair screen end to end under Robolectric. It reads the first data row, then
 * pulls the list down to open and fold the refresh header. It checks and unchecks items and taps
 * the head chips, which changes the set of chosen items. The repair button then opens the booking
 * screen, which must receive only the one remaining item. There the test steps the day forward and
 * back and picks time slots, comparing the text with dates built from a Calendar moved in step.
 * The helpers send synthetic touches, click a row's check box and flush the main looper, and
 * format a date with separators given per field.
 */
package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;

import com.dradera.yiyangche.R;
import com.example.AppTestBase;
import com.example.demo.entity.FastRepairList;

/** The fast-repair list, its chosen items and the booking of a day and time slot. */
public class RepairActivityTest extends AppTestBase {

	@Test
	public void chooseItemsThenBookADayAndSlot() {
		RepairActivity repair = open(RepairActivity.class);
		ListView list = (ListView) repair.findViewById(R.id.addresslist_listview);
		View row = list.getChildAt(1); // child 0 is the pull-down header
		assertEquals("无骨雨刷0", ((TextView) row.findViewById(R.id.listview_tv_name)).getText().toString());
		assertTrue(((ImageView) row.findViewById(R.id.listview_iv_pic)).getDrawable() instanceof BitmapDrawable);

		// pulling down past the header refreshes, and the header folds away again
		View header = list.findViewById(R.id.xlistview_header_content);
		// The down and the first move land at the same y, so the pull starts at zero distance; the
		// move to 400 then stretches the header above zero height.
		touch(list, MotionEvent.ACTION_DOWN, 10);
		touch(list, MotionEvent.ACTION_MOVE, 10);
		touch(list, MotionEvent.ACTION_MOVE, 400);
		assertTrue(header.getLayoutParams().height > 0);
		// Releasing the finger folds the header back to zero height.
		touch(list, MotionEvent.ACTION_UP, 400);
		assertEquals(0, header.getLayoutParams().height);

		// checked items show their heads in the strip; unchecking or tapping a head takes one out
		LinearLayout heads = (LinearLayout) repair.findViewById(R.id.addresslist_head_ll);
		View strip = repair.findViewById(R.id.addresslist_select_ll);
		// checkBox takes item indexes, not child indexes, and skips the header itself, so item 2
		// is the row expected later as 无骨雨刷2.
		checkBox(list, 0);
		checkBox(list, 2);
		assertEquals(View.VISIBLE, strip.getVisibility());
		assertEquals(2, heads.getChildCount());
		// A second click on the same box unchecks it, so only item 0's head is left.
		checkBox(list, 2);
		assertEquals(1, heads.getChildCount());
		// Tapping the last head removes item 0 as well, and with no heads left the strip hides.
		heads.getChildAt(0).performClick();
		assertEquals(0, heads.getChildCount());
		assertEquals(View.GONE, strip.getVisibility());
		// Checking item 2 again makes it the only chosen item, which is why the booking intent
		// carries exactly one entry.
		checkBox(list, 2);

		repair.findViewById(R.id.btn_for_repair).performClick();
		BookingFastRepairActivity booking = (BookingFastRepairActivity) openNext(repair);
		@SuppressWarnings("unchecked")
		List<FastRepairList> chosen = (List<FastRepairList>) booking.getIntent().getSerializableExtra("repair");
		assertNotNull(chosen);
		assertEquals(1, chosen.size());
		assertEquals("无骨雨刷2", chosen.get(0).getAssessName());

		// today, then the next day ("后一天"), a slot, and back a day ("前一天")
		Calendar day = Calendar.getInstance();
		TextView show = (TextView) booking.findViewById(R.id.tv_show);
		assertEquals(date(day, " —", " —", ""), show.getText().toString());
		booking.findViewById(R.id.iv_go_ahead).performClick();
		day.add(Calendar.DATE, 1);
		assertEquals(date(day, " —", " —", ""), show.getText().toString());
		booking.findViewById(R.id.ten).performClick();
		// Once a slot is chosen, tv_time shows the chosen day with the 年/月/日 separators, followed
		// by the slot's start time.
		assertEquals(date(day, " 年", " 月", " 日 ") + "10:00",
				((TextView) booking.findViewById(R.id.tv_time)).getText().toString());
		booking.findViewById(R.id.iv_go_back).performClick();
		day.add(Calendar.DATE, -1);
		assertEquals(date(day, " —", " —", ""), show.getText().toString());
		booking.findViewById(R.id.eighteen).performClick();
		assertEquals(date(day, " 年", " 月", " 日 ") + "18:00",
				((TextView) booking.findViewById(R.id.tv_time)).getText().toString());

		// iv_menu closes the booking screen, so it is finishing.
		booking.findViewById(R.id.iv_menu).performClick();
		assertTrue(booking.isFinishing());
	}

	/**
	 * The click may post its work to the main looper; idling the looper runs that work, so the
	 * head strip is updated before the caller asserts.
	 */
	private static void checkBox(ListView list, int item) {
		list.getChildAt(item + 1).findViewById(R.id.listview_cb).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Calendar.MONTH counts from zero, hence the +1. For month index 11 and day 9 with " 年", " 月",
	 * " 日 " the result ends in "12 月9 日 ", and with " —", " —", "" it ends in "12 —9".
	 */
	private static String date(Calendar c, String y, String m, String d) {
		return c.get(Calendar.YEAR) + y + (c.get(Calendar.MONTH) + 1) + m + c.get(Calendar.DAY_OF_MONTH) + d;
	}

	/**
	 * Each event uses one uptime for both its down time and its event time, and keeps x at 10, so
	 * only the action and y change; recycle hands the event back to the pool once
	 * dispatchTouchEvent has delivered it.
	 */
	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, 10, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}
}
