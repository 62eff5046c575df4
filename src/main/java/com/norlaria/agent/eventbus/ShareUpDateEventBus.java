package com.norlaria.agent.eventbus;

/**
 * 功能:更新合租列表
 */
public class ShareUpDateEventBus {
  // 空实现
    public ShareUpDateEventBus(){}
}
