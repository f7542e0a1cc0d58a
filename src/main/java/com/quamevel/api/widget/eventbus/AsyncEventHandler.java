/*
 * Hands each subscriber call to the KtApi executor, so handleEvent returns before the subscriber
 * method runs.
 */
package com.quamevel.api.widget.eventbus;

import app.support.KtApi;

/**
 * Desc: 异步分发事件
 *
 */
public final class AsyncEventHandler implements EventHandler {
    @Override
    public void handleEvent(final KTSubscription subscription, final Object event) {
        KtApi.Companion.getExecutor().execute(new Runnable() {
            public final void run() {
                subscription.invoke$ktapi_release(event);
            }
        });
    }
}
