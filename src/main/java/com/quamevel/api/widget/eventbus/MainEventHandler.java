/*
 * Posts the call to the KtApi main handler, so the subscriber runs later on that handler's thread.
 */
package com.quamevel.api.widget.eventbus;

import app.support.KtApi;

/**
 * Desc: 切换到主线程分发事件
 *
 */
public final class MainEventHandler implements EventHandler {

    @Override
    public void handleEvent(final KTSubscription subscription, final Object event) {
        KtApi.Companion.getMainHandler().post(new Runnable() {
            public final void run() {
                subscription.invoke$ktapi_release(event);
            }
        });
    }
}
