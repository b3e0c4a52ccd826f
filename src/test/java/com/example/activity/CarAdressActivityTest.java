/*
 * Exercises the address list and editor from three entry points: the main screen's location row,
 * CarAdressActivity built on its own, and the address row of a door-to-door order. region and save
 * drive the editor's region panel and street field, while saveAddress seeds addresses straight
 * through the DAO. Each editor's or picker's result is handed back to the list or order before its
 * rows are read.
 */
package com.example.activity;

import static com.example.activity.ContactManActivityTest.background;
import static com.example.activity.ContactManActivityTest.back;
import static com.example.activity.ContactManActivityTest.doorOrder;
import static com.example.activity.ContactManActivityTest.freshPhone;
import static com.example.activity.ContactManActivityTest.main;
import static com.example.activity.ContactManActivityTest.pick;
import static com.example.activity.ContactManActivityTest.row;
import static com.example.activity.ContactManActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.dradera.yiyangche.R;
import com.example.AppTestBase;
import com.example.demo.util.CacheManager;
import com.example.demo.util.Utils;

/** Service addresses listed, added, edited, deleted and picked, from the main screen on. */
public class CarAdressActivityTest extends AppTestBase {

	/** Chooses province, city and district by their places in the editor's region lists. */
	private static void region(Activity edit, int province, int city, int district) {
		// ll_select_address reveals the ll_select panel holding the province, city and district
		// lists.
		edit.findViewById(R.id.ll_select_address).performClick();
		settle();
		assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_select).getVisibility());
		((ListView) edit.findViewById(R.id.id_province)).performItemClick(null, province, province);
		((ListView) edit.findViewById(R.id.id_city)).performItemClick(null, city, city);
		// A negative district leaves it unchosen, so confirming shows the 请选择省、市、区 toast.
		if (district >= 0) {
			((ListView) edit.findViewById(R.id.id_district)).performItemClick(null, district, district);
		}
		// Confirms the choice into tv_address, e.g. 0, 0, 1 gives 北京市朝阳区.
		edit.findViewById(R.id.btn_select_city).performClick();
	}

	private static void save(Activity edit, String detail) {
		((EditText) edit.findViewById(R.id.et_addressdetail)).setText(detail);
		// settle lets the save request answer before the caller checks whether the editor
		// finished.
		edit.findViewById(R.id.btn_save_address).performClick();
		settle();
	}

	private static void saveAddress(long user, long areaId, String info, String isDef) {
		// Saves with an empty name and phone and fails the test if the server rejects the address.
		assertTrue(call((dao, h) -> dao.getuserAddressSave(h, 0L, user, "", "", areaId, "", info, isDef,
				Utils.getToken())).getResultSuccess());
	}

	@Test
	public void addEditAndDeleteAddress() {
		MainActivity main = main(freshPhone());
		// The nearby tab's location row opens this user's address list, empty at first.
		main.findViewById(R.id.rb_hereabout).performClick();
		main.findViewById(R.id.ll_where).performClick();
		ActivityController<CarAdressActivity> c = started(main, CarAdressActivity.class);
		CarAdressActivity list = c.get();
		assertEquals(View.VISIBLE, list.findViewById(R.id.iv_isempty).getVisibility());

		list.findViewById(R.id.btn_add_new_address).performClick();
		Activity add = openNext(list);
		assertEquals("添加地址", text(add, R.id.tv_titleName));
		region(add, 0, 0, 1);
		assertEquals("北京市朝阳区", text(add, R.id.tv_address));
		// Ticking default gives the saved row the highlight colour 0xFFFFF2B7.
		add.findViewById(R.id.cb_isdefault).performClick();
		save(add, "建国路1号");
		assertTrue(add.isFinishing());
		back(c);
		ListView rows = (ListView) list.findViewById(R.id.address_list);
		assertEquals("北京市朝阳区建国路1号", row(rows, 0, R.id.search_user_adress));
		assertEquals(0xFFFFF2B7, background(rows, 0, R.id.rl_car_item));

		// the edit icon opens the row in the editor
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.ib_edit).performClick();
		Activity edit = openNext(list);
		assertEquals("编辑地址", text(edit, R.id.tv_titleName));
		assertEquals("北京市朝阳区", text(edit, R.id.tv_address));
		assertEquals("建国路1号", text(edit, R.id.et_addressdetail));
		save(edit, "建国路2号");
		assertTrue(edit.isFinishing());
		back(c);
		// Editing replaced the row rather than adding a second one.
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("北京市朝阳区建国路2号", row(rows, 0, R.id.search_user_adress));
		assertEquals(0xFFFFF2B7, background(rows, 0, R.id.rl_car_item));

		// holder starts deletion, which takes effect only once the dialog is confirmed.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.holder).performClick();
		confirm("是否删除地址？");
		back(c);
		// With the only row gone, the empty image shows and the list part hides.
		assertEquals(View.VISIBLE, list.findViewById(R.id.iv_isempty).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.ll_noempty).getVisibility());
	}

	@Test
	public void addressFormChecks() {
		signIn(freshPhone());
		// Built directly, without the main screen, for the form checks.
		ActivityController<CarAdressActivity> c = Robolectric.buildActivity(CarAdressActivity.class).setup();
		settle();
		c.get().findViewById(R.id.btn_add_new_address).performClick();
		Activity add = openNext(c.get());
		// no district chosen
		region(add, 0, 0, -1);
		assertEquals("请选择省、市、区", ShadowToast.getTextOfLatestToast());
		// no area, then no street
		save(add, "建国路1号");
		assertEquals("地址信息请填写完整", ShadowToast.getTextOfLatestToast());
		// Clears the earlier toast, so the blank street must show the same message anew.
		ShadowToast.reset();
		region(add, 0, 0, 1);
		save(add, " ");
		assertEquals("地址信息请填写完整", ShadowToast.getTextOfLatestToast());
		// Rejected input keeps the editor open, and the list stays empty after its result.
		assertFalse(add.isFinishing());
		back(c);
		assertEquals(View.VISIBLE, c.get().findViewById(R.id.iv_isempty).getVisibility());
	}

	@Test
	public void pickAddressInChosenCityOnly() {
		MainActivity main = main(freshPhone());
		long user = CacheManager.getIntValue("user_id", 0);
		saveAddress(user, 110105L, "建国路1号", "1");
		saveAddress(user, 310115L, "世纪大道2号", "0");
		saveAddress(user, 110108L, "中关村3号", "0");
		// The door order fills in the default address first.
		AppointmentKeepFitActivity order = doorOrder(main, user);
		assertEquals("北京市朝阳区建国路1号", text(order, R.id.tv_wash_contact));
		order.findViewById(R.id.rl_address).performClick();
		Activity picker = openNext(order);
		ListView rows = (ListView) picker.findViewById(R.id.address_list);
		// Before any pick, row 0 has the dark_item colour and row 2 has none.
		assertEquals(picker.getResources().getColor(R.color.dark_item), background(rows, 0, R.id.rl_car_item));
		assertEquals(0, background(rows, 2, R.id.rl_car_item));

		// Row 1 is refused with a toast naming the chosen city 北京, and the picker stays open.
		rows.performItemClick(null, 1, 1);
		assertEquals("您当前选择的城市为“北京”，不能选择此城市之外的地址！", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());

		pick(order, picker, rows, 2);
		// The pick returns result code 5 and, as addresss_id, 110108, the area id that 中关村3号 was
		// saved with.
		assertEquals(5, shadowOf(picker).getResultCode());
		assertEquals("110108", shadowOf(picker).getResultIntent().getStringExtra("addresss_id"));
		assertEquals("中关村3号", text(order, R.id.tv_wash_contact));
	}
}
