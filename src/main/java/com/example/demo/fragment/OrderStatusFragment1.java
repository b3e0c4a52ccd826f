/*
 * Lists the signed-in user's orders with the filter "1" in a pull-to-refresh list of pages of
 * three, and lets each row open its details, start a payment or open the appraisal screen. List
 * requests come from onResume, onRefresh and onLoadMore; their replies arrive in
 * onResponseSuccess, which closes the shared progress dialog and acts on the request id. A first
 * page replaces all_items and gets a new adapter, while a further page is appended to all_items,
 * which the adapter then shows. onLoadMore advances the shared page counter start, and a failed
 * load-more steps it back.
 */
package com.example.demo.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.activity.OrderAppraiseActivity;
import com.example.activity.PaymentDetailActivity;
import com.example.demo.base.BaseFragment;
import com.example.demo.entity.OrderStatusList;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.OrderlistParser;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.HttpUtils_2;
import com.example.demo.util.Utils;
import com.example.demo.view.XListView;
import com.dradera.yiyangche.R;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusFragment1 extends BaseFragment implements XListView.IXListViewListener {
	/**
	 * Orders loaded so far in row order; item clicks read from it, so it must match the rows
	 * shown.
	 */
	private List<OrderStatusList> all_items = new ArrayList<OrderStatusList>();
	private XListView mListView;
	private static int refreshCnt = 0;
	private List<OrderStatusList> items;
	private Handler mHandler;
	private OrderStatusAdapter adapter;
	/**
	 * Last page asked for by load-more; set back to 1 whenever page 1 is fetched.
	 */
	private Long start=1L;
	/**
	 * Page length for every list request and the bar for spotting the last page.
	 */
	private long pageSize=3L;
	private LinearLayout ll_login;
	private ImageView iv_isempty;
	/**
	 * Channel chosen by the most recent pay-button click.
	 */
	private String payway="";
	/**
	 * Used with getActivity().startActivityForResult, so the host activity receives the payment
	 * result.
	 */
	public static final int REQUEST_ORDER_CODE_PAYMENT = 10;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.order_status_list, container,
				false);

		mListView = (XListView) view.findViewById(R.id.lv_order_status);
		iv_isempty=(ImageView) view.findViewById(R.id.iv_isempty);

		// Tapping a row opens its payment details, with the order id passed as an extra and also
		// stored in CacheManager.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent make_order = new Intent(getActivity(),
						PaymentDetailActivity.class);
				Bundle b=new Bundle();
				// position is offset by the list header
				b.putLong("order_id",all_items.get(position-1).getId());
				CacheManager.setLongValue("order_id", all_items.get(position-1).getId());
				make_order.putExtras(b);
				startActivity(make_order);
			}
			
		});

		mListView.setXListViewListener(this);
		// Built on the main thread; delays refresh and load-more work and is emptied in
		// onDestroyView.
		mHandler = new Handler();
		
		return view;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Every resume restarts paging at page 1, so the next load-more asks for page 2.
		start=1L;
		
		// With no cached user id (default 0) no request goes out and the current rows stay.
		if (CacheManager.getIntValue("user_id",0)!=0) {
			
			YiYangCheDao dao = new YiYangCheDao(getActivity());
		// Page 1 request; the leading argument is 1L here and in onRefresh, 2L in onLoadMore.
		dao.getOrderList(new CommonJsonHttpResponseHandler(this), 1L, 1L,pageSize,CacheManager.getIntValue("user_id",0),"1",Utils.getToken());
		
		dialog = CommonFunction.ShowProgressDialog(
				getActivity(),
				getResources().getString(
						R.string.loading), R.anim.frame_shunfeng);
		dialog.show();}
	}

	@Override
	protected View initView(LayoutInflater inflater, Bundle savedInstanceState) {
		return null;
	}

	@Override
	protected void initData() {
	}
	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		// The single dialog field is shared, so each reply dismisses the most recently shown
		// dialog.
		if (dialog != null) {
			dialog.dismiss();
		}
		if (parser.getResultSuccess()) {
			if (requestId == HttpUtils_2.REQUEST_ORDERLIST1) {

				// With no rows on page 1 the empty image replaces the list.
				if (parser.getResultArrayData().length() > 0) {
					mListView.invalidateViews();
					OrderlistParser op = ((OrderlistParser) parser);
					items = op.getOrderStatusList();
					// The list is emptied first so a refresh does not repeat rows.
					all_items.removeAll(all_items);
					all_items.addAll(items);
					// Example: 3 rows with pageSize 3 keep pull-to-load on; 1 row turns it off.
					if (items.size() < pageSize)
						mListView.setPullLoadEnable(false);
					else
						mListView.setPullLoadEnable(true);
					// Starts on the parsed list; setRefresh later moves it to all_items.
					adapter = new OrderStatusAdapter(getActivity(), items);
					mListView.setAdapter(adapter);
					mListView.setVisibility(View.VISIBLE);
					iv_isempty.setVisibility(View.GONE);
				}else {
					iv_isempty.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
				}
					// Ends the pull indicators for empty and non-empty pages alike.
					onLoad();
			}else if(requestId==HttpUtils_2.REQUEST_ORDERLIST2){
				OrderlistParser op = ((OrderlistParser) parser);
				items = op.getOrderStatusList();
				// A short extra page, e.g. 0 rows, marks the end and leaves all_items unchanged.
				if (items.size() < pageSize)
					mListView.setPullLoadEnable(false);
				else
					mListView.setPullLoadEnable(true);
				all_items.addAll(items);
				if (all_items.size() > 0) {
					mListView.setVisibility(View.VISIBLE);
					iv_isempty.setVisibility(View.GONE);
				} else {
					iv_isempty.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
				}
				// Needs the adapter from an earlier non-empty page 1; after this it shows
				// all_items.
				adapter.setRefresh(all_items);
				onLoad();
			}else if (requestId==HttpUtils_2.REQUEST_PAYMENT){
				Intent intent = new Intent();
	            String packageName = getActivity().getPackageName();
	            // Targets the payment screen by its class name in this app's package.
	            ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
	            intent.setComponent(componentName);
	            // Passes the server's charge object as a JSON string in this extra.
	            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", parser.getResultobjData().toString());
	            getActivity().startActivityForResult(intent, REQUEST_ORDER_CODE_PAYMENT);
			}
		} else {
			// A failed page stops the pull indicators, and a failed load-more asks for the same
			// page next time.
			if (requestId == HttpUtils_2.REQUEST_ORDERLIST2) {
				start--;
			}
			onLoad();
		}
		return super.onResponseSuccess(parser, requestId);
	}
	/**
	 * Fills each row from an order and decides its action button by status and pay way.
	 */
	public class OrderStatusAdapter extends BaseAdapter {

		private Context context;

		private List<OrderStatusList> osl;
		
		class ViewHolder{
			TextView tv_order_type;
			TextView tv_order_status;
			TextView tv_order_price;
			TextView tv_order_time;
			Button btn_action;
			TextView tv_order_no;
			TextView tv_order_type_name;
		}


		public OrderStatusAdapter(Context context,List<OrderStatusList> osl) {
			this.context = context;
			this.osl = osl;
		}
		
		/**
		 * Points the adapter at a new list and refreshes the rows.
		 */
		public void setRefresh(List<OrderStatusList> osl) {
			this.osl = osl;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return osl.size();
		}

		@Override
		public Object getItem(int position) {
			return osl.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a row and caches its children in a ViewHolder tag, or takes the holder from
			// a recycled row.
			if (convertView == null) {
				convertView = (LayoutInflater.from(context)).inflate(
						R.layout.order_status_list_item, null);

				holder = new ViewHolder();
				holder.tv_order_status = (TextView) convertView
						.findViewById(R.id.tv_order_status);
				holder.tv_order_price = (TextView) convertView
						.findViewById(R.id.tv_order_price);
				holder.tv_order_type = (TextView) convertView
						.findViewById(R.id.tv_order_type);
				holder.tv_order_time = (TextView) convertView
						.findViewById(R.id.tv_order_time);
				holder.tv_order_no = (TextView) convertView
						.findViewById(R.id.tv_order_no);
				holder.btn_action=(Button)convertView
						.findViewById(R.id.btn_action);
				holder.tv_order_type_name=(TextView) convertView
						.findViewById(R.id.tv_order_type_name);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_order_type.setText(osl.get(position).getServiceTypeName());
			holder.tv_order_no.setText(osl.get(position).getOrderNo());
			holder.tv_order_status.setText(osl.get(position).getOrderStatusInfo());
			holder.tv_order_price.setText("￥"+osl.get(position).getOrderPayPrice().toString());
			holder.tv_order_time.setText(osl.get(position).getAppointmentDate());
			holder.tv_order_type_name.setText("("+osl.get(position).getOrderTypeName()+")");
			// A pay button shows for status "0" with pay way "1" or "4", an appraisal button for
			// status "5", and no button otherwise, so a recycled row never keeps a stale one.
			if(osl.get(position).getOrderStatus().equals("0")){
				if((osl.get(position).getPayWay().equals("1"))||(osl.get(position).getPayWay().equals("4"))){
					holder.btn_action.setVisibility(View.VISIBLE);
					holder.btn_action.setText("去付款");
					holder.btn_action.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Turns pay way "1" into "wx" and "4" into "alipay".
							if(osl.get(position).getPayWay().equals("1")){
								payway = "wx";
							}else if(osl.get(position).getPayWay().equals("4")){
								payway = "alipay";
							}
							
							YiYangCheDao dao = new YiYangCheDao(getActivity());
				// Handled by onResponseSuccess, where the payment branch launches the payment
				// screen.
				dao.getPayment(
				new CommonJsonHttpResponseHandler(OrderStatusFragment1.this), payway,osl.get(position).getId(),Utils.getToken());
			
				dialog = CommonFunction.ShowProgressDialog(
						getActivity(),
						getResources().getString(
								R.string.loading), R.anim.frame_shunfeng);
				dialog.show();
						}
						});
				}else{
					holder.btn_action.setVisibility(View.GONE);
				}
			}else if(osl.get(position).getOrderStatus().equals("5")){
				holder.btn_action.setVisibility(View.VISIBLE);
				holder.btn_action.setText("去评价");
				holder.btn_action.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Starts the appraisal screen with the order id and order number.
						Intent i = new Intent(context,OrderAppraiseActivity.class);
						Bundle b=new Bundle();
						b.putLong("order_id", osl.get(position).getId());
						b.putString("order_no", osl.get(position).getOrderNo());
						i.putExtras(b);
						context.startActivity(i);
					}
				});
			}else{
				holder.btn_action.setVisibility(View.GONE);
				
			}
			

			return convertView;
		}

		
	}
	
	/**
	 * 停止更新
	 */
	private void onLoad() {
		// Serves both gestures, so both the refresh and the load-more animations stop.
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("");

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A refresh or load-more still waiting to be sent is dropped with the view.
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onRefresh() {
		// Reloads page 1 after two seconds, sending the cached user id even when it is 0.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				start=1L;
				YiYangCheDao dao = new YiYangCheDao(getActivity());
		dao.getOrderList(new CommonJsonHttpResponseHandler(OrderStatusFragment1.this), 1L, 1L,pageSize,CacheManager.getIntValue("user_id",0),"1",Utils.getToken());
		dialog = CommonFunction.ShowProgressDialog(
				getActivity(),
				getResources().getString(
						R.string.loading), R.anim.frame_shunfeng);
		dialog.show();

			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Moves to the next page before asking, e.g. 1 to 2; a failure moves it back for a
				// retry of that page.
				start = start + 1;
			YiYangCheDao dao = new YiYangCheDao(getActivity());
		dao.getOrderList(new CommonJsonHttpResponseHandler(OrderStatusFragment1.this), 2L, start,pageSize,CacheManager.getIntValue("user_id",0),"1",Utils.getToken());
		dialog = CommonFunction.ShowProgressDialog(
				getActivity(),
				getResources().getString(
						R.string.loading), R.anim.frame_shunfeng);
		dialog.show();

			}
		}, 2000);
	}
}
