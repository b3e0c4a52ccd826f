/*
 * Lists repair items with an optional checkbox and keeps a strip of selected head views in the
 * hosting RepairActivity in step with the check state. The context must be a RepairActivity:
 * getView and the runnable cast it to reach addresslist_select_ll, addresslist_head_ll and
 * addresslist_head_hsl. Checking an item adds it to frls and appends a person_head_view whose view
 * id is the item id parsed as an int. Unchecking, from the checkbox or by tapping that head view,
 * removes both. Check mode follows RepairActivity.CHECKMODE, not this class's CHECKMODE field.
 */
package com.example.demo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.activity.RepairActivity;
import com.example.demo.entity.FastRepairList;
import com.example.demo.util.PicUtils;
import com.example.demo.view.MyListview;
import com.dradera.yiyangche.R;

import java.util.ArrayList;
import java.util.List;

public class FastRepairAdapter extends BaseAdapter {

	private Context context;
	private List<FastRepairList> frl;
	private FastRepairAdapter adapter;
	
	
	
	
	private MyListview addresslist_listview;
	
	public static boolean CHECKMODE = true;
	public LinearLayout addresslist_select_ll; // 选择后的头像集合
	private Button addresslist_select_btn; // 选择按钮,顶部触发显示隐藏
	private PicUtils utils;
	public LinearLayout addresslist_head_ll;
	public HorizontalScrollView addresslist_head_hsl;
	private Handler handler;
	/**
	 * Items currently selected, in the order they were checked. It backs getSelectList and decides
	 * whether the selection bar is shown.
	 */
	private List<FastRepairList> frls;
	public FastRepairAdapter(Context context, List<FastRepairList> frl) {
		this.context = context;
		this.frl = frl;
		utils =new PicUtils(context);
		// The Handler is bound to the constructing thread's looper. Posting the runnable runs the
		// scroll on a later message-loop turn, after addView or removeView has returned.
		handler=new Handler();
		frls=new ArrayList<FastRepairList>();
		}
	
	

	public int getCount() {
		return frl.size();
	}

