/*
 * Covers the contact screens end to end: listing, adding, editing and deleting contacts, the form
 * checks, and picking a contact for the car-wash and door-to-door bookings. Package-visible static
 * helpers build each step. started() and openNext() create the next screen from the intent the
 * previous one started, back() pauses and resumes a list so it reloads after a form closes, and
 * saveContact seeds contacts straight through the server API.
 */
package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dradera.yiyangche.R;
import com.example.AppTestBase;
import com.example.demo.util.CacheManager;
import com.example.demo.util.Utils;

/** Contacts listed, added, edited, deleted and picked, from the main screen on. */
public class ContactManActivityTest extends AppTestBase {

	/**
	 * Seeded from the clock so phones differ between runs, then incremented on each call so phones
	 * differ within a run.
	 */
	private static int next = (int) (System.nanoTime() % 500000);

	/** A phone no other test uses. */
	static String freshPhone() {
		// Gives "13907" plus six digits, for example next = 42 → "13907000042", as long as next
		// stays below 1,000,000.
		return "13907" + String.format("%06d", next++);
	}

	/** Signs a fresh user in (city Beijing chosen) and opens the main screen. */
	static MainActivity main(String phone) {
		signIn(phone);
		// Writes a chosen city into the cache before the main screen opens.
		CacheManager.setStringValue("select_city", "北京");
		CacheManager.setLongValue("select_city_id", 110100L);
		return open(MainActivity.class);
	}

