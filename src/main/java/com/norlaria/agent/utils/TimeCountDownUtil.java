/*
 * Wraps Android's CountDownTimer so that it starts itself as soon as it is constructed and passes
 * each tick, as whole seconds remaining, and the final finish event to a TimeCountDownInter
 * callback.
 */
package com.norlaria.agent.utils;

import android.os.CountDownTimer;

import com.norlaria.agent.interfaces.TimeCountDownInter;

public class TimeCountDownUtil extends CountDownTimer {

	private TimeCountDownInter countDownInterface;

	public TimeCountDownUtil(long millInFuture, long countDownInterval, TimeCountDownInter countDownInterface) {
		super(millInFuture, countDownInterval);
		this.countDownInterface = countDownInterface;
		start();
	}

	public void close() {
		cancel();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 4999 ms remaining is reported as 4 seconds.
		long time = millisUntilFinished / 1000;
		countDownInterface.onTick(time);
	}

	@Override
	public void onFinish() {
		countDownInterface.onFinish();
	}

}
