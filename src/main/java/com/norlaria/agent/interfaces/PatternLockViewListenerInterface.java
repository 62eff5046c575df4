/*
 * onProgress gets the dots connected so far and onComplete the finished pattern, both as
 * PatternLockView.Dot lists; start and clear carry nothing.
 */
package com.norlaria.agent.interfaces;

import com.norlaria.agent.ui.widget.PatternLockView;

import java.util.List;

/**
 * 手势图案绘制的回调：开始、每连上一个点、抬手完成、图案清除
 */
public interface PatternLockViewListenerInterface {
    void onStarted();

    void onProgress(List<PatternLockView.Dot> progressPattern);

    void onComplete(List<PatternLockView.Dot> pattern);

    void onCleared();
}
