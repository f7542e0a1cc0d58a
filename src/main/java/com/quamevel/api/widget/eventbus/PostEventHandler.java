/*
 * Calls the subscriber directly on the dispatching thread, before the next subscription.
 */
package com.quamevel.api.widget.eventbus;

/**
 * Desc: 同一个线程中分发事件
 *
 */
public final class PostEventHandler implements EventHandler {
    @Override
    public void handleEvent(KTSubscription subscription, Object event) {
        subscription.invoke$ktapi_release(event);
    }
}
