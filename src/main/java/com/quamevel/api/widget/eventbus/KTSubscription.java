/*
 * Binds one subscriber object to one reflective method and the thread mode used to call it.
 * Dispatch handlers call invoke with the event.
 */
package com.quamevel.api.widget.eventbus;

import app.jsonlog.Logger;

import java.lang.reflect.Method;

/**
 * Desc: 事件订阅者
 *
 */
public final class KTSubscription {

    public final Object subscriber;
    public final Method targetMethod;

    public final Object getSubscriber() {
        return this.subscriber;
    }

    public final KTThreadMode threadMode;

    public final KTThreadMode getThreadMode() {
        return this.threadMode;
    }

    public KTSubscription(Object subscriber, Method targetMethod, KTThreadMode threadMode) {
        this.subscriber = subscriber;
        this.targetMethod = targetMethod;
        this.threadMode = threadMode;
    }

    /**
     * The event is passed as the method's only argument. Any exception, including one thrown
     * inside the subscriber method, is logged and not rethrown, so dispatch continues.
     */
    public final void invoke$ktapi_release(Object event) {
        try {
            this.targetMethod.invoke(this.subscriber, event);
        } catch (Exception e) {
            Logger.Companion.logException(e);
        }
    }

    /**
     * Equality needs the very same subscriber instance and a method of the same name; the thread
     * mode is not compared.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other != null) {
            if (other.getClass() == KTSubscription.class) {
                KTSubscription other1 = (KTSubscription) other;
                boolean result1 = this.subscriber == other1.subscriber;
                boolean result2 = this.targetMethod.getName().equals(other1.targetMethod.getName());
                return result1 && result2;
            }
        }
        return false;
    }

    public int hashCode() {
        int __tmp_obj = this.subscriber.hashCode();
        int __tmp_method = (__tmp_obj + 217) * 31 + this.targetMethod.hashCode();
        int result = __tmp_method * 31 + this.threadMode.hashCode();
        return result;
    }
}
