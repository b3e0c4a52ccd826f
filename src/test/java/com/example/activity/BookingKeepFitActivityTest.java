/*
 * Walks one signed-in user through BookingKeepFitActivity. The car and address rows open their
 * pickers. Choosing the big keep-fit swaps the two option backgrounds and opens a three-row parts
 * list. The next step opens a five-row technician list in which only a free technician can be
 * booked. Each screen is reached with openNext, which takes the booking screen's next started
 * intent off its queue, so every click must be followed by its own openNext before the next click.
 */
package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.dradera.yiyangche.R;
import com.example.AppTestBase;

/** Keep-fit booking, its parts list and the choice of a technician. */
public class BookingKeepFitActivityTest extends AppTestBase {

	@Test
	public void chooseKeepFitThenATechnician() {
		signIn("13910100036");
		BookingKeepFitActivity keepFit = open(BookingKeepFitActivity.class);
		keepFit.findViewById(R.id.ll_car_type).performClick();
		// openNext has consumed the car picker's intent, so the address tap below is checked
		// against its own screen.
		assertTrue(openNext(keepFit) instanceof CarDetailInfoActivity);
		keepFit.findViewById(R.id.tv_select_address).performClick();
		assertTrue(openNext(keepFit) instanceof CarAdressActivity);

		keepFit.findViewById(R.id.ll_big_keepfit).performClick();
		// The same click that marks the big option with button_shape and resets the small one to
		// add_new_address_shape also starts the parts list.
		assertEquals(R.drawable.button_shape, background(keepFit, R.id.ll_big_keepfit));
		assertEquals(R.drawable.add_new_address_shape, background(keepFit, R.id.ll_small_keepfit));
		Activity parts = openNext(keepFit);
		ListView partList = (ListView) parts.findViewById(R.id.lv_choice_accessories);
		assertEquals(3, partList.getCount());
		assertEquals("0标准小保养", text(partList.getChildAt(0), R.id.tv_a_name));
		assertEquals("2标准小保养", text(partList.getChildAt(2), R.id.tv_a_name));
		parts.findViewById(R.id.iv_menu).performClick();
		assertTrue(parts.isFinishing());

		keepFit.findViewById(R.id.btn_next_step).performClick();
		Activity technicians = openNext(keepFit);
		ListView list = (ListView) technicians.findViewById(R.id.lv_select_techician);
		assertEquals(5, list.getCount());
		View busy = list.getAdapter().getView(3, null, list); // below the fold
		assertEquals("赵师傅", text(busy, R.id.tv_select_username));
		assertEquals("忙碌", text(busy, R.id.tv_status));
		assertFalse(busy.findViewById(R.id.make_appointment).isEnabled());
		View free = list.getChildAt(0);
		assertEquals("张师傅", text(free, R.id.tv_select_username));
		assertEquals("服务项目：小保养", text(free, R.id.tv_project));
		assertEquals("评分：98", text(free, R.id.tv_scores));
		assertEquals("空闲", text(free, R.id.tv_status));
		free.findViewById(R.id.make_appointment).performClick();
		assertEquals("已选择技师：张师傅", ShadowToast.getTextOfLatestToast());
		assertTrue(technicians.isFinishing());

		keepFit.findViewById(R.id.iv_menu).performClick();
		assertTrue(keepFit.isFinishing());
	}

	/**
	 * Returns the drawable resource id that Robolectric recorded when the view's background was
	 * created, so a shape can be compared by its R id.
	 */
	private static int background(Activity screen, int id) {
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}
}
