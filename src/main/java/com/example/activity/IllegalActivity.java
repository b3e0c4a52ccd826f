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
import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.Utils;
import com.dradera.yiyangche.R;

/**
 * 		违章查询：显示“我的”页面取到的违章查询地址（extra "illega_url"，可能为空，为空时重新获取）
 *
 */
public class IllegalActivity extends BaseActivity {

	private WebView wv_main_content;
	private ProgressBar progressBar1;
	private LinearLayout ll_erro;
	private TextView tv_erro;
	private Button btn_refresh;
	private String illega_url;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.illegal_activity);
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

		wv_main_content.getSettings().setJavaScriptEnabled(true);
		wv_main_content.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				showError("页面加载失败，请稍后重试");
			}
		});
		wv_main_content.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar1.setProgress(newProgress);
				progressBar1.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}
		});
		btn_refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				load();
			}
		});
	}

	@Override
	protected void initData() {
		illega_url = getIntent().getStringExtra("illega_url");
		load();
	}

	private void load() {
		// 地址还没取到时重新获取，取到后再打开
		if (illega_url == null || illega_url.trim().equals("")) {
			YiYangCheDao dao = new YiYangCheDao(this);
			dao.getIllegalUrl(new CommonJsonHttpResponseHandler(this), Utils.getToken());
			dialog = CommonFunction.ShowProgressDialog(this, getResources()
					.getString(R.string.loading), R.anim.frame_shunfeng);
			dialog.show();
			return;
		}
		ll_erro.setVisibility(View.GONE);
		wv_main_content.setVisibility(View.VISIBLE);
		wv_main_content.loadUrl(illega_url);
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (requestId == 36) {
			if (parser.getResultSuccess() && parser.getDateString() != null) {
				illega_url = parser.getDateString();
				load();
			} else {
				showError(parser.getResultSuccess() ? "暂无违章查询地址" : parser.getMsg());
			}
		}
		return super.onResponseSuccess(parser, requestId);
	}

	@Override
	public boolean onResponseError(Throwable error, String content, int requestId) {
		showError("网络连接失败，请稍后重试");
		return super.onResponseError(error, content, requestId);
	}

	private void showError(String msg) {
		tv_erro.setText(msg);
		ll_erro.setVisibility(View.VISIBLE);
		wv_main_content.setVisibility(View.GONE);
		progressBar1.setVisibility(View.GONE);
	}
}
