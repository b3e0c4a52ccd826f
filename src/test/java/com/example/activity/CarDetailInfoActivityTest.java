/*
 * Drives the car screens end to end: the list opened from the main screen, the add and edit form,
 * the brand, model and type chain that hands its choice back to the form, swipe-to-delete, and the
 * car picker that the door-to-door booking opens for a result. Cars are seeded straight through
 * the server API by saveCar. Each following screen is built by next() from the intent the previous
 * one started, so the click that starts a screen must come before next(). After a form closes,
 * pausing and resuming the list's controller makes the list load its rows again.
 */
package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dradera.yiyangche.R;
import com.example.AppTestBase;
import com.example.demo.responsepaser.UsercarlistParser;
import com.example.demo.util.CacheManager;
import com.example.demo.util.Utils;

/** My cars, from the account page's 我的车辆, and the car picker of the maintenance booking. */
public class CarDetailInfoActivityTest extends AppTestBase {

	@Test
	public void addEditAndDeleteCars() {
		long user = signIn("13960000001");
		// Seeded as not default ("0"), so once the next car is saved as default, only that car's
		// row is highlighted.
		saveCar(user, 2011L, "沪A11111", "0");
		Activity main = open(MainActivity.class);
		main.findViewById(R.id.ll_car).performClick();
		ActivityController<? extends Activity> listCtl = next(main);
		Activity list = listCtl.get();
		ListView cars = (ListView) list.findViewById(R.id.lv_car_detail);
		assertEquals(1, cars.getCount());

		// add: brand 丰田 through the side bar's F, model 卡罗拉, first type, back to the same form
		list.findViewById(R.id.btn_add_car_info).performClick();
		ActivityController<? extends Activity> formCtl = next(list);
		Activity form = formCtl.get();
		assertEquals("添加车辆", text(form, R.id.tv_titleName));
		// Side-bar index 5 reaches the 丰田 brand. chooseType comes back with the same form instance
		// resumed, so form still refers to a live screen.
		chooseType(formCtl, 5);
		assertEquals("丰田卡罗拉2019款 1.5L 自动", text(form, R.id.tv_car_brand));
		((TextView) form.findViewById(R.id.et_plateNo)).setText("京B12345");
		form.findViewById(R.id.cb_isdefault).performClick();
		form.findViewById(R.id.btn_save).performClick();
		settle();
		assertTrue(form.isFinishing());
		listCtl.pause().resume();
		settle();
		assertEquals(2, cars.getCount());
		assertRow(cars.getChildAt(0), "沪A11111", "宝马3系2019款 1.5L 自动", false);
		assertRow(cars.getChildAt(1), "京B12345", "丰田卡罗拉2019款 1.5L 自动", true);

		// edit: the typed plate stays when the user picks another type
		tap(cars, 1);
		formCtl = next(list);
		form = formCtl.get();
		assertEquals("编辑车辆", text(form, R.id.tv_titleName));
		assertEquals("京B12345", text(form, R.id.et_plateNo));
		((TextView) form.findViewById(R.id.et_plateNo)).setText("京C54321");
		// Index 0 reaches the 奥迪 brand. The plate typed just before must survive, because the same
		// form is brought back rather than a new one.
		chooseType(formCtl, 0);
		assertEquals("京C54321", text(form, R.id.et_plateNo));
		assertEquals("编辑车辆", text(form, R.id.tv_titleName));
		form.findViewById(R.id.btn_save).performClick();
		settle();
		assertTrue(form.isFinishing());
		listCtl.pause().resume();
		settle();
		assertEquals(2, cars.getCount());
		assertRow(cars.getChildAt(1), "京C54321", "奥迪A4L2019款 1.5L 自动", true);

		// slide the first row open, 删除, confirm: gone here and on the server
		View row = cars.getChildAt(0);
		// Starts 20 px inside the list's right edge, at the row's vertical middle. For a 480 px
		// wide list, x is 460 and the finger ends at 260, a 200 px swipe to the left.
		float x = cars.getWidth() - 20, y = row.getTop() + row.getHeight() / 2f;
		touch(cars, MotionEvent.ACTION_DOWN, x, y);
		touch(cars, MotionEvent.ACTION_MOVE, x - 60, y);
		touch(cars, MotionEvent.ACTION_MOVE, x - 200, y);
		touch(cars, MotionEvent.ACTION_UP, x - 200, y);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View holder = row.findViewById(R.id.holder);
		// The row is open when it has scrolled left by exactly the width of its hidden holder, the
		// area that acts as the delete button.
		assertEquals(holder.getWidth(), row.getScrollX());
		holder.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("是否删除车辆信息？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
		confirm.findViewById(R.id.confirm_btn).performClick();
		settle();
		// The row is gone right after the confirm, before any reload. The same count after the
		// reload below shows that the server dropped the car too.
		assertEquals(1, cars.getCount());
		listCtl.pause().resume();
		settle();
		assertEquals(1, cars.getCount());
		assertRow(cars.getChildAt(0), "京C54321", "奥迪A4L2019款 1.5L 自动", true);
	}

	@Test
	public void pickerReturnsTheTappedCar() {
		long user = signIn("13960000002");
		saveCar(user, 1011L, "京A10001", "1");
		saveCar(user, 6022L, "京A10002", "0");
		ActivityController<DoorMaintenanceAppointmentActivity> doorCtl = Robolectric
				.buildActivity(DoorMaintenanceAppointmentActivity.class).setup();
		settle();
		Activity door = doorCtl.get();
		door.findViewById(R.id.btn_reselect).performClick();
		// peekNextStartedActivity leaves the intent in place so next() can still take it. This
		// copy is needed later to route the result back.
		Intent toPicker = shadowOf(door).peekNextStartedActivity();
		Activity picker = next(door).get();
		ListView cars = (ListView) picker.findViewById(R.id.lv_car_detail);
		assertTrue(highlighted(cars.getChildAt(0)));
		assertFalse(highlighted(cars.getChildAt(1)));
		tap(cars, 1);
		assertTrue(picker.isFinishing());
		assertEquals(12, shadowOf(picker).getResultCode());
		Intent data = shadowOf(picker).getResultIntent();
		assertEquals("丰田凯美瑞2021款 2.0T 自动", data.getStringExtra("car_name"));
		assertEquals("京A10002", data.getStringExtra("car_no"));
		assertEquals(6022L, data.getLongExtra("carModelId", 0));
		// Reads the car's server id from the user's list. Index 1 assumes the server lists cars in
		// the order they were saved, which is also the order of the picker's rows.
		long carId = ((UsercarlistParser) call((dao, h) -> dao.getuserCarList(h, 1L, 100L, user, Utils.getToken())))
				.getCaruserList().get(1).getId();
		assertEquals(carId, data.getLongExtra("car_id", 0));
		// Delivers the picker's result to the booking screen under the intent that started the
		// picker, as the system would on return.
		shadowOf(door).receiveResult(toPicker, 12, data);
		settle();
		assertEquals("丰田凯美瑞2021款 2.0T 自动", text(door, R.id.tv_car_brand_detail));
	}

	@Test
	public void saveChecksBrandAndPlate() {
		long user = signIn("13960000003");
		ActivityController<AddCarInforActivity> formCtl = Robolectric.buildActivity(AddCarInforActivity.class).setup();
		Activity form = formCtl.get();
		((TextView) form.findViewById(R.id.et_plateNo)).setText("京B12345");
		form.findViewById(R.id.btn_save).performClick();
		assertEquals("车辆信息请填写完整", ShadowToast.getTextOfLatestToast());

		// the type list hands the chosen type over through the cache
		CacheManager.setLongValue("car_detail_info_id", 1011L);
		CacheManager.setStringValue("car_brand", "奥迪A4L2019款 1.5L 自动");
		// Pausing and resuming makes the form read the brand and type id from the cache, as it
		// does when it comes back from the type list.
		formCtl.pause().resume();
		((TextView) form.findViewById(R.id.et_plateNo)).setText("京12345");
		form.findViewById(R.id.btn_save).performClick();
		assertEquals("车牌号码格式不正确", ShadowToast.getTextOfLatestToast());
		settle();
		assertFalse(form.isFinishing());
		// An empty list on the server shows that neither rejected save was sent.
		assertEquals(0, ((UsercarlistParser) call((dao, h) -> dao.getuserCarList(h, 1L, 100L, user, Utils.getToken())))
				.getCaruserList().size());

		// brands out of reach: the screen's own loading text, and the side bar finds no letter
		Activity brands = unreachable(() -> open(CarDetailBrandActivity.class));
		assertEquals("加载中", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));
		View side = brands.findViewById(R.id.sidrbar);
		touch(side, MotionEvent.ACTION_DOWN, 10, side.getHeight() / 2f);
		assertEquals(-1, ((ListView) brands.findViewById(R.id.country_lvcountry)).getSelectedItemPosition());
	}