	/** The screen that the given one started, kept with its controller so it can be resumed. */
	static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails unless the started screen is of the expected class, then sets it up with its
		// intent, so getIntent() carries the caller's extras.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		settle();
		return c;
	}

	/** Back on the screen after another one closed: it reloads. */
	static void back(ActivityController<?> c) {
		c.pause().resume();
		settle();
	}

	/** The texts of a row's views. */
	static String row(ListView list, int position, int... ids) {
		// Builds a fresh row view from the adapter rather than reading a laid-out child, so any
		// position works whether or not it is on screen.
		View row = list.getAdapter().getView(position, null, list);
		String s = "";
		for (int id : ids) {
			s += ((TextView) row.findViewById(id)).getText() + " ";
		}
		// Texts are joined with one space each and the trailing space is trimmed. For example,
		// name and phone give "李四 13912345678".
		return s.trim();
	}

	static int background(ListView list, int position, int id) {
		View v = list.getAdapter().getView(position, null, list).findViewById(id);
		// Returns 0 when the view has no background. Otherwise the background must be a
		// ColorDrawable, and its colour is returned.
		return v.getBackground() == null ? 0 : ((ColorDrawable) v.getBackground()).getColor();
	}

	private static void fill(Activity add, String name, String phone) {
		((EditText) add.findViewById(R.id.et_contactname)).setText(name);
		((EditText) add.findViewById(R.id.et_contatctell)).setText(phone);
		// Saves right after filling, then settles so the server call and the form's reaction
		// finish before the test checks anything.
		add.findViewById(R.id.btn_save_contatct).performClick();
		settle();
	}

	/**
	 * Saves a contact through the server, with 0 in the id slot, and fails unless the server
	 * reports success. isDef "1" marks the default contact.
	 */
	static void saveContact(long user, String name, String phone, String isDef) {
		assertTrue(call((dao, h) -> dao.getuserContactSave(h, 0L, user, name, phone, isDef, Utils.getToken()))
				.getResultSuccess());
	}

	@Test
	public void addEditAndDeleteContact() {
		MainActivity main = main(freshPhone());
		main.findViewById(R.id.rb_hereabout).performClick();
		main.findViewById(R.id.ll_contact_person).performClick();
		ActivityController<ContactManActivity> c = started(main, ContactManActivity.class);
		ContactManActivity list = c.get();
		// iv_isempty is the placeholder a list with no contacts shows.
		assertEquals(View.VISIBLE, list.findViewById(R.id.iv_isempty).getVisibility());

		list.findViewById(R.id.btn_add_new_contact_man).performClick();
		Activity add = openNext(list);
		assertEquals("添加联系人", ((TextView) add.findViewById(R.id.tv_titleName)).getText().toString());
		// Ticking the default box before saving gives the new row the highlight colour checked
		// below.
		add.findViewById(R.id.cb_isdefault).performClick();
		fill(add, "李四", "13912345678");
		assertTrue(add.isFinishing());
		back(c);
		ListView rows = (ListView) list.findViewById(R.id.csv_contact_list);
		assertEquals(View.VISIBLE, list.findViewById(R.id.ll_noempty).getVisibility());
		assertEquals("李四 13912345678", row(rows, 0, R.id.tv_user_name, R.id.tv_user_tell));
		assertEquals(0xFFFFF2B7, background(rows, 0, R.id.rl_contact_item));

		// a tap on the row edits it
		rows.performItemClick(null, 0, 0);
		Activity edit = openNext(list);
		assertEquals("编辑联系人", ((TextView) edit.findViewById(R.id.tv_titleName)).getText().toString());
		assertEquals("13912345678", ((TextView) edit.findViewById(R.id.et_contatctell)).getText().toString());
		fill(edit, "王五", "13912345679");
		assertTrue(edit.isFinishing());
		back(c);
		// Still one row: the save edited the contact rather than adding a second one.
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("王五 13912345679", row(rows, 0, R.id.tv_user_name, R.id.tv_user_tell));

		// Clicks the row's delete holder on a fresh row view, so no swipe gesture is needed first.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.holder).performClick();
		confirm("是否删除联系人？");
		back(c);
		assertEquals(View.VISIBLE, list.findViewById(R.id.iv_isempty).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.ll_noempty).getVisibility());
	}

	@Test
	public void contactFormChecks() {
		signIn(freshPhone());
		ActivityController<ContactManActivity> c = Robolectric.buildActivity(ContactManActivity.class).setup();
		settle();
		ContactManActivity list = c.get();
		list.findViewById(R.id.btn_add_new_contact_man).performClick();
		Activity add = openNext(list);
		// Each case gives a name, a phone and the toast it must raise. The same form is refilled
		// for every case, because a rejected save leaves it open.
		String[][] cases = { { "", "13912345678", "联系人信息请填写完整" }, { "Li Si", "13912345678", "联系人姓名为汉字" },
				{ "李四", "1391234", "手机格式不正确" } };
		for (String[] k : cases) {
			fill(add, k[0], k[1]);
			assertEquals(k[2], ShadowToast.getTextOfLatestToast());
			assertFalse(add.isFinishing());
		}
		// nothing was saved
		back(c);
		// The list is still empty after reloading, so none of the rejected saves reached the
		// server.
		assertEquals(View.VISIBLE, list.findViewById(R.id.iv_isempty).getVisibility());
	}

	/** From the home page's door-to-door booking to its order step, for a user with a car. */
	static AppointmentKeepFitActivity doorOrder(MainActivity main, long user) {
		// Saves a default car for the user first, with 0 in the id slot and "1" as the default
		// flag. The booking's next step is reached only after this.
		assertTrue(call((dao, h) -> dao.getuserCarSave(h, 0L, user, 5021L, "京A12345", "1", "", Utils.getToken()))
				.getResultSuccess());
		main.findViewById(R.id.iv_door_appointment).performClick();
		Activity door = openNext(main);
		door.findViewById(R.id.btn_next).performClick();
		return started(door, AppointmentKeepFitActivity.class).get();
	}

	/** Picks the row; the picker closes and its caller gets the result. */
	static void pick(Activity caller, Activity picker, ListView rows, int position) {
		// Takes the intent the caller started for a result before the picker finishes. That intent
		// is needed to route the result back.
		Intent asked = shadowOf(caller).getNextStartedActivityForResult().intent;
		rows.performItemClick(null, position, position);
		assertTrue(picker.isFinishing());
		shadowOf(caller).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void pickContactForWashAndDoorBooking() {
		MainActivity main = main(freshPhone());
		// The id that signIn stored in the cache is read back here, for seeding the contacts.
		long user = CacheManager.getIntValue("user_id", 0);
		saveContact(user, "张三", "13911111111", "1");
		saveContact(user, "李四", "13922222222", "0");

		// car wash asks with activity_id 2
		main.findViewById(R.id.iv_carwash).performClick();
		Activity wash = openNext(main);
		wash.findViewById(R.id.rl_contanct).performClick();
		Activity picker = openNext(wash);
		ListView rows = (ListView) picker.findViewById(R.id.csv_contact_list);
		assertEquals("李四 13922222222", row(rows, 1, R.id.tv_user_name, R.id.tv_user_tell));
		pick(wash, picker, rows, 1);
		assertEquals(2, shadowOf(picker).getResultCode());
		// Note that the wash screen shows the name in iv_wash_contact_tell and the phone in
		// iv_wash_contact.
		assertEquals("李四", ((TextView) wash.findViewById(R.id.iv_wash_contact_tell)).getText().toString());
		assertEquals("13922222222", ((TextView) wash.findViewById(R.id.iv_wash_contact)).getText().toString());

		// door booking asks with activity_id 3 and its default contact marked
		AppointmentKeepFitActivity order = doorOrder(main, user);
		assertEquals("张三", ((TextView) order.findViewById(R.id.tv_contanct_name)).getText().toString());
		order.findViewById(R.id.rl_contant).performClick();
		picker = openNext(order);
		rows = (ListView) picker.findViewById(R.id.csv_contact_list);
		int dark = picker.getResources().getColor(R.color.dark_item);
		// Row 0 is the default contact 张三 and is drawn with dark_item. Row 1 has no background, so
		// the helper returns 0 for it.
		assertEquals(dark, background(rows, 0, R.id.rl_contact_item));
		assertEquals(0, background(rows, 1, R.id.rl_contact_item));
		pick(order, picker, rows, 1);
		assertEquals(3, shadowOf(picker).getResultCode());
		assertEquals("李四", ((TextView) order.findViewById(R.id.tv_contanct_name)).getText().toString());
		assertEquals("13922222222", ((TextView) order.findViewById(R.id.tv_contanct_tell)).getText().toString());
	}
}
