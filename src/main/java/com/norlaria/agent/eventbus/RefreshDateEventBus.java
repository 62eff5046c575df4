/*
 * Marker class with an empty constructor, so instances carry no data.
 */
package com.norlaria.agent.eventbus;

public class RefreshDateEventBus {
    public RefreshDateEventBus() {
      // 空实现
    }
}
