/*
 * Displays a web page in a WebView with a progress bar and an error panel. The panel's refresh
 * button calls load again. initData takes the address from the promote_url extra. Subclasses
 * override getLayoutId, initData and load to supply the address differently. showError is the
 * shared path for a missing address and for page load failures.
 */
package com.example.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.demo.base.BaseActivity;
import com.dradera.yiyangche.R;

/**
 * 		活动详情：显示首页轮播图或活动列表传来的活动页面（extra "promote_url"）
 *
 */
public class PromotionActivity extends BaseActivity {

	private WebView wv_main_content;
	private ProgressBar progressBar1;
	private LinearLayout ll_erro;
	private TextView tv_erro;
	private Button btn_refresh;
	/**
	 * Protected so that subclasses can set the address before calling load.
	 */
	protected String promote_url;

	// 违章查询、客服中心页面沿用本页，只换布局（标题）
	protected int getLayoutId() {
		return R.layout.promotion_activity;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(getLayoutId());
		findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		wv_main_content = (WebView) findViewById(R.id.wv_main_content);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		ll_erro = (LinearLayout) findViewById(R.id.ll_erro);
		tv_erro = (TextView) findViewById(R.id.tv_erro);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);

		// JavaScript is enabled for the loaded pages.
		wv_main_content.getSettings().setJavaScriptEnabled(true);
		wv_main_content.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// A load error swaps the WebView for the error panel, from which refresh retries.
				showError("页面加载失败，请稍后重试");
			}
		});
		wv_main_content.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar1.setProgress(newProgress);
				// For example, progress 40 shows the bar at 40, and 100 hides it.
				progressBar1.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}
		});
		btn_refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// In subclasses load may first re-request the page address rather than reload the
				// old one.
				load();
			}
		});
	}

	@Override
	protected void initData() {
		promote_url = getIntent().getStringExtra("promote_url");
		load();
	}

	protected void load() {
		if (promote_url == null || promote_url.trim().equals("")) {
			showError("暂无活动详情");
			return;
		}
		// Hiding the panel first lets a retry clear a previous failure.
		ll_erro.setVisibility(View.GONE);
		wv_main_content.setVisibility(View.VISIBLE);
		wv_main_content.loadUrl(promote_url);
	}

	protected void showError(String msg) {
		tv_erro.setText(msg);
		ll_erro.setVisibility(View.VISIBLE);
		wv_main_content.setVisibility(View.GONE);
		// The bar is hidden as well, so it does not linger over the error panel.
		progressBar1.setVisibility(View.GONE);
	}
}
