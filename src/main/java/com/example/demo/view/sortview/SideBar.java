/*
 * Vertical letter index: onDraw spaces the 27 labels evenly over the view's height and highlights
 * the touched one. dispatchTouchEvent maps the finger's Y to a label and reports each newly
 * touched label to the listener and the overlay TextView. Lifting or cancelling clears the
 * highlight and hides the overlay, and every touch is consumed.
 */
package com.example.demo.view.sortview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dradera.yiyangche.R;

/**
 * 右侧字母索引条: touching a letter reports it and shows it in the overlay TextView.
 */
public class SideBar extends View {

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z", "#" };

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	private int choose = -1;
	private Paint paint = new Paint();
	private TextView mTextDialog;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each label gets an equal slice: 540 px high gives 20 px per letter.
		float singleHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.rgb(0xE6, 0x4A, 0x19) : Color.DKGRAY);
			// Subtracting half of ascent plus descent centres the text vertically on the middle of
			// its slice.
			canvas.drawText(LETTERS[i], getWidth() / 2f, singleHeight * (i + 0.5f)
					- (paint.ascent() + paint.descent()) / 2, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Y 250 in a 540 px view gives 250 / 540 * 27 = 12.5, truncated to 12, which is "M".
		int c = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			setBackgroundResource(R.drawable.sidebar_background);
			// Only a change of label triggers callbacks, so holding one letter does not repeat
			// them; indexes outside 0 to 26 are ignored.
			if (c != choose && c >= 0 && c < LETTERS.length) {
				choose = c;
				if (onTouchingLetterChangedListener != null) {
					onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
				}
				if (mTextDialog != null) {
					mTextDialog.setText(LETTERS[c]);
					mTextDialog.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
		invalidate();
		// Returning true keeps this view receiving the rest of the gesture.
		return true;
	}
}
