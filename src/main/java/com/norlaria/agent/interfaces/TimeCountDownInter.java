/*
 * Seconds arrive as a long on each tick; onFinish takes no arguments.
 */
package com.norlaria.agent.interfaces;

/**
 * TimeCountDownUtil's callbacks: the whole seconds left on each tick, and the end of the count.
 */
public interface TimeCountDownInter {
    void onTick(long seconds);

    void onFinish();
}
