/*
 * Marker class with an empty constructor, so instances carry no data.
 */
package com.norlaria.agent.eventbus;

public class RemindUpDateEventBus {
  // 空实现
    public RemindUpDateEventBus(){}
}