	/** Brand (by the side bar letter at index), first model, first type, and back to the form. */
	private static void chooseType(ActivityController<? extends Activity> formCtl, int letter) {
		Activity form = formCtl.get();
		form.findViewById(R.id.ll_car_brand).performClick();
		// The brand list covers the form, so the form is paused and stopped here. The restart()
		// call at the end needs it in the stopped state.
		formCtl.pause().stop();
		Activity brands = next(form).get();
		View side = brands.findViewById(R.id.sidrbar);
		// The side bar is split into 27 equal bands, and each touch aims at the middle of band
		// letter. For a 540 px tall bar and letter 5, y = 540 × 5.5 / 27 = 110.
		touch(side, MotionEvent.ACTION_DOWN, 10, side.getHeight() * (letter + 0.5f) / 27);
		touch(side, MotionEvent.ACTION_UP, 10, side.getHeight() * (letter + 0.5f) / 27);
		settle();
		ListView bl = (ListView) brands.findViewById(R.id.country_lvcountry);
		// The side-bar touch has selected the first brand under that letter. Clicking that
		// position opens the brand's model list.
		int at = bl.getSelectedItemPosition();
		bl.performItemClick(bl.getSelectedView(), at, at);
		Activity models = next(brands).get();
		assertEquals("车辆型号", text(models, R.id.tv_titleName));
		tap((ListView) models.findViewById(R.id.lv_car_model), 0);
		Activity types = next(models).get();
		tap((ListView) types.findViewById(R.id.lv_car_model), 0);
		Intent back = shadowOf(types).getNextStartedActivity();
		assertEquals(AddCarInforActivity.class.getName(), back.getComponent().getClassName());
		// the system brings back the open form and closes the lists above it
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
		// Replays what the system does for those flags: the existing form restarts and receives
		// the intent through onNewIntent instead of being created again, which keeps whatever was
		// typed into it.
		formCtl.restart().start().newIntent(back).resume();
	}

