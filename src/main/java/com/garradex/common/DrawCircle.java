/*
 * Draws one red circle of radius 15, starting at (40, 50); each touch event moves the centre to
 * the touch point and calls invalidate so onDraw repaints it there.
 */
package com.garradex.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DrawCircle extends View {

    private float centerX = 40;
    private float centerY = 50;
    Paint paint = new Paint();

    public DrawCircle(Context context, AttributeSet attrs) {//构造方法
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {//重写的onDraw方法
        super.onDraw(canvas);
        paint.setColor(Color.RED);
        canvas.drawCircle(centerX, centerY, 15, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) { //手指移动的时候，这个方法会被系统自动调用
        centerX = event.getX();
        centerY = event.getY();
        invalidate(); //重绘
        super.onTouchEvent(event);
        // Returning true consumes the event, so the view keeps getting the move events of the same
        // gesture.
        return true;
    }
}
