package com.teldelix.sportsmanager.bean;

/**
 * EventBus 事件：支付密码已设置
 */
public class EmptyBean {
}