	/**
	 * Saves a car for the user through the server, with 0 in the id slot, and fails unless the
	 * server reports success. isDef is "1" for the default car and "0" otherwise.
	 */
	private static void saveCar(long user, long typeId, String plate, String isDef) {
		assertTrue(call((dao, h) -> dao.getuserCarSave(h, 0L, user, typeId, plate, isDef, "", Utils.getToken()))
				.getResultSuccess());
	}

	private static void assertRow(View row, String plate, String name, boolean isDefault) {
		assertEquals(plate, ((TextView) row.findViewById(R.id.tv_plate_number)).getText().toString());
		assertEquals(name, ((TextView) row.findViewById(R.id.tv_car_brand)).getText().toString());
		assertEquals(isDefault, highlighted(row));
	}

	/**
	 * True only when the background of rl_default_bg is a plain colour equal to dark_item. Any
	 * other drawable, or no drawable, gives false.
	 */
	private static boolean highlighted(View row) {
		Drawable bg = row.findViewById(R.id.rl_default_bg).getBackground();
		return bg instanceof ColorDrawable
				&& ((ColorDrawable) bg).getColor() == row.getResources().getColor(R.color.dark_item);
	}

	/**
	 * Sends one event with its down time and event time both set to now. Each call stands alone,
	 * so a gesture is built by calling it for down, the moves and up, in that order.
	 */
	private static void touch(View view, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/**
	 * getChildAt indexes the laid-out children, so it matches the adapter position only while the
	 * list is scrolled to its top.
	 */
	private static void tap(ListView list, int position) {
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	/**
	 * Takes the intent the given screen started last, loads the class that intent names, and
	 * builds and sets up that screen with it. Fails the test if nothing was started.
	 */
	private static ActivityController<? extends Activity> next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
			settle();
			return c;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
