/*
 * A global event bus. post builds a key from the event's runtime class and an integer tag, and any
 * subscriptions equal to that key go to KTEventDispatcher. register and unregister run later on
 * KtApi.executor, so a post made right after register may miss the new subscriber.
 */
package com.quamevel.api.widget.eventbus

import app.support.KtApi
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 支持任意线程发送事件
 * 注册与注销用线程池的方式异步执行
 */
object KTEventBus {

    /**
     * The finder shares this map and makes every change to it.
     */
    private val subscriberMap = mutableMapOf<KTEventType, CopyOnWriteArrayList<KTSubscription>>()
    private val methodFinder = KTSubscriberMethodFinder(subscriberMap)

    /**
     * 向全局发送事件
     *
     * @param event 发送对象
     * @param tag 发送的事件标
     */
    @JvmOverloads
    fun post(event: Any, tag: Int = 0) {
        val type = KTEventType(event.javaClass, tag)
        // With no matching key, the event is dropped.
        methodFinder.getMatchEventType(type)?.let {
            KTEventDispatcher.INSTANCE.dispatchEvent(event, it)
        }
    }

    fun register(subscriber: Any) {
        KtApi.executor.execute {
            methodFinder.findSubscribeMethods(subscriber)
        }
    }

    fun unregister(subscriber: Any) {
        KtApi.executor.execute {
            methodFinder.removeSubscriberMethod(subscriber)
        }
    }

}
