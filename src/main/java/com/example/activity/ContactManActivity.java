/*
 * Lists the signed-in user's contacts, fetched again from the server on every resume, in a swipe
 * list where each row can be edited or deleted. The activity_id intent extra chooses the mode.
 * When it is present, tapping a row returns that contact's name, phone and id to the caller, using
 * activity_id as the result code. When it is absent, tapping a row opens AddContactManActivity to
 * edit the contact. onResponseSuccess binds the parsed list to ContactManAdapter or shows the
 * empty image. A delete removes the row from the local list right after its request is sent. The
 * contact id for the edit screen travels through CacheManager under contatct_id.
 */
package com.example.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.demo.base.BaseActivity;
import com.example.demo.entity.UsercontatctList;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.UsercontactlistParser;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.HttpUtils_2;
import com.example.demo.util.Utils;
import com.example.demo.view.slideview.CustomSwipeListView;
import com.example.demo.view.slideview.SwipeItemView;
import com.dradera.yiyangche.R;

import java.util.List;

public class ContactManActivity extends BaseActivity {
	private CustomSwipeListView csv_contact_list;
	private Button btn_add_new_contact_man;
	private ImageView iv_menu;
	private LinearLayout ll_noempty;
	/**
	 * Set when a list response with at least one item arrives. The adapter is given this same list
	 * object, so its deletes also shrink this field's list.
	 */
	private List<UsercontatctList> cml;
	private ImageView iv_isempty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_man_activity);
		csv_contact_list = (CustomSwipeListView) findViewById(R.id.csv_contact_list);
		btn_add_new_contact_man = (Button) findViewById(R.id.btn_add_new_contact_man);
		btn_add_new_contact_man.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent add_cm = new Intent(ContactManActivity.this,
						AddContactManActivity.class);
				// Stores 0 in place of a row id, which marks the add path apart from the edit
				// paths; those store the chosen contact's id.
				CacheManager.setLongValue("contatct_id", 0L);
				startActivity(add_cm);

			}
		});

		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		
		iv_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}

		});
		ll_noempty=(LinearLayout) findViewById(R.id.ll_noempty);
		iv_isempty=(ImageView) findViewById(R.id.iv_isempty);
		if (getIntent().getStringExtra("activity_id")!=null) {
			// Picking mode: return the chosen contact to the caller
			csv_contact_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					Intent mIntent = new Intent();
					// arg2 is the tapped row's index in cml.
					mIntent.putExtra("contact_name", cml.get(arg2).getLinkman());
					mIntent.putExtra("contact_tell", cml.get(arg2).getMobilePhone());
					mIntent.putExtra("userId", cml.get(arg2).getId());
					// The caller's activity_id string is parsed as the result code, so it must
					// hold an integer. Otherwise Integer.valueOf throws NumberFormatException.
					ContactManActivity.this.setResult(Integer.valueOf(getIntent().getStringExtra("activity_id")), mIntent);
					ContactManActivity.this.finish();
				}
			}); 
		}else {
			
			csv_contact_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						final int arg2, long arg3) {
					Intent ap = new Intent(ContactManActivity.this,
							AddContactManActivity.class);
					Bundle b = new Bundle();
					// The id goes through CacheManager, while the name, phone and default flag
					// travel as extras.
					CacheManager.setLongValue("contatct_id", cml.get(arg2).getId());
					b.putString("link_man", cml.get(arg2).getLinkman());
					b.putString("mobile_phone", cml.get(arg2).getMobilePhone());
					b.putString("id_default", cml.get(arg2).getIsDef());
					ap.putExtras(b);
					startActivity(ap);
				}
			});
			
		}
		

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the list is reloaded after returning from the add or edit
		// screen.
		new YiYangCheDao(
				ContactManActivity.this).getuserContactList(
						new CommonJsonHttpResponseHandler(ContactManActivity.this),
				CacheManager.getIntValue("user_id", 0), Utils.getToken());
		// The dialog field set here is dismissed at the start of onResponseSuccess. A delete
		// reassigns the field with its own dialog.
		dialog = CommonFunction.ShowProgressDialog(ContactManActivity.this,
				ContactManActivity.this.getResources()
						.getString(R.string.loading), R.anim.frame_shunfeng);
		dialog.show();
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if (dialog != null) {
			dialog.dismiss();
		}
		// A failed result skips every view update, but the base handler is still called.
		boolean isResultSuccess = parser.getResultSuccess();

		if (isResultSuccess) {
			if (requestId == HttpUtils_2.REQUEST_USERCONTACTLIST) {
				// A non-empty result binds a fresh adapter and shows the list section. An empty
				// result shows only the empty image.
				if (parser.getResultArrayData().length()>0) {
					UsercontactlistParser up = (UsercontactlistParser) parser;
					cml = up.getUsercontatctList();
					csv_contact_list.setAdapter(new ContactManAdapter(
							ContactManActivity.this, cml));
					csv_contact_list.setVisibility(View.VISIBLE);
					iv_isempty.setVisibility(View.GONE);
					ll_noempty.setVisibility(View.VISIBLE);
				}else {
					iv_isempty.setVisibility(View.VISIBLE);
					ll_noempty.setVisibility(View.GONE);
				}
				
			} else if (requestId == HttpUtils_2.REQUEST_USERCONTACTDELETE) {
				// cml already lost the deleted row when the request was sent, so its size now
				// decides the view. For example, deleting the only contact leaves size 0 and shows
				// iv_isempty.
				if (cml.size()>0) {
					iv_isempty.setVisibility(View.GONE);
					ll_noempty.setVisibility(View.VISIBLE);
				}else {
					iv_isempty.setVisibility(View.VISIBLE);
					ll_noempty.setVisibility(View.GONE);
				}
				
			}

		}

		return super.onResponseSuccess(parser, requestId);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
	}

	@Override

	protected void initData() {
	}

	public class ContactManAdapter extends BaseAdapter {
		private Context context;

		/**
		 * The row whose controls are currently slid open. When a different row slides, this one is
		 * shrunk first, so only one row stays open.
		 */
		private SwipeItemView mLastSlideViewWithStatusOn;

		private List<UsercontatctList> cml;

		public ContactManAdapter(Context context, List<UsercontatctList> cml) {
			this.context = context;
			this.cml = cml;
		}

		@Override
		public int getCount() {
			return cml.size();
		}

		@Override
		public Object getItem(int position) {
			return cml.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ResourceAsColor") @Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			SwipeItemView view1 = (SwipeItemView) convertView;
			// Every call inflates a new row and wraps it in a new SwipeItemView.
			View itemView = LayoutInflater.from(context).inflate(
					R.layout.contact_man_item, null);
			SwipeItemView slideView = new SwipeItemView(context);
			slideView.setContentView(itemView);
			final ViewHolder holder = new ViewHolder(slideView);
			slideView.setOnSlideListener(new SwipeItemView.OnSlideListener() {

				@Override
				public void onSlide(View view, int status) {
					if (mLastSlideViewWithStatusOn != null
							&& mLastSlideViewWithStatusOn != view) {
						mLastSlideViewWithStatusOn.shrink();
					}

					if (status == SwipeItemView.SLIDE_STATUS_ON) {
						mLastSlideViewWithStatusOn = (SwipeItemView) view;
					}
				}
			});
			// Collapses the item held in CustomSwipeListView's static mFocusedItemView whenever a
			// row is bound.
			if (CustomSwipeListView.mFocusedItemView != null) {
				CustomSwipeListView.mFocusedItemView.shrink();
			}

			holder.tv_user_name.setText(cml.get(position).getLinkman());
			holder.tv_user_tell.setText(cml.get(position).getMobilePhone());
			// In picking mode, the row whose id equals the caller's userId extra is shaded
			// dark_item. Otherwise, the default contact, whose isDef is "1", gets a pale yellow
			// background.
			if (getIntent().getStringExtra("activity_id") != null) {
				if (getIntent().getExtras().getString("userId")!=null) {
					if (cml.get(position).getId()==Long.valueOf(getIntent().getExtras().getString("userId"))) {
						holder.rl_contact_item.setBackgroundColor(getResources().getColor(R.color.dark_item));
					}
				}
			}else {
				if (cml.get(position).getIsDef().equals("1")) {
					holder.rl_contact_item.setBackgroundColor(
							Color.rgb(255, 242, 183));
				}
			}

			// The edit icon does the same as tapping the row outside picking mode: it caches the
			// id and passes the other fields as extras.
			holder.edit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent ap = new Intent(ContactManActivity.this,
							AddContactManActivity.class);
					Bundle b = new Bundle();
					CacheManager.setLongValue("contatct_id", cml.get(position).getId());
					b.putString("link_man", cml.get(position).getLinkman());
					b.putString("mobile_phone", cml.get(position)
							.getMobilePhone());
					b.putString("id_default", cml.get(position).getIsDef());
					ap.putExtras(b);
					startActivity(ap);
				}
			});
			holder.deleteHolder.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Nothing is sent until the dialog's confirm listener runs.
					CommonFunction.ShowDefalutDialog(ContactManActivity.this,
							"删除联系人", "是否删除联系人？", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									new YiYangCheDao(
											ContactManActivity.this)
											.getuserContactDelete(
													new CommonJsonHttpResponseHandler(
															ContactManActivity.this),
													CacheManager.getIntValue("user_id", 0),
													cml.get(position).getId(),
													Utils.getToken());
									dialog = CommonFunction.ShowProgressDialog(
											ContactManActivity.this,
											ContactManActivity.this
													.getResources().getString(
															R.string.loading),
											R.anim.frame_shunfeng);
									dialog.show();
									// Removes the row without waiting for the response, using the
									// position captured when this row was bound.
									// notifyDataSetChanged then rebinds the rows, so their
									// listeners capture positions that match the shortened list.
									cml.remove(position);
									notifyDataSetChanged();
								}
							}).show();

				}
			});
			return slideView;
		}

		/**
		 * Finds the row widgets through the SwipeItemView, which holds the inflated
		 * contact_man_item content. deleteHolder is the view with id holder that starts a delete.
		 */
		class ViewHolder {
			TextView tv_user_name;
			TextView tv_user_tell;
			RelativeLayout rl_contact_item;
			public ViewGroup deleteHolder;
			ImageView edit;

			ViewHolder(View view) {
				tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
				tv_user_tell = (TextView) view.findViewById(R.id.tv_user_tell);
				rl_contact_item = (RelativeLayout) view
						.findViewById(R.id.rl_contact_item);
				deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
				edit = (ImageView) view.findViewById(R.id.iv_edit);
			}
		}

	}

}
