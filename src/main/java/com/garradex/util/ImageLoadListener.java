/*
 * Receives ImageLoader callbacks for the ad pager images. Only failures do anything: each one logs
 * its failure type under the "rrcc" tag. Start, completion and cancel are ignored.
 */
package com.garradex.util;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener{
	
	 final AdPagerAdapter adapter ;
	 
	 ImageLoadListener(AdPagerAdapter adapter) {
		this.adapter=adapter;
	}
	
	@Override
	public void onLoadingStarted(String uri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
		
	}

	@Override
	public void onLoadingFailed(String uri, View view, FailReason reason) {
		// Nothing here retries or changes the view; the switch only records which FailReason type
		// came back. Types outside the five listed fall to default silently.
		switch (reason.getType()) {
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
	public void onLoadingCancelled(String uri, View view) {
	}

}
