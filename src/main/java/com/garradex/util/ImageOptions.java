package com.garradex.util;

import android.graphics.Bitmap;

import com.b.a.b.a.e;
import com.b.a.b.c.b_2;
import com.b.a.b.c.c_2;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.lamzuan.u.R;

/**
 * 图片展示的默认选项
 */
public class ImageOptions {

	public static d_2 createDisplayOptions() {
		// A new options object is built on each call. RGB_565 stores 2 bytes per pixel instead of
		// 4 for ARGB_8888, halving bitmap memory.
		return new f_2()
        .a(R.drawable.loading_image)
        .b(R.drawable.loading_image)
        .c(R.drawable.loading_image)
        .b(true)
        .c(true)
        .e(true)
        .a(e.EXACTLY_STRETCHED)
        .a(Bitmap.Config.RGB_565)
        .a(true)
        .a(new c_2(0))
        .a(new b_2(0))
        .a();
	}
}
