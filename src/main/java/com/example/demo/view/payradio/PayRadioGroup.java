/*
 * Single-choice group of PayRadioPurified children, each cast without a type check. The starting
 * selection is the checkedButton attribute, or else the first child whose own checked attribute is
 * true. onFinishInflate gives id-less children generated ids and routes their clicks to check.
 * check stores the id, pushes it to every child through setChangeImg, then tells the listener.
 */
package com.example.demo.view.payradio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dradera.yiyangche.R;

/**
 * 支付方式的单选组：点击一个PayRadioPurified就选中它，其余的取消选中。
 */
public class PayRadioGroup extends LinearLayout {

	public interface OnCheckedChangeListener {
		void onCheckedChanged(PayRadioGroup group, int checkedId);
	}

	private int mCheckedId = View.NO_ID;
	private OnCheckedChangeListener mListener;

	public PayRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PayRidioGroup);
		// View.NO_ID when the attribute is absent.
		mCheckedId = a.getResourceId(R.styleable.PayRidioGroup_checkedButton, View.NO_ID);
		if (a.hasValue(R.styleable.PayRidioGroup_orientation)) {
			setOrientation(a.getInt(R.styleable.PayRidioGroup_orientation, VERTICAL));
		}
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			final PayRadioPurified child = (PayRadioPurified) getChildAt(i);
			if (child.getId() == View.NO_ID) {
				// Selection is tracked by id, so each child needs a distinct one.
				child.setId(View.generateViewId());
			}
			if (mCheckedId == View.NO_ID && child.isChecked()) {
				mCheckedId = child.getId();
			}
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// No same-id test exists, so clicking the already chosen child still notifies
					// the listener.
					check(child.getId());
				}
			});
		}
		// Syncs every child with mCheckedId, so only the matching child shows checked; with NO_ID,
		// children that got generated ids all show unchecked.
		setChildrenChecked();
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		mListener = listener;
	}

	public int getCheckedRadioButtonId() {
		return mCheckedId;
	}

	private void check(int id) {
		mCheckedId = id;
		setChildrenChecked();
		if (mListener != null) {
			mListener.onCheckedChanged(this, id);
		}
	}

	private void setChildrenChecked() {
		for (int i = 0; i < getChildCount(); i++) {
			((PayRadioPurified) getChildAt(i)).setChangeImg(mCheckedId);
		}
	}
}
