/*
 * Each registered page gets the raw MotionEvent and answers with a boolean.
 */
package com.norlaria.agent.interfaces;

import android.view.MotionEvent;

/**
 * 房态页把整屏的触摸事件分给注册的子页面
 */
public interface MyOnTouchListener {

    boolean onTouch(MotionEvent ev);
}
