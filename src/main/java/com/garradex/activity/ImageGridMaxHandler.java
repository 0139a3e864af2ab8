/*
 * Handler for the image grid: a message whose what is 0 shows a short toast naming the activity's
 * maxImages limit, and other codes are ignored.
 */
package com.garradex.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ImageGridMaxHandler extends Handler{
    
    final ImageGridActivity activity;

    ImageGridMaxHandler(ImageGridActivity imageGridActivity) {
        
        activity = imageGridActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        
        switch (msg.what) {
        
        case 0:
            Toast.makeText(activity, "最多选择" + activity.maxImages + "张图片", Toast.LENGTH_SHORT).show();
            break;

        default:
            break;
        }
    }
}
