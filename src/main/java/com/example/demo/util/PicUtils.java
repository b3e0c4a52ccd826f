/*
 * Decodes one of a fixed set of drawable resources into a new Bitmap on each call, using the
 * context given at construction.
 */
package com.example.demo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dradera.yiyangche.R;

/**
 * Local sample pictures (heads) picked by number 0..4.
 */
public class PicUtils {

	private static final int[] PICS = { R.drawable.a, R.drawable.b,
			R.drawable.c, R.drawable.d, R.drawable.person_img };

	private Context context;

	public PicUtils(Context context) {
		this.context = context;
	}

	public Bitmap getPic(int picnum) {
		// A picnum outside 0..4 throws ArrayIndexOutOfBoundsException.
		return BitmapFactory.decodeResource(context.getResources(), PICS[picnum]);
	}
}
