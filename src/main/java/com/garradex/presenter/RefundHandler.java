/*
 * Turns message 1 from ImageLoadTask into a redraw of the shared bitmap list, on the thread whose
 * looper the handler was created on.
 */
package com.garradex.presenter;

import android.os.Handler;
import android.os.Message;

import com.garradex.util.BitmapLoader;

class RefundHandler extends Handler {
	final RefundPresenter presenter;

	RefundHandler(RefundPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			presenter.view.showBitmaps(BitmapLoader.bitmaps);
			break;
		}
		super.handleMessage(msg);
	}
}
