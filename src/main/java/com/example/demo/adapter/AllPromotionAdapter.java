/*
 * Feeds a list view with promotion banners taken from a list of AllbannerList entries. Each row
 * gets a fresh promotionlist_item layout. The entry's image address is loaded into the background
 * ImageView through the Universal Image Loader singleton, and the row's frame is made to open
 * PromotionActivity. Before loading, the value between "filePath=" and "&fileType" in the address
 * is URL-encoded.
 */
package com.example.demo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.activity.PromotionActivity;
import com.example.demo.entity.AllbannerList;
import com.example.demo.view.RemoteImageHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradera.yiyangche.R;

import java.net.URLEncoder;
import java.util.List;

public class AllPromotionAdapter extends BaseAdapter {

	private Context context;
	private List<AllbannerList> csl;
	static RemoteImageHelper lazyImageHelper = new RemoteImageHelper();

	ImageLoader imageLoader = ImageLoader.getInstance();

	public AllPromotionAdapter(Context context, List<AllbannerList> li_all_promotion) {
		this.context = context;
		this.csl = li_all_promotion;
	}

	public int getCount() {
		return csl.size();
	}

	public Object getItem(int position) {
		return csl.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		
			// A new row is inflated on every call, whatever convertView holds, so each returned
			// view carries its own click listener bound to this position.
			convertView = LayoutInflater.from(context).inflate(R.layout.promotionlist_item, null);
			
			ImageView iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
			FrameLayout fl_url = (FrameLayout) convertView.findViewById(R.id.fl_url);
			
			
			String urlString = csl.get(position).getShowAddressUrl();
			if(urlString!=null){
				// 对filePath参数值进行URL编码
				if(urlString.indexOf("filePath=")>0&&urlString.indexOf("&fileType")>0){
					urlString = urlString.substring(0, urlString.indexOf("filePath=")+("filePath=").length())+URLEncoder.encode
							(urlString.substring(urlString.indexOf("filePath=")+("filePath=").length(), urlString.indexOf("&fileType")))+
							urlString.substring(urlString.indexOf("&fileType"), urlString.length());
				}
			}
				
			// If loading fails, no_img is shown. Bitmaps are cached in memory and decoded as
			// RGB_565, which uses 2 bytes per pixel instead of 4.
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.no_img)
					.cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).build();
			ImageLoader.getInstance().displayImage(urlString, iv_bg, options);
			
			fl_url.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent promotion = new Intent(context, PromotionActivity.class);
					Bundle b = new Bundle();
					// The access URL is read when the frame is clicked, not when the row is bound.
					// It is passed to PromotionActivity under the key "promote_url".
					b.putString("promote_url", csl.get(position).getAccessUrl());
					promotion.putExtras(b);
					context.startActivity(promotion);

				}
			});

		
		return convertView;
	}
}
