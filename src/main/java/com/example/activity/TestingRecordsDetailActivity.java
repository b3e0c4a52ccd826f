/*
 * Shows the detail of one detection record. onCreate requests the record for the order_id extra
 * and shows a loading dialog. onResponseSuccess fills in the car info, stores the problem and
 * no-problem item lists, picks the advice text from the score, installs AppAdapter and starts
 * ProgressRunable to animate the score view. AppAdapter lays out a single list with two header
 * rows around the problem items, followed by the no-problem items. The scroll listener rewrites
 * the count text above the list, and it reads the same two lists, which stay null until a response
 * arrives.
 */
package com.example.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.demo.base.BaseActivity;
import com.example.demo.entity.DetectionInfoitemList;
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.DetectionInfoParser;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.Utils;
import com.example.demo.view.TasksCompletedView;
import com.dradera.yiyangche.R;

import java.util.List;

//检测记录详情
public class TestingRecordsDetailActivity extends BaseActivity {

	private ListView lv_app_manager;
	private TextView tv_car_info;
	private TasksCompletedView mTasksView;
	private TextView tv_app_count;
	private TextView tv_score;
	private TextView tv_detail_advice;
	
	/**
	 * The animation counts mCurrentProgress up by 1 toward mTotalProgress. score stays 0 until a
	 * response carries a score.
	 */
	private int mTotalProgress = 100;
	private int mCurrentProgress = 0;
	private float score = 0;
	/**
	 * Total of both item lists, set in onResponseSuccess and used in the summary text.
	 */
	private int problem_number;
	private ListView lv_testing_record_nop;
	private TextView tv_has_problem;
	private TextView tv_no_problem;
	private List<DetectionInfoitemList> HasProblemInfo;
	private List<DetectionInfoitemList> noProblemInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.testing_records_detail);
		lv_app_manager = (ListView) findViewById(R.id.lv_app_manager);
		tv_car_info = (TextView) findViewById(R.id.tv_car_info);
		tv_app_count = (TextView) findViewById(R.id.tv_app_count);
		mTasksView = (TasksCompletedView) findViewById(R.id.tasks_view);
		tv_detail_advice = (TextView) findViewById(R.id.tv_detail_advice);

		findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		
		lv_app_manager.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}

			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Scroll events can arrive before the response has set the lists, so nothing is
				// updated until both exist.
				if (HasProblemInfo != null && noProblemInfo != null) {
					Log.e("TAG", "onScroll " + firstVisibleItem);
					// With 3 problem items, row 4 is the second header, and once it becomes the
					// first visible row the text switches to the no-problem count. Row 0 or row 3
					// at the top switches the text back to the total and problem counts.
					if (firstVisibleItem == HasProblemInfo.size() + 1) {
						tv_app_count.setText("以下" + noProblemInfo.size() + "项没有问题");
					}
					else if (firstVisibleItem == 0 || firstVisibleItem == HasProblemInfo.size()) {
						
						tv_app_count.setText("共检测" + problem_number + "项,其中" + HasProblemInfo.size() + "项有问题");
						
					}
				}
				
			}
		});
		
		YiYangCheDao dao = new YiYangCheDao(this);

		// order_id is read as a long extra and sent as a string. The intent must carry extras, or
		// getExtras() returns null.
		dao.getfindOrderDetectionInfo(new CommonJsonHttpResponseHandler(this),
				String.valueOf(getIntent().getExtras().getLong("order_id")), Utils.getToken());

		dialog = CommonFunction.ShowProgressDialog(this, getResources()
				.getString(R.string.loading), R.anim.frame_shunfeng);
		dialog.show();
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (parser.getResultSuccess()) {
			DetectionInfoParser dfp = (DetectionInfoParser) parser;
			HasProblemInfo = dfp.getDetectionInforList().getHasProblemInfo();
			tv_car_info.setText(dfp.getDectionCarInfoList().getCarModelInfoName());
			noProblemInfo = dfp.getDetectionInforList().getNoProblemInfo();
			// Both lists are dereferenced here, so the parser must return non-null lists on a
			// successful result.
			problem_number = noProblemInfo.size() + HasProblemInfo.size();
			
			
			// The score picks one of three texts: 45 gives the under-60 text, 75 the middle text,
			// and 100 or more the last. intValue truncates, so 59.9 still counts as under 60.
			if (dfp.getDetectionInforList().getScore() != null) {
				score =  Float.valueOf(dfp.getDetectionInforList().getScore().toString());
				if (dfp.getDetectionInforList().getScore().intValue() < 60) {
					tv_detail_advice.setText("请仔细查看体检问题及建议，车辆上路前排除隐患！");
				}else if(dfp.getDetectionInforList().getScore().intValue() >= 60
						&& dfp.getDetectionInforList().getScore().intValue() < 100){
					tv_detail_advice.setText("请查看体检问题及建议！");
				}else{
					tv_detail_advice.setText("请放心驾驶！");
				}
			}
			
			// A score of exactly 0, or a response without one (score stays 0), also shows the
			// strongest advice.
			if (score == 0) {
				tv_detail_advice.setText("请仔细查看体检问题及建议，车辆上路前排除隐患！");
			}
			
			lv_app_manager.setAdapter(new AppAdapter());
			
			// The animation starts only after score is set, so every step passes the final score
			// fraction.
			new Thread(new ProgressRunable()).start();
		}
		return super.onResponseSuccess(parser, requestId);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {

	}
	class ProgressRunable implements Runnable {
        @Override
        public void run() {
            // The loop runs 100 steps of 20 ms each, about 2 seconds. Each step passes the counter
            // and score/100, so a score of 85 passes 0.85.
            while (mCurrentProgress<mTotalProgress) {
                mCurrentProgress+=1;
                mTasksView.setProgress(mCurrentProgress,score/100);
                try {
                    Thread.sleep(20);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

	class AppAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The count is both lists plus 2 for the two header rows.
			return HasProblemInfo.size() + noProblemInfo.size() + 2;
		}

		// Row 0 and row HasProblemInfo.size() + 1 are section headers without data
		@Override
		public Object getItem(int position) {
			// With 3 problem items, positions 1 to 3 map to HasProblemInfo 0 to 2, position 4 is
			// the header, and position 5 maps to noProblemInfo 0.
			if(position == 0){
				return null;
			}else if(position <= HasProblemInfo.size()){
			return HasProblemInfo.get(position - 1);
			}else if(position == HasProblemInfo.size() + 1){
				return null;
			}else {
				return noProblemInfo.get(position - HasProblemInfo.size() - 1 -1);
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Headers are inflated fresh each time. The top one hides the divider views, and the
			// second shows them along with its own no-problem count.
			if (position == 0) {
				LinearLayout ll = (LinearLayout) View.inflate(
						TestingRecordsDetailActivity.this, R.layout.app_count,
						null);
				ll.findViewById(R.id.view1).setVisibility(View.GONE);
				ll.findViewById(R.id.view2).setVisibility(View.GONE);
				return ll;
			}else if(position == HasProblemInfo.size() + 1){
				LinearLayout ll = (LinearLayout) View.inflate(
						TestingRecordsDetailActivity.this, R.layout.app_count,
						null);
				TextView tv_app_count = (TextView) ll.findViewById(R.id.tv_app_count);
				ll.findViewById(R.id.view1).setVisibility(View.VISIBLE);
				ll.findViewById(R.id.view2).setVisibility(View.VISIBLE);
				tv_app_count.setText("以下" + noProblemInfo.size() + "项没有问题");
				return ll;
			}
			
			ViewHolder holder = null;
			// A recycled LinearLayout is treated as a header view, so a new item row is inflated
			// instead of reusing it.
			if (convertView == null || convertView instanceof LinearLayout) {
				convertView = View.inflate(TestingRecordsDetailActivity.this,
						R.layout.testing_record_has, null);
				holder = new ViewHolder();
				holder.tv_project = (TextView) convertView.findViewById(R.id.tv_project);
				holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
				holder.tv_advice = (TextView) convertView.findViewById(R.id.tv_advice);
				holder.ll_advice = (LinearLayout) convertView.findViewById(R.id.ll_advice);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			DetectionInfoitemList appInfo = (DetectionInfoitemList) getItem(position);
			
			holder.tv_project.setText(appInfo.getDetecItemsName());
			holder.tv_status.setText(appInfo.getDetecOptsName());
			// An advice equal to the normal marker hides the advice block. Because rows are
			// recycled, both branches must set the visibility.
			if (appInfo.getDetecAdviceName().equals("正常")) {
				holder.ll_advice.setVisibility(View.GONE);
			}else {
				holder.ll_advice.setVisibility(View.VISIBLE);
				holder.tv_advice.setText(appInfo.getDetecAdviceName());
			}

			return convertView;
		}
		
		 class ViewHolder{
			TextView tv_project;
			TextView tv_status;
			TextView tv_advice;
			LinearLayout ll_advice;
		}

	}
}
