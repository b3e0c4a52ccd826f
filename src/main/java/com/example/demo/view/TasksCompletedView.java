/*
 * Draws a filled circle, a grey track ring, a colored arc running clockwise from the top, and a
 * centered score text; setProgress stores new values and requests a redraw. The arc and the text
 * both use progress/100 times score, so moving progress from 0 to 100 grows them to the final
 * score.
 */
package com.example.demo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dradera.yiyangche.R;

/**
 * 体检得分的圆环：环按进度画到得分处，颜色随得分（小于60红色，小于100黄色，100绿色），中间是分数。
 */
public class TasksCompletedView extends View {

	private float mRadius;
	private float mStrokeWidth;
	private int mCircleColor;
	private int mRingColor;
	private int mSuccessColor;
	private int mDefaultColor;
	private int mYellowColor;
	private int mRedColor;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF mOval = new RectF();
	/**
	 * volatile because setProgress may run on another thread while onDraw reads these on the UI
	 * thread.
	 */
	private volatile int mProgress;
	private volatile float mScore;

	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TasksCompletedView);
		// 0 means no fixed radius, so onDraw fits the circle to the view instead.
		mRadius = a.getDimension(R.styleable.TasksCompletedView_radius, 0);
		mStrokeWidth = a.getDimension(R.styleable.TasksCompletedView_strokeWidth, 8 * density);
		mCircleColor = a.getColor(R.styleable.TasksCompletedView_circleColor, Color.WHITE);
		mRingColor = a.getColor(R.styleable.TasksCompletedView_ringColor, Color.LTGRAY);
		mSuccessColor = a.getColor(R.styleable.TasksCompletedView_successColor, 0xFF2EAA4A);
		mDefaultColor = a.getColor(R.styleable.TasksCompletedView_defaultColor, Color.DKGRAY);
		mYellowColor = a.getColor(R.styleable.TasksCompletedView_yellowColor, 0xFFF0A020);
		mRedColor = a.getColor(R.styleable.TasksCompletedView_redColor, 0xFFE03C31);
		// recycle hands the TypedArray back for reuse, so it must not be read after this.
		a.recycle();
	}

	/** progress为0到100，score为得分的比例0到1；可在非UI线程调用 */
	public void setProgress(int progress, float score) {
		mProgress = progress;
		mScore = score;
		// postInvalidate is the redraw request that may be made from any thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// For example, a 200x160 view with stroke 8 gives min(100, 80) - 8 = 72, leaving room for
		// the stroke's outer half.
		float radius = mRadius > 0 ? mRadius : Math.min(cx, cy) - mStrokeWidth;
		// For example, progress 50 and score 0.8 give 0.4, which draws a 144 degree arc and the
		// text 40分.
		float fraction = mProgress / 100f * mScore;
		// The color follows the final score rather than the animated fraction, so it stays fixed
		// while the ring grows.
		int color = mScore < 0.6f ? mRedColor : mScore < 1f ? mYellowColor : mSuccessColor;

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(mCircleColor);
		canvas.drawCircle(cx, cy, radius, mPaint);

		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(mStrokeWidth);
		mPaint.setColor(mRingColor);
		canvas.drawCircle(cx, cy, radius, mPaint);
		mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		mPaint.setColor(color);
		canvas.drawArc(mOval, -90, 360 * fraction, false, mPaint);

		mPaint.setStyle(Paint.Style.FILL);
		// Until progress is above 0, the text uses the default color.
		mPaint.setColor(mProgress > 0 ? color : mDefaultColor);
		mPaint.setTextSize(radius / 2);
		mPaint.setTextAlign(Paint.Align.CENTER);
		String text = Math.round(fraction * 100) + "分";
		// Shifting by half of descent plus ascent centers the glyphs on cy, because ascent is
		// negative.
		canvas.drawText(text, cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
	}
}
