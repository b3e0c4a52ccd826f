/*
 * Shows the orders of the cached user for list filter "3" as a paged XListView, and lets each row
 * open its details, start a payment, or open an appraisal. onResume, onRefresh and onLoadMore send
 * order-list requests through YiYangCheDao with a handler bound to this fragment. Every reply
 * comes back to onResponseSuccess, which branches on requestCode. A first-page reply replaces
 * all_items and builds a new adapter, and a load-more reply appends to all_items and hands that
 * list to the adapter. The page counter start, all_items, adapter and the inherited dialog field
 * are shared state between these callbacks.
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

/**
 * The fragment is its own IXListViewListener, so the list's refresh and load-more callbacks are
 * the onRefresh and onLoadMore methods at the end of this class.
 */
public class OrderStatusFragment3 extends BaseFragment implements XListView.IXListViewListener {
	
	private XListView mListView;
	private LinearLayout ll_login;
	private ImageView iv_isempty;
	private OrderStatusAdapter adapter;
	/**
	 * Holds only the latest page returned by the parser. After a first-page reply it is also the
	 * list the new adapter shows, until a load-more reply switches the adapter to all_items.
	 */
	private List<OrderStatusList> items;
	/**
	 * Every order loaded since the last non-empty first-page reply, in load order. Row clicks
	 * index into this list, so it has to line up with the rows shown.
	 */
	private List<OrderStatusList> all_items = new ArrayList<OrderStatusList>();
	private Handler mHandler;
	/**
	 * Page number of the latest load-more. It is reset to 1 on resume and refresh, raised before
	 * each load-more request, and lowered again if that request fails.
	 */
	private Long start =1l;//加载的页数
	//一页加载的数量  
	private long pageSize =3l;
	/**
	 * Request code for the payment screen opened from a payment reply. Because that screen is
	 * started through the host activity, its result goes to the activity's onActivityResult.
	 */
	public static final int REQUEST_ORDER_CODE_PAYMENT = 10;
	/**
	 * Channel name sent with a payment request; it is set from the tapped order's pay way just
	 * before sending.
	 */
	private String payway="";
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.order_status_list, container, false);
		
		mListView = (XListView) view.findViewById(R.id.lv_order_status);
       
        iv_isempty=(ImageView) view.findViewById(R.id.iv_isempty);
        
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent make_order=new Intent(getActivity(),PaymentDetailActivity.class);
				Bundle b = new Bundle();
				
				// the list has a header row, so item positions start at 1
				b.putLong("order_id",all_items.get(position - 1).getId());
				
				// The id is stored in CacheManager as well as in the extras. For example, the
				// first order row arrives as position 1 and reads all_items index 0.
				CacheManager.setLongValue("order_id", all_items.get(position - 1).getId());
				make_order.putExtras(b);
				
				startActivity(make_order);
			}
		});
        mListView.setXListViewListener(this);
        // Created on the main thread, so the delayed refresh and load-more runnables posted
        // through it run on the main thread and can touch views.
        mHandler = new Handler();
		return  view;
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		// Paging restarts on every resume, because the request below reloads only page 1.
		start =1l;
		
		// A request is sent, and the dialog shown, only when a non-zero user id is cached.
		if(CacheManager.getIntValue("user_id", 0)!=0){
			  //获取订单历史
            new YiYangCheDao(getActivity()).getOrderList(new CommonJsonHttpResponseHandler(this),1L,1L,pageSize,CacheManager.getIntValue("user_id", 0),"3",Utils.getToken());
            // The dialog goes into the shared field so that onResponseSuccess can dismiss it when
            // the reply arrives.
            dialog = CommonFunction
                    .ShowProgressDialog(getActivity(), getResources().getString(R.string.loading), R.anim.frame_shunfeng);
					dialog.show();
		}
	}
	
	 @Override
	    protected View initView(LayoutInflater inflater, Bundle savedInstanceState) {

	        return null;
	    }

	    @Override
	    protected void initData() {

	    }
	    
	    @Override
	    public boolean onResponseSuccess(BasePaser response, int requestCode) {
	    	
	        // The dialog is dismissed first on every reply, whether it succeeded or failed.
	        if (dialog != null) {
	            dialog.dismiss();
	        }
	        if (response.getResultSuccess()) {
	            if (requestCode == HttpUtils_2.REQUEST_ORDERLIST1) {
	               
                    // An empty first page shows the empty-state image in place of the list, and
                    // leaves all_items and the adapter as they were.
                    if (response.getResultArrayData().length()>0) {
                    	mListView.invalidateViews();
                    	 OrderlistParser op = (OrderlistParser) response;
 	                    items = op.getOrderStatusList();
 	                    // Calling removeAll with the list itself empties it, so all_items ends up
 	                    // holding just this first page.
 	                    all_items.removeAll(all_items);
 	                    all_items.addAll(items);
 	               
                  	    // The adapter gets items rather than all_items. The next load-more reply
                  	    // switches it to all_items through setRefresh.
                  	    adapter = new  OrderStatusAdapter(getActivity(), items);
                  	     //判断列表加载总条数
                  	    if(items.size() < pageSize){
                        	mListView.setPullLoadEnable(false);
                        }else{
                        	mListView.setPullLoadEnable(true);
                        }
                  	    mListView.setAdapter(adapter);
                  	    mListView.setVisibility(View.VISIBLE);
                  	    iv_isempty.setVisibility(View.GONE);
					}else{
						iv_isempty.setVisibility(View.VISIBLE);
                  	    mListView.setVisibility(View.GONE);
					}
                    
                    // Stops both pull indicators, whether the first page was empty or not.
                    onLoad();
	            }
                else if (requestCode == HttpUtils_2.REQUEST_ORDERLIST2) {
	               
						OrderlistParser op = (OrderlistParser) response;
						// items now holds only the new page. The size check below decides whether
						// more can be pulled, and then the page is appended to all_items.
						items = op.getOrderStatusList();
	                    //判断列表加载总条数
	                    if(items.size() < pageSize){
	                    	mListView.setPullLoadEnable(false);
	                    }else{
	                    	mListView.setPullLoadEnable(true);
	                    }
						
						// Example: after a full first page of 3 and a second page of 2, all_items
						// holds 5 and load-more is off, since 2 < 3.
						all_items.addAll(items);
						if(all_items.size()>0){
							mListView.setVisibility(View.VISIBLE);
		                  	iv_isempty.setVisibility(View.GONE);
						}else{
							iv_isempty.setVisibility(View.VISIBLE);
		                  	mListView.setVisibility(View.GONE);
						}
						
						// Depends on adapter having been created by an earlier non-empty
						// first-page reply. Passing all_items makes the adapter show the whole
						// accumulated list.
						adapter .setRefresh(all_items);
						
						onLoad();

                }else if (requestCode == HttpUtils_2.REQUEST_PAYMENT) {
                    // A payment reply opens the activity named by the package name plus
                    // ".wxapi.WXPayEntryActivity", and passes the reply's object data as text in
                    // the charge extra.
                    Intent intent = new Intent();
                    String packageName = getActivity().getPackageName();
                    ComponentName componentName = new ComponentName(packageName,
                            packageName + ".wxapi.WXPayEntryActivity");
                    intent.setComponent(componentName);
                    intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE",
                            response.getResultobjData().toString());
                    // Started through the host activity under REQUEST_ORDER_CODE_PAYMENT.
                    getActivity().startActivityForResult(intent, REQUEST_ORDER_CODE_PAYMENT);
                    
                }
	        } else {
	            // A failed page stops the pull indicators, and a failed load-more asks for the same
	            // page next time.
	            if (requestCode == HttpUtils_2.REQUEST_ORDERLIST2) {
	                // Example: onLoadMore raised start from 2 to 3. A failure puts it back to 2,
	                // so the next pull raises it to 3 and asks for page 3 again.
	                start--;
	            }
	            onLoad();
	        }

	        // The base class sees the reply after this fragment has handled it, and its return
	        // value is passed back unchanged.
	        return super.onResponseSuccess(response, requestCode);
	    }
	    
	    
	    
	    
	 /**
	  * Binds OrderStatusList entries to order_status_list_item rows and wires each row's action
	  * button. It reads whichever list reference it was last given.
	  */
	 public class OrderStatusAdapter extends BaseAdapter {
		 
	        private Context context;
	        private List<OrderStatusList> osl;
	        public OrderStatusAdapter(Context context, List<OrderStatusList> osl) {
	            super();
	           
	            this.context = context;
	            this.osl = osl;
	        }
	        
	        //刷新使用
	        public void setRefresh(List<OrderStatusList> osl){
				
				// Swaps the backing list and redraws; the load-more path passes all_items here.
				this.osl=osl;
				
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
	            // The row position doubles as the id. Row clicks use the position, not this id.
	            return position;
	        }
	 
	        @Override
	        public View getView(final int position, View convertView, ViewGroup parent) {
	        	ViewHolder holder;
	        	
	            // A recycled view carries its ViewHolder in its tag, so findViewById runs only
	            // when a row view is first inflated.
	            if (convertView == null) {
	                convertView = LayoutInflater.from(context).inflate(R.layout.order_status_list_item,
	                        null);
	                
	                holder = new ViewHolder();
	                
	                holder.tv_order_status = (TextView)convertView.findViewById(R.id.tv_order_status);
	                
	                holder.tv_order_price = (TextView)convertView.findViewById(R.id.tv_order_price);
	                
	                holder.tv_order_type = (TextView)convertView.findViewById(R.id.tv_order_type);
	                
	                holder.tv_order_time = (TextView)convertView.findViewById(R.id.tv_order_time);
	                
	                holder.tv_order_no = (TextView)convertView.findViewById(R.id.tv_order_no);
	                
	                holder.btn_action = (Button)convertView.findViewById(R.id.btn_action);
                  
	                holder.tv_order_type_name = (TextView)convertView.findViewById(R.id.tv_order_type_name);
	                
	                convertView.setTag(holder);
	                
	                
	            }else{
	            	holder=(ViewHolder) convertView.getTag();
	            }
                
            	holder.tv_order_type.setText(osl.get(position).getServiceTypeName());
                
            	holder.tv_order_no.setText(osl.get(position).getOrderNo());
                
            	holder.tv_order_status.setText(osl.get(position).getOrderStatusInfo());
                
            	// The price is prefixed with the ￥ sign, and getOrderPayPrice has to be non-null
            	// for toString here.
            	holder.tv_order_price.setText("￥"+osl.get(position).getOrderPayPrice().toString());
                
            	holder.tv_order_time.setText(osl.get(position).getAppointmentDate());
              
            	holder.tv_order_type_name.setText("("+osl.get(position).getOrderTypeName()+")");
                
               
            	// Status "0" shows a pay button, but only for pay way "1" or "4". Status "5" shows
            	// an appraise button, and any other status hides the button. Every path sets the
            	// visibility because a recycled view keeps the previous row's state.
            	if(osl.get(position).getOrderStatus().equals("0")){
            		//选择的支付方式        非货到付款
                    if(osl.get(position).getPayWay().equals("1")||osl.get(position).getPayWay().equals("4")){
                    	holder.btn_action.setVisibility(View.VISIBLE);
                        holder.btn_action.setText("去付款");
                        // A fresh listener is set on each bind, so the button acts on the order at
                        // this position and not the one the recycled view showed before.
                        holder.btn_action.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								
								 // Pay way "1" maps to "wx" and "4" to "alipay"; the button is
								 // only shown for those two values.
								 if(osl.get(position).getPayWay().equals("1")){
								 payway="wx";
								 }else if(osl.get(position).getPayWay().equals("4")){
								 payway="alipay";
								 }
		                 		//去支付
		                 		 new YiYangCheDao(getActivity()).getPayment(new CommonJsonHttpResponseHandler(OrderStatusFragment3.this), payway, osl.get(position).getId(), Utils.getToken());
		                 		 // The reply to this payment request arrives in onResponseSuccess
		                 		 // under REQUEST_PAYMENT, where this dialog is dismissed.
		                 		 dialog = CommonFunction
		         		                .ShowProgressDialog(getActivity(), getResources().getString(R.string.loading), R.anim.frame_shunfeng);
		         				        dialog.show();
								
							}
                    		
                    		
                		});
                    }else{
                    	holder.btn_action.setVisibility(View.GONE);
                    }
            	}
            	else if(osl.get(position).getOrderStatus().equals("5")){
            		 // Appraisal sends no request; the button opens OrderAppraiseActivity directly
            		 // with the order's id and order number.
            		 holder.btn_action.setVisibility(View.VISIBLE);
                     holder.btn_action.setText("去评价");
                     holder.btn_action.setOnClickListener(new View.OnClickListener() {

 						@Override
 						public void onClick(View arg0) {
 							 
                      		//去评价
                      		
                      		 Intent i=new Intent(context,OrderAppraiseActivity.class);

     		                Bundle b = new Bundle();
     		                b.putLong("order_id",osl.get(position).getId());
     		               
     		                b.putString("order_no",osl.get(position).getOrderNo());
     		                i.putExtras(b);
     		                context.startActivity(i);
     		                }
                     		
                     		
                 		});
            	}
                else{
                	holder.btn_action.setVisibility(View.GONE);
                }
                
               
                
                return convertView;
	        }
	        
	        class ViewHolder{
	        	
	        	TextView tv_order_status;
	        	TextView tv_order_price;
	        	TextView tv_order_type;
	        	TextView tv_order_time;
	        	TextView tv_order_no;
	        	TextView tv_order_type_name;
	        	Button btn_action;
	        	
	        }
	    }
	 
	/**
	 * Ends both the refresh and load-more indicators and passes an empty refresh-time text. It
	 * runs after every first-page or load-more reply and after every failed reply.
	 */
	private void onLoad() {
			
			mListView.stopRefresh();
			mListView.stopLoadMore();
			mListView.setRefreshTime("");
		}
	 
	private static int refreshCnt = 0;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A refresh or load-more still waiting to be sent is dropped with the view.
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onRefresh() {
		// Waits 2000 ms, then reloads page 1 with the same request as onResume. onDestroyView
		// drops the runnable if the view goes first.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				 // Paging restarts here, so the next load-more asks for page 2.
				 start =1l;
				 //获取订单历史
				 new YiYangCheDao(getActivity()).getOrderList(new CommonJsonHttpResponseHandler(OrderStatusFragment3.this),1L,1L,pageSize,CacheManager.getIntValue("user_id", 0),"3",Utils.getToken());
				 dialog = CommonFunction
 		                .ShowProgressDialog(getActivity(), getResources().getString(R.string.loading), R.anim.frame_shunfeng);
 				        dialog.show();
				
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		// Also delayed 2000 ms through mHandler before the request goes out.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				 // Raised before the request, so it names the page being asked for. For example,
				 // after a first page start goes from 1 to 2 and page 2 is requested.
				 start=start+1;
				new YiYangCheDao(getActivity()).getOrderList(new CommonJsonHttpResponseHandler(OrderStatusFragment3.this),2L,start,pageSize,CacheManager.getIntValue("user_id", 0),"3",Utils.getToken());
				dialog = CommonFunction
		                .ShowProgressDialog(getActivity(), getResources().getString(R.string.loading), R.anim.frame_shunfeng);
				        dialog.show();
			}
		}, 2000);
	}
}
