/*
 * A shared singleton that sends an event to every subscription in a list. For each one, it picks
 * one of three shared handlers by the subscription's thread mode. Iteration over a
 * CopyOnWriteArrayList works on a snapshot, so subscriptions added or removed during a dispatch
 * neither throw nor affect that pass.
 */
package com.quamevel.api.widget.eventbus;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Desc: 事件分发者(策略模式分发事件，参加MODE类型)
 *
 */

public final class KTEventDispatcher {
    public static final KTEventDispatcher INSTANCE = new KTEventDispatcher();
    public static final PostEventHandler postHandler = new PostEventHandler();
    public static final MainEventHandler mainHandler = new MainEventHandler();
    public static final AsyncEventHandler asyncHandler = new AsyncEventHandler();

    public final void dispatchEvent(Object event, CopyOnWriteArrayList<KTSubscription> list) {
        for (KTSubscription subscription : list) {
            subscription.getSubscriber();
            KTEventDispatcher.INSTANCE.selectHandler(subscription.getThreadMode()).handleEvent(subscription, event);
        }
    }

    /**
     * Any of the three enum values returns a handler, so the default branch is not reached for a
     * non-null mode.
     */
    public final EventHandler selectHandler(KTThreadMode mode) {
        switch (mode) {
            case POST:
                return postHandler;
            case MAIN:
                return mainHandler;
            case ASYNC:
                return asyncHandler;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
