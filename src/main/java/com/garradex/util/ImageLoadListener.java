package com.garradex.util;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;

class ImageLoadListener implements a_2{
	
	 final AdPagerAdapter adapter ;
	 
	 ImageLoadListener(AdPagerAdapter adapter) {
		this.adapter=adapter;
	}
	
	@Override
	public void a(String uri, View view) {
		
	}

	@Override
	public void a(String uri, View view, Bitmap bitmap) {
		
	}

	@Override
	public void a(String uri, View view, b_2 reason) {
		// Logs the reason's name under the "rrcc" tag. Any other value is ignored, and the other
		// callbacks do nothing.
		switch (reason.a()) {
	    case IO_ERROR:
	    	Log.i("rrcc", "IO_ERROR");
	        break;
	    case DECODING_ERROR:
	    	Log.i("rrcc", "DECODING_ERROR");
	        break;
	    case NETWORK_DENIED:
	    	Log.i("rrcc", "NETWORK_DENIED");
	        break;
	    case OUT_OF_MEMORY:
	    	Log.i("rrcc", "OUT_OF_MEMORY");
	        break;
	    case UNKNOWN:
	    	Log.i("rrcc", "UNKNOWN");
	        break;
	    default:
			break;
	}
	}

	@Override
	public void b(String uri, View view) {
	}

}
