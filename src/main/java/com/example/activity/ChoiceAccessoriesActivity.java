/*
 * Shows three placeholder ChoiceAccessories entries in a ListView through the inner MyAdapter, and
 * the menu icon closes the screen. Each getdate call builds a new list into the ca_list field, and
 * MyAdapter's getCount and getItem both call getdate. getView then reads whatever list the most
 * recent of those calls left in ca_list. Because every build produces the same three names, the
 * rows match the count.
 */
package com.example.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.demo.base.BaseActivity;
import com.dradera.yiyangche.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChoiceAccessoriesActivity extends BaseActivity {
	private ListView lv_choice_accessories;
	/**
	 * Reassigned by every getdate call, including the calls made by the adapter's getCount and
	 * getItem.
	 */
	public List<ChoiceAccessories> ca_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.choice_accessories);
		 lv_choice_accessories=(ListView) findViewById(R.id.lv_choice_accessories);
		 MyAdapter ma=new MyAdapter();
		 // Fills ca_list before the adapter is attached. The return value is not used here.
		 getdate();
		 lv_choice_accessories.setAdapter(ma);
		 findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
			 
				@Override
				public void onClick(View v) {
					finish();
					
				}

		});
	}

	/**
	 * Names run from the index followed by fixed text, so index 2 gives "2" and then that text.
	 * Only the name is set, and the other three strings stay null.
	 */
	private List<ChoiceAccessories> getdate() {
		ca_list=new ArrayList<ChoiceAccessories>();
		for (int i = 0; i < 3; i++) {
			ChoiceAccessories ca=new ChoiceAccessories();
			ca.setC_acc_name(i+"标准小保养");
			ca_list.add(ca);
		}
		return ca_list;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
	}
	

	@Override
	protected void initData() {
	}

	static class ViewHolder {
		TextView tv_c_acc_name;
		TextView tv_c_a1;
		TextView tv_c_a2;
		TextView tv_c_a3;

	}

	
public class MyAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
			// The count is always 3, because the list is rebuilt each time it is asked for.
			return getdate().size();
		}

		@Override
		public Object getItem(int position) {
			return getdate().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Only a new row is inflated and given a holder. A recycled row gets its holder back
			// from its tag. Only the name TextView is looked up, so the other holder fields stay
			// null.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.choice_accessoriec_item,
						null);
				holder = new ViewHolder();
				holder.tv_c_acc_name = (TextView) convertView
						.findViewById(R.id.tv_a_name);
				convertView.setTag(holder);
			} 
			else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Reads the field directly rather than calling getdate.
			holder.tv_c_acc_name.setText(ca_list.get(position).getC_acc_name());
			return convertView;
		}

	}
	
	/**
	 * Holds an accessory name and three further strings. This screen fills in only the name.
	 */
	public class ChoiceAccessories implements Serializable {
		private String c_acc_name;
		private String c_a1;
		private String c_a2;
		private String c_a3;
		
		public String getC_acc_name() {
			return c_acc_name;
		}

		public void setC_acc_name(String c_acc_name) {
			this.c_acc_name = c_acc_name;
		}
		
		public String getC_a1() {
			return c_a1;
		}

		public void setC_a1(String c_a1) {
			this.c_a1 = c_a1;
		}

		public String getC_a2() {
			return c_a2;
		}

		public void setC_a2(String c_a2) {
			this.c_a2 = c_a2;
		}

		public String getC_a3() {
			return c_a3;
		}

		public void setC_a3(String c_a3) {
			this.c_a3 = c_a3;
		}
				
	}

}
