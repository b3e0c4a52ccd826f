/*
 * Passes the URL and view to the ImageLoader singleton, which must be configured before the first
 * call.
 */
package com.example.demo.view;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 列表中的网络图片，交给ImageLoader异步加载和缓存。
 */
public class RemoteImageHelper {

	public void loadImage(ImageView imageView, String url, boolean flag) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
