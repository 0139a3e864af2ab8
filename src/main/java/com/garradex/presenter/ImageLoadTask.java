/*
 * Runs on a background thread and walks BitmapLoader.paths from the shared static index, scaling
 * each image, adding it to BitmapLoader.bitmaps and saving a copy through ImageStorage. It posts
 * message 1 to the presenter's handler after each image and once more at the end, so the view
 * redraws on the handler's thread.
 */
package com.garradex.presenter;

import android.graphics.Bitmap;
import android.os.Message;

import com.garradex.util.BitmapLoader;
import com.garradex.util.ImageStorage;

import java.io.IOException;

class ImageLoadTask implements Runnable {
	final RefundPresenter presenter;

	ImageLoadTask(RefundPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		// Stops when the shared index reaches the path count, so reset must zero the index before
		// a new run.
		while (BitmapLoader.index != BitmapLoader.paths.size()) {
			try {
				String path = BitmapLoader.paths.get(BitmapLoader.index);
				Bitmap bitmap = BitmapLoader.loadScaledBitmap(path);
				
				// For "/sdcard/a/photo.jpg" the name is "photo"; for "/a.b/img" the only dot comes
				// before the name start, so the whole "img" is kept.
				int nameStart = path.lastIndexOf("/")+1;
				int nameEnd = path.lastIndexOf(".");
				String imageName = 
						path.substring(nameStart, nameEnd < nameStart ? path.length() : nameEnd);
				
				BitmapLoader.bitmaps.add(bitmap);
				ImageStorage.saveBitmap(bitmap, 
						""+imageName);
				
				BitmapLoader.index++;
				
				Message message = new Message();
				message.what = 1;
				presenter.handler.sendMessage(message);
			} catch (IOException exception) {
				exception.printStackTrace();
				// skip the unreadable image so the loop can finish
				BitmapLoader.index++;
			}
		}
		Message message = new Message();
		message.what = 1;
		presenter.handler.sendMessage(message);
	}
}
