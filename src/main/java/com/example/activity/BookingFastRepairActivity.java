/*
 * Shows a booking screen where the user steps through days with back and forward arrows and picks
 * one of nine hourly slots, ten through eighteen. A Calendar field holds the shown day. The arrows
 * move it by one day and redraw the date label. Each slot click joins that day with the slot's own
 * label text into the selected-time text. Highlighting goes through a Handler: a click posts a
 * message whose code is the slot's hour, or 0 when the day changes, and handleMessage calls
 * setBackground, which recolors every slot in the views list.
 */
package com.example.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.demo.base.BaseActivity;
import com.example.demo.entity.FastRepairList;
import com.dradera.yiyangche.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BookingFastRepairActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_time;
	private LinearLayout ten;
	private LinearLayout eleven;
	private LinearLayout twelve;
	private LinearLayout thirteen;
	private LinearLayout fourteen;
	private LinearLayout fifteen;
	private LinearLayout sixteen;
	private LinearLayout seventeen;
	private LinearLayout eighteen;
	private ImageView iv_menu;
	private TextView show;

	private ImageView go_ahead;
	private ImageView go_back;
	/**
	 * The day being shown and booked. onCreate sets it to now, the arrows move it, and onClick
	 * reads it for every slot pick.
	 */
	private Calendar calendar;
	/**
	 * Receives the list passed under the "repair" intent extra in onCreate.
	 */
	private List<FastRepairList> person;

	// Highlights the time slot matching the message code; 0 clears the selection
	private Handler handler = new Handler() {
		// Each case maps a message code to the slot of that hour, so the codes sent from onClick
		// must match these cases. A code with no case does nothing.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10:
				setBackground(ten);
				break;
			case 11:
				setBackground(eleven);
				break;
			case 12:
				setBackground(twelve);

				break;
			case 13:
				setBackground(thirteen);
				break;
			case 14:
				setBackground(fourteen);
				break;
			case 15:
				setBackground(fifteen);
				break;
			case 16:
				setBackground(sixteen);
				break;
			case 17:
				setBackground(seventeen);
				break;
			case 18:
				setBackground(eighteen);
				break;
			case 0:
				setBackground(null);
			}
		}

	};
	private LinearLayout ll;
	private TextView tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.booking_fastrepair);
		// The calendar must be set before initView runs, because initView reads it to fill the
		// date label.
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		initView();
		initListener();
		// The unchecked cast expects a List of FastRepairList under "repair". If the extra is
		// missing, person is left null.
		person = (List<FastRepairList>) getIntent().getSerializableExtra(
				"repair");
	}

	/**
	 * Slots in hour order. setBackground walks this list, so a slot left out of it is never
	 * highlighted or reset.
	 */
	private ArrayList<View> views;

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {

	}

	private void initView() {
		show = (TextView) findViewById(R.id.tv_show);
		// Calendar.MONTH counts from 0, so January (0) is shown as 1.
		int temp_month = calendar.get(Calendar.MONTH) + 1;
		show.setText(calendar.get(Calendar.YEAR) + " —" + temp_month + " —"
				+ calendar.get(Calendar.DAY_OF_MONTH));
		go_ahead = (ImageView) findViewById(R.id.iv_go_ahead);
		go_back = (ImageView) findViewById(R.id.iv_go_back);
		go_ahead.setOnClickListener(this);
		go_back.setOnClickListener(this);
		tv_time = (TextView) findViewById(R.id.tv_time);
		ten = (LinearLayout) findViewById(R.id.ten);// 十点
		eleven = (LinearLayout) findViewById(R.id.eleven);// 十一点
		twelve = (LinearLayout) findViewById(R.id.twelve);// 十二点
		thirteen = (LinearLayout) findViewById(R.id.thirteen);// 十三点
		fourteen = (LinearLayout) findViewById(R.id.fourteen);// 十四点
		fifteen = (LinearLayout) findViewById(R.id.fifteen);// 十五点
		sixteen = (LinearLayout) findViewById(R.id.sixteen);// 十六点
		seventeen = (LinearLayout) findViewById(R.id.seventeen);// 十七点
		eighteen = (LinearLayout) findViewById(R.id.eighteen);// 十八点

		iv_menu = (ImageView) findViewById(R.id.iv_menu);

		ten.setOnClickListener(this);
		eleven.setOnClickListener(this);
		twelve.setOnClickListener(this);
		thirteen.setOnClickListener(this);
		fourteen.setOnClickListener(this);
		fifteen.setOnClickListener(this);
		sixteen.setOnClickListener(this);
		seventeen.setOnClickListener(this);
		eighteen.setOnClickListener(this);
		iv_menu.setOnClickListener(this);

		// Filled with the same instances that onClick passes on through the handler, so the
		// equality test in setBackground can match them.
		views = new ArrayList<View>();
		views.add(ten);
		views.add(eleven);
		views.add(twelve);
		views.add(thirteen);
		views.add(fourteen);
		views.add(fifteen);
		views.add(sixteen);
		views.add(seventeen);
		views.add(eighteen);
	}

	private void initListener() {

	}

	@Override
	public void onClick(View v) {
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		String hour;
		// Built fresh on each click from the calendar, so after arrow presses a slot pick uses the
		// shifted day.
		String time = year + " 年" + month + " 月" + day + " 日 ";
		switch (v.getId()) {
		case R.id.iv_menu:
			this.finish();
			break;
		case R.id.iv_go_back:
			// Clearing the highlight first keeps a slot chosen for the previous day from looking
			// selected on the new one.
			handler.sendEmptyMessage(0);
			int mDay = calendar.get(Calendar.DATE);
			// The default Calendar is lenient, so setting the day to 0 rolls back to the last day
			// of the previous month. For example, day 1 of month 3 becomes the last day of month
			// 2, and the same rollover carries across year boundaries.
			calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
			int Month = calendar.get(Calendar.MONTH) + 1;
			int mDays = calendar.get(Calendar.DAY_OF_MONTH);
			show.setText(calendar.get(Calendar.YEAR) + " —" + Month + " —" + mDays);
			break;
		case R.id.iv_go_ahead:
			handler.sendEmptyMessage(0);
			int mDay1 = calendar.get(Calendar.DATE);
			// Past the month's last day, the lenient Calendar rolls forward to day 1 of the next
			// month. For example, day 31 of month 1 becomes day 1 of month 2.
			calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
			int Month1 = calendar.get(Calendar.MONTH) + 1;
			int mDays1 = calendar.get(Calendar.DAY_OF_MONTH);
			show.setText(calendar.get(Calendar.YEAR) + " —" + Month1 + " —" + mDays1);
			break;
		case R.id.ten:
			handler.sendEmptyMessage(10);
			// The hour text comes from the slot's first child, which must be a TextView or the
			// cast throws. Whatever label the layout gives that child is appended after the date
			// part.
			hour = ((TextView) (ten.getChildAt(0))).getText().toString();
			time = time + hour;
			tv_time.setText(time);
			break;
		case R.id.eleven:
			handler.sendEmptyMessage(11);
			hour = ((TextView) (eleven.getChildAt(0))).getText().toString();
			time = time + hour;
			tv_time.setText(time);
			break;
		case R.id.twelve:
			handler.sendEmptyMessage(12);
			hour = ((TextView) (twelve.getChildAt(0))).getText().toString();
			time = time + hour;
			tv_time.setText(time);
			break;
		case R.id.thirteen:
			handler.sendEmptyMessage(13);
			hour = ((TextView) (thirteen.getChildAt(0))).getText().toString();
			time = time + hour;
			tv_time.setText(time);
			break;
		case R.id.fourteen:
			handler.sendEmptyMessage(14);
			hour = ((TextView) (fourteen.getChildAt(0))).getText().toString();
			time = time + hour;
			tv_time.setText(time);
			break;
		case R.id.fifteen:
			handler.sendEmptyMessage(15);
			hour = ((TextView) (fifteen.getChildAt(0))).getText().toString();
			time = time + hour;
			tv_time.setText(time);
			break;
		case R.id.sixteen:
			handler.sendEmptyMessage(16);
			hour = ((TextView) (sixteen.getChildAt(0))).getText().toString();
			time = time + hour;
			tv_time.setText(time);
			break;
		case R.id.seventeen:
			handler.sendEmptyMessage(17);
			hour = ((TextView) (seventeen.getChildAt(0))).getText().toString();
			time = time + hour;
			tv_time.setText(time);
			break;
		case R.id.eighteen:
			handler.sendEmptyMessage(18);
			hour = ((TextView) (eighteen.getChildAt(0))).getText().toString();
			time = time + hour;
			tv_time.setText(time);
			break;
		}
	}

	@SuppressLint("ResourceAsColor")
	private void setBackground(View view) {

		if (view == null) {
			for (int i = 0; i < views.size(); i++) {
				// The ll and tv fields are reused as scratch holders for each slot in turn.
				ll = (LinearLayout) views.get(i);
				tv = (TextView) ll.getChildAt(0);
				ll.setBackgroundResource(R.drawable.request_dialog_bg1);
				int b = getResources().getColor(R.color.common_grey);
				tv.setTextColor(b);
			}
			return;
		}
		for (int i = 0; i < views.size(); i++) {
			ll = (LinearLayout) views.get(i);
			tv = (TextView) ll.getChildAt(0);
			// View does not override equals, so this is an identity test: the argument must be one
			// of the instances in views. Any other view leaves every slot reset.
			if (views.get(i).equals(view)) {
				ll.setBackgroundResource(R.drawable.request_dialog_negative_bg_pressed);
				int b = getResources().getColor(R.color.common_white);
				tv.setTextColor(b);
			} else {
				ll.setBackgroundResource(R.drawable.request_dialog_bg1);
				int b = getResources().getColor(R.color.common_grey);
				tv.setTextColor(b);
			}
		}

	}
}
