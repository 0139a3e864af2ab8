/*
 * Animation that fills PinChart.currentValues from the static targetValues on every frame and then
 * redraws the chart. In mode 2, values grow in step with progress and reach the targets on the
 * last frame. Mode 1 sets every value to zero, and any other mode shows the full targets at once.
 */
package com.garradex.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class PinChartAnimation extends Animation {
	final PinChart pinChart;

	PinChartAnimation(PinChart pinChart) {
		this.pinChart = pinChart;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);

		// 模式 2 按进度展开，模式 1 清零，其余直接显示完整值
		if (interpolatedTime < 1f&&this.pinChart.animMode==2) {
			for(int i=0;i<PinChart.targetValues.length;i++){
				// A target of 80 at interpolatedTime 0.25 draws as 20. currentValues must be at
				// least as long as targetValues.
				this.pinChart.currentValues[i]= PinChart.targetValues[i]*interpolatedTime;
			}
		} else {
			if (this.pinChart.animMode!=1) {
				for(int i=0;i<PinChart.targetValues.length;i++){
					this.pinChart.currentValues[i]= PinChart.targetValues[i];
				}
			}else {
				for(int i=0;i<PinChart.targetValues.length;i++){
					this.pinChart.currentValues[i]=0;
				}
			}
		}
		this.pinChart.invalidate();
	}

}
