package com.norlaria.agent.eventbus;

/**
 * 功能:更新签约列表
 */
public class QianyueUpDateEventBus {
  // 空实现
    public QianyueUpDateEventBus(){}
}
