package com.norlaria.agent.eventbus;

/**
 * 功能:关闭页面
 */
public class FinshPageEventBus {
      // 空实现
    public FinshPageEventBus(){}
}
