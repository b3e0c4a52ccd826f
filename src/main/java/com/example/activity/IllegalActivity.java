/*
 * Shows a web page whose address comes from the intent or from the server. When promote_url is
 * blank, load requests it. onResponseSuccess stores the returned address and calls load again,
 * which then reaches PromotionActivity.load. Subclasses only change the layout and the request
 * sent by getPageUrl.
 */
package com.example.activity;

import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CommonFunction;
import com.example.demo.util.HttpUtils_2;
import com.example.demo.util.Utils;
import com.dradera.yiyangche.R;

/**
 * 		违章查询：显示“我的”页面取到的违章查询地址（extra "illega_url"，可能为空，为空时重新获取）
 *
 */
public class IllegalActivity extends PromotionActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.illegal_activity;
	}

	@Override
	protected void initData() {
		promote_url = getIntent().getStringExtra("illega_url");
		load();
	}

	// 取页面地址
	protected void getPageUrl() {
		new YiYangCheDao(this).getIllegalUrl(new CommonJsonHttpResponseHandler(this), Utils.getToken());
	}

	@Override
	protected void load() {
		// 地址还没取到时先获取，取到后再打开
		if (promote_url == null || promote_url.trim().equals("")) {
			getPageUrl();
			dialog = CommonFunction.ShowProgressDialog(this, getResources()
					.getString(R.string.loading), R.anim.frame_shunfeng);
			dialog.show();
			return;
		}
		super.load();
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if (dialog != null) {
			dialog.dismiss();
		}
		// 36 违章查询地址，37 服务详情H5
		if (requestId == HttpUtils_2.REQUEST_ILLEGALURL || requestId == HttpUtils_2.REQUEST_HELP5) {
			// A success with a null data string goes to the error branch, so load is not
			// re-entered with no URL and no further request is sent.
			if (parser.getResultSuccess() && parser.getDateString() != null) {
				promote_url = parser.getDateString();
				load();
			} else {
				showError(parser.getResultSuccess() ? "暂无页面地址" : parser.getMsg());
			}
		}
		return super.onResponseSuccess(parser, requestId);
	}

	@Override
	public boolean onResponseError(Throwable error, String content, int requestId) {
		// Any network failure, whatever the request, replaces the page with the retry panel.
		showError("网络连接失败，请稍后重试");
		return super.onResponseError(error, content, requestId);
	}
}
