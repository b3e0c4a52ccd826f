/*
 * One payment row: inflates payment_list_item into itself and fills the icon and name from the
 * logo and title attributes. It then shows the checked or unchecked image from mChecked.
 * PayRadioGroup reads isChecked during inflation to find the starting choice. After that it drives
 * the state through setChangeImg, which sets mChecked to whether the chosen id is this view's id.
 */
package com.example.demo.view.payradio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.yiyangche.R;

/**
 * 一种支付方式：图标、名称和选中标记。名称和图标来自XML属性title、logo，checked为初始选中。
 */
public class PayRadioPurified extends LinearLayout {

	private ImageView mCheck;
	private String mTitle;
	private boolean mChecked;

	public PayRadioPurified(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// attachToRoot is true, so the layout's views become children of this row.
		LayoutInflater.from(context).inflate(R.layout.payment_list_item, this, true);
		mCheck = (ImageView) findViewById(R.id.pay_check);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PayRidioButton);
		mTitle = a.getString(R.styleable.PayRidioButton_title);
		((ImageView) findViewById(R.id.pay_icon)).setImageDrawable(a.getDrawable(R.styleable.PayRidioButton_logo));
		mChecked = a.getBoolean(R.styleable.PayRidioButton_checked, false);
		// Recycled only after all three attributes have been read.
		a.recycle();
		((TextView) findViewById(R.id.pay_name)).setText(mTitle);
		showChecked();
	}

	/** 选中的id是自己时显示选中的图片，否则显示未选中的图片 */
	public void setChangeImg(int checkedId) {
		mChecked = checkedId == getId();
		showChecked();
	}

	/**
	 * The raw title attribute, null when it is not set.
	 */
	public String getTextTitle() {
		return mTitle;
	}

	boolean isChecked() {
		return mChecked;
	}

	private void showChecked() {
		// Only the image changes; mChecked has already been updated by the caller or constructor.
		mCheck.setImageResource(mChecked ? R.drawable.pay_ment_checked : R.drawable.check_state);
	}
}
