/*
 * Shows the signed-in user's orders in a pull-to-refresh list that loads in pages, and lets the
 * user open an order, start a payment or open a rating screen. onResume and onRefresh request the
 * first page, and onLoadMore requests the next one. Every reply comes back through
 * onResponseSuccess, which tells the replies apart by request id. A first-page reply replaces
 * all_items and builds a new adapter, while a later page appends to all_items and hands that list
 * to the adapter. A payment reply opens a payment screen in the same package and passes it the
 * charge data.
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

public class OrderStatusFragment2 extends BaseFragment implements XListView.IXListViewListener {
    private XListView mListView;
    private OrderStatusAdapter adapter;
    private Handler mHandler;
    /**
     * Holds every order loaded so far, in page order. Row clicks index into this list, so it must
     * match what the list view shows.
     */
    private List<OrderStatusList> all_items = new ArrayList<OrderStatusList>();
    private List<OrderStatusList> items;

    /**
     * Number of the last page requested. onResume and onRefresh set it back to 1, onLoadMore
     * raises it before sending, and a failed load-more lowers it again.
     */
    private Long start = 1L;
    /**
     * Page size sent with each request. A reply shorter than this is taken as the last page, and
     * pull-to-load is turned off.
     */
    private long pageSize = 3L;
    /**
     * Set just before a payment request, to "wx" for pay way "1" or "alipay" for pay way "4".
     */
    private String payway = "";
    private LinearLayout ll_login;
    private ImageView iv_isempty;
    private static int refreshCnt = 0;

    /**
     * Request code for the payment screen. It is started from the host activity, so the result
     * goes to the activity's onActivityResult.
     */
    public static final int REQUEST_ORDER_CODE_PAYMENT = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_status_list, container,
                false);
        mListView = (XListView)view.findViewById(R.id.lv_order_status);
        iv_isempty=(ImageView)view.findViewById(R.id.iv_isempty);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                    long arg3) {
                // The list's header view takes position 0
                Intent make_order = new Intent(getActivity(),
                        PaymentDetailActivity.class);
                Bundle b = new Bundle();
                // The clicked order's id is passed in the intent and also stored in CacheManager
                // under the same key.
                b.putLong("order_id", all_items.get(arg2 - 1).getId());
                CacheManager.setLongValue("order_id", all_items.get(arg2 - 1)
                        .getId());
                make_order.putExtras(b);
                startActivity(make_order);
            }

        });
        mListView.setXListViewListener(this);
        mHandler = new Handler();
        return view;
    }

    @Override
    protected View initView(LayoutInflater inflater, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void initData() {
    }
    @Override
    public void onResume() {
        super.onResume();
        start = 1L;
        // A request is sent only when a nonzero user id is cached; otherwise the list keeps
        // whatever it showed before. Each resume reloads page 1, so returning from payment or
        // rating shows current states.
        if (CacheManager.getIntValue("user_id", 0) != 0) {
            YiYangCheDao yc = new YiYangCheDao(getActivity());
            // Page-one request, passing 1, page 1, pageSize, the user id, "2" and the token.
            // onLoadMore passes 2 as the first argument instead.
            yc.getOrderList(new CommonJsonHttpResponseHandler(this), 1L, 1L,
                    pageSize, CacheManager.getIntValue("user_id", 0), "2",
                    Utils.getToken());
            // The dialog is shown after the request has been queued, and it is dismissed at the
            // top of onResponseSuccess whatever the outcome.
            dialog = CommonFunction.ShowProgressDialog(getActivity(),
                    getResources().getString(R.string.loading),
                    R.anim.frame_shunfeng);
            dialog.show();

        }
    }

    @Override
    public boolean onResponseSuccess(BasePaser parser, int requestId) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (parser.getResultSuccess()) {
            // 71: first page of orders, 72: next page, 12: payment charge
            if (requestId == HttpUtils_2.REQUEST_ORDERLIST1) {
                // An empty first page switches to the empty-state image and hides the list.
                if (parser.getResultArrayData().length() > 0) {
                	mListView.invalidateViews();
                    OrderlistParser op = (OrderlistParser) parser;
                    items = op.getOrderStatusList();
                    // This clears the list: a first-page reply drops every page loaded before it.
                    all_items.removeAll(all_items);
                    all_items.addAll(items);
                    // With pageSize 3, a reply of 3 orders keeps pull-to-load on, and a reply of 2
                    // orders turns it off.
                    if (items.size() < pageSize) {
                        mListView.setPullLoadEnable(false);
                    } else {
                        mListView.setPullLoadEnable(true);
                    }
                    // A new adapter is built on the reply's own list, not on all_items.
                    adapter = new OrderStatusAdapter(getActivity(), items);
                    mListView.setAdapter(adapter);
                    mListView.setVisibility(View.VISIBLE);
                    iv_isempty.setVisibility(View.GONE);
                } else {
                    iv_isempty.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
                onLoad();
            } else if (requestId == HttpUtils_2.REQUEST_ORDERLIST2) {
                OrderlistParser op = (OrderlistParser) parser;
                items = op.getOrderStatusList();
                // The same short-page rule as page one. If the reply is empty, the next
                // pull-to-load is disabled.
                if (items.size() < pageSize) {
                    mListView.setPullLoadEnable(false);
                } else {
                    mListView.setPullLoadEnable(true);
                }
                all_items.addAll(items);
                // The empty image shows only when no page so far has returned any orders.
                if (all_items.size() > 0) {
                    mListView.setVisibility(View.VISIBLE);
                    iv_isempty.setVisibility(View.GONE);
                } else {
                    iv_isempty.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }

                // From here on the adapter reads the shared all_items list, so later appends
                // appear on the next notify.
                adapter.setRefresh(all_items);
                onLoad();
            } else if (requestId == HttpUtils_2.REQUEST_PAYMENT) {

            	Intent intent = new Intent();
            	String packageName = getActivity().getPackageName();
            	// An explicit intent to the WXPayEntryActivity class in this app's own package,
            	// whichever pay way was chosen.
            	ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
            	intent.setComponent(componentName);
            	// The reply's object data is passed as a JSON string under the extra key shown.
            	intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", parser.getResultobjData().toString());
            	getActivity().startActivityForResult(intent, REQUEST_ORDER_CODE_PAYMENT);

            }
        } else {
            // A failed page stops the pull indicators, and a failed load-more asks for the same
            // page next time.
            if (requestId == HttpUtils_2.REQUEST_ORDERLIST2) {
                start--;
            }
            // The refresh and load-more indicators stop on failure as well, so the list does not
            // stay stuck in its pulling state.
            onLoad();
        }

        // The base class still receives every reply, and its return value is passed back
        // unchanged.
        return super.onResponseSuccess(parser, requestId);
    }

    /**
     * Stops both indicators whichever request finished. An empty string is passed as the refresh
     * time.
     */
    private void onLoad() {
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
        // The page-one request runs 2000 ms after the pull. It resets start so a later load-more
        // asks for page 2.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                start = 1L;
                YiYangCheDao yc = new YiYangCheDao(getActivity());
                yc.getOrderList(new CommonJsonHttpResponseHandler(
                        OrderStatusFragment2.this), 1L, 1L, pageSize,
                        CacheManager.getIntValue("user_id", 0), "2",
                        Utils.getToken());
                dialog = CommonFunction.ShowProgressDialog(getActivity(),
                        getResources().getString(R.string.loading),
                        R.anim.frame_shunfeng);
                dialog.show();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The counter is raised before the request. Starting from 1, the first load-more
                // asks for page 2, then page 3, and so on.
                start++;
                YiYangCheDao yc = new YiYangCheDao(getActivity());
                yc.getOrderList(new CommonJsonHttpResponseHandler(
                        OrderStatusFragment2.this), 2L, start, pageSize,
                        CacheManager.getIntValue("user_id", 0), "2", Utils.getToken());
                dialog = CommonFunction.ShowProgressDialog(getActivity(),
                        getResources().getString(R.string.loading),
                        R.anim.frame_shunfeng);
                dialog.show();
            }
        }, 2000);
    }

    /**
     * Binds one row per order and picks the row's action button from the order's status and pay
     * way.
     */
    public class OrderStatusAdapter extends BaseAdapter {
        private List<OrderStatusList> osl;
        private Context context;

        public OrderStatusAdapter(Context context, List<OrderStatusList> osl) {
            this.context = context;
            this.osl = osl;
        }

        /**
         * Swaps in the given list and redraws. After a load-more, the adapter then shares
         * all_items with the fragment.
         */
        public void setRefresh(List<OrderStatusList> osl) {
            this.osl = osl;
            this.notifyDataSetChanged();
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
            // The position serves as the id, so ids change whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when none is offered, and its views
            // are cached in a ViewHolder tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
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
                holder.btn_action = (Button) convertView
                        .findViewById(R.id.btn_action);
                holder.tv_order_type_name=(TextView)convertView.findViewById(R.id.tv_order_type_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_order_type.setText(osl.get(position).getServiceTypeName());
            holder.tv_order_no.setText(osl.get(position).getOrderNo());
            holder.tv_order_status.setText(osl.get(position)
                    .getOrderStatusInfo());
            // The pay price is shown after a ￥ sign, using its toString form.
            holder.tv_order_price.setText("￥"
                    + osl.get(position).getOrderPayPrice().toString());
            holder.tv_order_time.setText(osl.get(position).getAppointmentDate());
            holder.tv_order_type_name.setText("("+osl.get(position).getOrderTypeName()+")");

            // The button's text, visibility and listener are set again on every bind, because a
            // recycled row may still carry the button from another order. Status "0" shows the
            // button only for pay way "1" or "4".
            if (osl.get(position).getOrderStatus().equals("0")) {
                if (osl.get(position).getPayWay().equals("1") ||osl.get(position).getPayWay().equals("4")) {
                    holder.btn_action.setVisibility(View.VISIBLE);
                    holder.btn_action.setText("去付款");
                    holder.btn_action.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        	// The pay way is read again at click time, and the order's id goes
                        	// into the payment request.
                        	if (osl.get(position).getPayWay().equals("1")) {
                                payway = "wx";
                            } else if (osl.get(position).getPayWay().equals("4")) {
                                payway = "alipay";
                            }
                            YiYangCheDao yc = new YiYangCheDao(getActivity());
                            // The reply arrives in onResponseSuccess under the payment request id.
                            yc.getPayment(new CommonJsonHttpResponseHandler(OrderStatusFragment2.this),payway,osl.get(position).getId(), Utils.getToken());
                            dialog = CommonFunction.ShowProgressDialog(getActivity(),getResources().getString(R.string.loading),R.anim.frame_shunfeng);
                            dialog.show();
                        }
                    });

                } else {
                    holder.btn_action.setVisibility(View.GONE);
                }
            } else if (osl.get(position).getOrderStatus().equals("5")) {
                holder.btn_action.setVisibility(View.VISIBLE);
                holder.btn_action.setText("去评价");
                holder.btn_action.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(context,
                                OrderAppraiseActivity.class);
                        Bundle b = new Bundle();
                        b.putLong("order_id", osl.get(position).getId());
                        b.putString("order_no", osl.get(position).getOrderNo());
                        i.putExtras(b);
                        context.startActivity(i);
                    }
                });
            } else {
                // Any other status hides the button.
                holder.btn_action.setVisibility(View.GONE);
            }

            return convertView;
        }

        class ViewHolder {
            TextView tv_order_status;
            TextView tv_order_price;
            TextView tv_order_type;
            TextView tv_order_time;
            TextView tv_order_no;
            Button btn_action;
            TextView tv_order_type_name;
        }

    }

}
