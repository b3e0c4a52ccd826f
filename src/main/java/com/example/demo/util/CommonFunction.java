/*
 * Static helpers build Android dialogs and toasts and check the cached login flag. Methods that
 * create `new Dialog(context, style)` inflate a project layout, fill text views found by id, and
 * wire buttons so the caller's listener runs first and the dialog is cancelled after. They return
 * the dialog unshown, so the caller must call `show()`. `ShowDialog`, `ShowDialogWithFinish` and
 * the `AlertDialog` form of `ShowDialogWithFinishAndAction` show the dialog themselves before
 * returning it. `getFontSize` scales a text size from screen dimensions, and `isJumpActivity`
 * either passes or opens the login screen.
 */
package com.example.demo.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.activity.LoginActivity;
import com.dradera.yiyangche.R;

/**
 * 公用方法模块
 * 
 * 
 */
public class CommonFunction {

	private static EditText et_date;
	private static EditText et_persion;
	private static EditText edit_text;
	private static TextView text_view;
	private static TextView tv_title;
	private static ImageView clear_date;
	private static ImageView clear_persion;
	private static int BigIndex = 100;

	/**
	 * 带加载动画的对话框(不自动显示)
	 * 
	 * @param context
	 * @param Message
	 * @param mResid
	 *            动画资源
	 * @return
	 */
	public static Dialog ShowProgressDialog(Context context, String Message, int mResid) {
		System.gc();
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.dialog);
		TextView view = (TextView) dialog.findViewById(R.id.message);
		view.setText(Message);
		ImageView mImageView = (ImageView) dialog.findViewById(R.id.loadingIv);
		mImageView.setBackgroundResource(mResid);
		// The cast requires `mResid` to be an animation-list drawable; any other drawable type
		// throws `ClassCastException` here.
		final AnimationDrawable mAnimation = (AnimationDrawable) mImageView.getBackground();
		// Starting is posted to the view's message queue so it runs once the view is attached;
		// starting it during setup may leave the animation on its first frame.
		mImageView.post(new Runnable() {
			public void run() {
				mAnimation.start();
			}
		});
		// The back key cannot dismiss this dialog, so the caller must dismiss it when the work it
		// covers ends.
		dialog.setCancelable(false);
		return dialog;
	}

	public static Dialog ShowSignDialog(Context context, String Message, int mResid) {
		System.gc();
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.sign_dialog);
		TextView view = (TextView) dialog.findViewById(R.id.message);
		ImageView mImageView = (ImageView) dialog.findViewById(R.id.loadingIv);
		mImageView.setBackgroundResource(mResid);
		// Unlike the progress dialog, this one can be closed with the back key.
		dialog.setCancelable(true);
		return dialog;
	}

	public static Dialog ShowCustomDialog(Context context, View view) {
		// Returned unshown; with a null custom title and no title set, only the given view is
		// displayed.
		return new AlertDialog.Builder(context).setCustomTitle(null).setView(view).create();
	}

	/**
	 * 自定义对话框
	 * 
	 * @param context
	 * @param view
	 * @return
	 */
	public static Dialog ShowCustomDialogAlert(Context context, View view) {
		return new AlertDialog.Builder(context).setView(view).create();
	}

	/**
	 * 显示消息对话框
	 * 
	 * @param context
	 *            上下文
	 * @param resID
	 *            消息ID
	 */
	public static AlertDialog ShowDialog(Context context, int resID) {
		// A null button listener means the button only dismisses the dialog.
		AlertDialog dialog = new AlertDialog.Builder(context).setCustomTitle(null).setMessage(resID).setPositiveButton("确定", null)
				.create();
		dialog.show();
		return dialog;
	}

	/**
	 * 显示消息对话框,Context为Activity
	 * 
	 * @param context
	 *            上下文
	 * @param Message
	 *            消息文字
	 */
	public static AlertDialog ShowDialog(Context context, String Message) {
		// Passing a null title gives a dialog with a message only.
		return ShowDialog(context, null, Message);
	}

	public static AlertDialog ShowDialog(Context context, String title, String Message) {
		AlertDialog dialog = null;
		// Any exception from building or showing is swallowed. If `create()` fails the caller gets
		// null; if `show()` fails, for example when the context cannot host a window, the caller
		// gets the unshown dialog.
		try {
			dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(Message).setPositiveButton("确定", null).create();
			dialog.show();
		} catch (Exception e) {
		}
		return dialog;
	}

	public static Dialog ShowDialog(Context context, View view) {
		Dialog dialog = new AlertDialog.Builder(context).create();
		try {
			// `show()` runs before `setContentView` because an `AlertDialog` installs its own
			// content when first shown; setting the view afterwards replaces that default content
			// with the caller's view.
			dialog.show();
			Window window = dialog.getWindow();
			window.setContentView(view);
		} catch (Exception e) {
		}
		return dialog;
	}

	/**
	 * 显示消息对话框,按钮执行finish方法
	 * 
	 * @param context
	 *            上下文
	 * @param resID
	 *            消息
	 */
	public static AlertDialog ShowDialogWithFinish(final Context context, int resID) {
		// Not cancelable, so the back key cannot close the dialog without finishing the activity.
		AlertDialog dialog = new AlertDialog.Builder(context).setCustomTitle(null).setMessage(resID)
				.setPositiveButton(R.string.Ensure, new DialogInterface.OnClickListener() {

					// The context must be an `Activity`; any other context throws
					// `ClassCastException` when the button is pressed.
					public void onClick(DialogInterface dialog, int which) {
						((Activity) context).finish();
					}
				}).setCancelable(false).create();
		dialog.show();
		return dialog;
	}

	/**
	 * 显示消息对话框,按钮执行finish方法
	 * 
	 * @param context
	 *            上下文
	 * @param Message
	 *            消息
	 */
	public static AlertDialog ShowDialogWithFinish(final Context context, String Message) {
		// Unlike the resource-id overload, this dialog stays cancelable, so the back key closes it
		// without finishing the activity.
		AlertDialog dialog = new AlertDialog.Builder(context).setCustomTitle(null).setMessage(Message)
				.setPositiveButton(R.string.Ensure, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						((Activity) context).finish();
					}
				}).create();
		dialog.show();
		return dialog;
	}

	/**
	 * 显示消息对话框,按钮执行onclick后关闭对话框
	 * 
	 * @param context
	 * @param Message
	 * @param text
	 * @param onclickListener
	 * @return
	 */
	public static Dialog ShowDialogWithFinishAndAction(final Context context, String Message, String text,
			final View.OnClickListener onclickListener) {
		System.gc();
		// Returned unshown. Only `cancel_btn` is wired: the optional listener runs first, then the
		// dialog is cancelled.
		final Dialog dialog = new Dialog(context, R.style.mystyle);
		dialog.setContentView(R.layout.custom_button_dialog);
		TextView msg = (TextView) dialog.findViewById(R.id.tv_title);
		msg.setText(Message);
		dialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (onclickListener != null)
					onclickListener.onClick(v);
				dialog.cancel();
			}
		});
		return dialog;
	}

	public static Dialog ShowNoButtonDialog(Context context, String title, String content) {
		System.gc();
		final Dialog dialog = new Dialog(context, R.style.mystyle);
		dialog.setContentView(R.layout.custom_nobutton_dialog);
		// The title is optional; when null, the title view keeps whatever visibility the layout
		// gives it.
		if (title != null) {
			TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(title);
		}
		TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
		// `content` must be non-null. Text longer than 30 characters is left-aligned and shorter
		// text is centred, e.g. a 31-character message goes left and a 30-character one is
		// centred.
		if (content.length() > 30)
			tv_content.setGravity(Gravity.LEFT);
		else
			tv_content.setGravity(Gravity.CENTER_HORIZONTAL);
		tv_content.setText(content);
		return dialog;
	}

	/**
	 * `onclick` becomes the positive button's handler. `dismissListener` fires on every dismissal,
	 * including the one that follows a button press.
	 */
	public static AlertDialog ShowDialogWithFinishAndAction(final Context context, String Message,
			DialogInterface.OnClickListener onclick, DialogInterface.OnDismissListener dismissListener) {
		AlertDialog dialog = new AlertDialog.Builder(context).setCustomTitle(null).setMessage(Message)
				.setPositiveButton(R.string.Ensure, onclick).create();
		if (dismissListener != null)
			dialog.setOnDismissListener(dismissListener);
		dialog.show();

		return dialog;
	}

	/**
	 * 显示吐丝
	 * 
	 * @param context
	 *            上下文
	 * @param resID
	 *            消息ID
	 */
	public static void ShowToast(Context context, int resID) {
		Toast.makeText(context, resID, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示吐丝
	 * 
	 * @param context
	 *            上下文
	 * @param messaString
	 *            消息 字符串
	 */
	public static void ShowToast(Context context, String messaString) {
		Toast.makeText(context, messaString, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示View类型的吐丝
	 * 
	 * @param context
	 * @param view
	 */
	public static void ShowToast(Context context, View view) {
		// The toast is made with null text and its default view is then replaced by the caller's
		// view.
		Toast toast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}

	/**
	 * 弹出带有标题和内容的Dfalutalog
	 * 
	 * @param context
	 * @param Message
	 *            dialog标题
	 * @param content
	 *            内容
	 * 
	 * @return
	 */
	public static Dialog ShowDefalutDialog(final Context context, String Message, String content,
			final View.OnClickListener onclickListener) {
		System.gc();
		final Dialog dialog = new Dialog(context, R.style.mystyle);
		dialog.setContentView(R.layout.custom_default_dialog);
		TextView msg = (TextView) dialog.findViewById(R.id.tv_title);
		msg.setText(Message);
		// The content view is only made visible and filled when `content` is non-null.
		if (content != null) {
			TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_content);
			tv_msg.setVisibility(View.VISIBLE);
			tv_msg.setText(content);
		}
		dialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Cancel only closes the dialog; it never calls the caller's listener.
				dialog.cancel();
			}
		});
		dialog.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The confirm button runs the optional listener before cancelling the dialog.
				if (onclickListener != null)
					onclickListener.onClick(v);
				dialog.cancel();
			}
		});
		return dialog;
	}

	public static Dialog ShowDefalutDialogAll(final Context context, String Message, String content,
			final View.OnClickListener onclickListener) {
		System.gc();
		final Dialog dialog = new Dialog(context, R.style.mystyle);
		dialog.setContentView(R.layout.custom_default_all_dialog);
		TextView msg = (TextView) dialog.findViewById(R.id.tv_title);
		msg.setText(Message);
		
		// Both buttons get fixed labels meaning payment failed and payment succeeded, overriding
		// the layout's text.
		TextView cancel= (TextView) dialog.findViewById(R.id.cancel_btn);
		cancel.setText("支付失败");
		TextView confirm= (TextView) dialog.findViewById(R.id.confirm_btn);
		confirm.setText("支付成功");
		
		if (content != null) {
			TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_content);
			tv_msg.setVisibility(View.VISIBLE);
			tv_msg.setText(content);
		}
		dialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Both buttons call the same listener, so it must tell them apart through the
				// clicked view, for example by comparing `v.getId()` with `cancel_btn` or
				// `confirm_btn`.
				if (onclickListener != null)
					onclickListener.onClick(v);
				dialog.cancel();
			}
		});
		dialog.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (onclickListener != null)
					onclickListener.onClick(v);
				dialog.cancel();
			}
		});
		return dialog;
	}


	/**
	 * The text size is the larger screen dimension times 5/320, with a floor of 14; equal sides
	 * use `height`. E.g. 1080×1920 gives 1920*5/320 = 30. A screen of 480×800 gives 12.5,
	 * truncated to 12, then raised to 14.
	 */
	public static int getFontSize(int width, int height) {
		int fontSize = 0;
		if (width > height)
			fontSize = (int) (width * 5 / 320f);
		else
			fontSize = (int) (height * 5 / 320f);
		if (fontSize < 14)
			fontSize = 14;
		return fontSize;
	}

	/**
	 * 带开始，结束用语的searchCondition
	 * 
	 */
	public static interface OninputCompleteListener {
		public void searchCondition(String text, String suffix);
	}

	public static interface OnEditTextCompleteListener {
		public void SubmitText(String text, String custom);
	}

	/**
	 * 判断权限 true-->有权限 false-->无权限 跳转到登录界面
	 * 
	 * @param activity
	 * @return
	 */
	public static Boolean isJumpActivity(Activity activity) {
		// A missing `login_status` key defaults to false, so it counts as logged out.
		boolean loginStatus = Boolean.valueOf(CacheManager.getBooleanValue("login_status", false));
		if (loginStatus) {
			return true;
		} else {
			// The login screen is started without finishing the caller, so a caller receiving
			// false should stop its own action.
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			return false;
		}
	}

}
