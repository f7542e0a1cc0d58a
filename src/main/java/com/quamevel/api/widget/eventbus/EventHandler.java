package com.quamevel.api.widget.eventbus;

/**
 * Desc: 事件处理者(策略接口)
 *
 */
public interface EventHandler {

    /**
     * 执行 订阅方法
     *
     * @param subscription 事件订阅者(事件的订阅方法，内部没有事件数据)
     * @param event        事件数据
     */
    void handleEvent(KTSubscription subscription, Object event);
}