	public Object getItem(int position) {
		return frl.get(position);
	}
	/**
	 * The cast requires the list given to the constructor to be an ArrayList; any other List type
	 * throws ClassCastException here.
	 */
	public ArrayList<FastRepairList> getList() {
		return (ArrayList<FastRepairList>) frl;
	}
	public ArrayList<FastRepairList> getSelectList() {
		return (ArrayList<FastRepairList>) frls;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final FastRepairList person = frl.get(position);// 创建变量,获取每一个list
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.repair_list_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.listview_iv_pic = (ImageView) convertView.findViewById(R.id.listview_iv_pic);
			holder.listview_tv_name =  (TextView) convertView.findViewById(R.id.listview_tv_name);
			holder.listview_cb =  (CheckBox) convertView.findViewById(R.id.listview_cb);
		} else {
				holder = (ViewHolder)convertView.getTag();
		}
		
		
		// 头像
		holder.listview_iv_pic.setTag(person.getId());
		if (holder.listview_iv_pic.getTag() == person.getId()) {
			holder.listview_iv_pic.setImageBitmap(utils.getPic(person.getPicnum()));
		}
		//复选框
		if(RepairActivity.CHECKMODE) {// 设置为可选
			// In check mode, the checked state is restored from the item's isCheck on every bind,
			// so a recycled row shows this item's state rather than the previous one's.
			holder.listview_cb.setVisibility(View.VISIBLE);
			holder.listview_cb.setTag(person.getId());
			if (holder.listview_cb.getTag() == person.getId()) {
			holder.listview_cb.setChecked(person.isCheck());
			}
			holder.listview_cb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 如果当前未选中,则添加
					if(person.isCheck()==false) {
						View view = LayoutInflater.from(context).inflate(R.layout.person_head_view, null);// 要添加的布局,设置ID为具体person的ID值
						// The item id must be a numeric string, or parseInt throws. Later
						// findViewById calls on addresslist_head_ll use this same id to find and
						// remove the head view.
						view.setId(Integer.parseInt(person.getId()));
						ImageView headView = (ImageView) view.findViewById(R.id.head_view);// 头像获取ID即可
						((RepairActivity) context).addresslist_select_ll.setVisibility(View.VISIBLE);
						((RepairActivity) context).addresslist_head_ll.addView(view);// 把填充的view添加到父控件中
	
						frls.add(person); // 把选择的放入已选集合
						handler.post(runnable);// 把移动到最后位置的动作传给handler
						// 头像点击
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Tapping a head view unchecks the item, redraws the list, and
								// removes the item from frls and its view from the strip. When no
								// selection is left, the bar is hidden.
								person.setCheck(!person.isCheck()); // 点击后取消勾选
								frl.set(position, person); // 修改数据的集合信息,修改为person的check信息
								notifyDataSetChanged(); // 更新数据
								frls.remove(person); // 移除集合数据
								View view = ((RepairActivity) context).addresslist_head_ll.findViewById(Integer.parseInt(person.getId()));// 查找到对应的VIEW
								((RepairActivity) context).addresslist_head_ll.removeView(view);// 把集合中的VIEW，移除
								if (frls.size() == 0) { // 如果集合为空,就隐藏布局
									((RepairActivity) context).addresslist_select_ll.setVisibility(View.GONE);
								}
							}
						});
					}else{// 如果已选中,则移除
						// On a checked item, the checkbox click removes the item from frls and
						// removes its head view, found by the parsed id.
						frls.remove(person); // 移除集合数据
						View view = ((RepairActivity) context).addresslist_head_ll.findViewById(Integer.parseInt(person.getId()));// 查找到对应的VIEW
						((RepairActivity) context).addresslist_head_ll.removeView(view);
						handler.post(runnable);// 把移动到最后位置的动作传给handler
					}
					// The flip comes after either branch, so the branch tests the state from
					// before the click. For example, an isCheck of false takes the add branch and
					// then becomes true.
					person.setCheck(!person.isCheck()); // 设置选中状态
					frl.set(position, person); // 数据修改
					notifyDataSetChanged(); // 更新数据
				}
			});
			// Bar visibility is recomputed from frls on every bind, so it follows the current
			// selection count.
			if (frls.size() > 0) { // 仅在当集合大于0时，才可视化
				((RepairActivity) context).addresslist_select_ll.setVisibility(View.VISIBLE);
			} else {
				((RepairActivity) context).addresslist_select_ll.setVisibility(View.GONE);
			}
		}else { // 不选择状态
			// Outside check mode, the checkbox and the selection bar are both hidden.
			holder.listview_cb.setVisibility(View.GONE);
			((RepairActivity)context).addresslist_select_ll.setVisibility(View.GONE);
		}
		holder.listview_tv_name.setText(frl.get(position).getAssessName());
		return convertView;
	}	
	
	/**
	 * The runnable computes off as the strip's content width minus the scroll view's visible
	 * width. For example, content 500 and visible 320 give off 180, and scrollTo(180, 0) shows the
	 * right end. When off is 0 or less, nothing scrolls.
	 */
	private Runnable runnable = new Runnable() {// 用来控制头像集合宽度不足时的移动
		@Override
		public void run() {
			int addresslist_search_hsl_width = ((RepairActivity)context).addresslist_head_hsl.getMeasuredWidth();// 获取头像集合的可显示宽度
			int addresslist_search_ll_width = ((RepairActivity)context).addresslist_head_ll.getMeasuredWidth();// 获取头像集合的总宽度
			int off = addresslist_search_ll_width - addresslist_search_hsl_width;
			if (off > 0) {// 如果偏差为正,则在布局增加头像超出集合范围的时候，移动集合到最外边
				((RepairActivity)context).addresslist_head_hsl.scrollTo(off, 0);// 设置滚动条在X轴位置,此数值越大，移动越大
			}
		}
	};
	 public class ViewHolder{	
			TextView listview_tv_catlog ; 
			CheckBox listview_cb;
			ImageView listview_iv_pic;
			 TextView listview_tv_name;
	    }
}
