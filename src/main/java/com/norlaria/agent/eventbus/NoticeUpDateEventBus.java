package com.norlaria.agent.eventbus;

/**
 * 功能:更新通知列表
 */
public class NoticeUpDateEventBus {
  // 空实现
    public NoticeUpDateEventBus(){}
}
