/*
 * Builds and maintains the map from event type to subscriptions that KTEventBus owns.
 * findSubscribeMethods walks the subscriber's class and its superclasses. For each one it
 * registers every public one-argument method annotated with KTSubscriber, keyed by the parameter
 * type and the annotation's tag. removeSubscriberMethod removes a subscriber's entries by identity
 * and drops keys that are left with none. Both writers lock on the finder, while getMatchEventType
 * reads without a lock.
 */
package com.quamevel.api.widget.eventbus

import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 查找订阅方法
 */
@Suppress("UNCHECKED_CAST")
class KTSubscriberMethodFinder(
    private val subscriberMap: MutableMap<KTEventType, CopyOnWriteArrayList<KTSubscription>>
) {

    companion object

    /**********************************************  查找订阅  **********************************************/

    fun findSubscribeMethods(subscriber: Any) {
        synchronized(this) {
            // The walk starts at the runtime class, so subscribe methods declared in superclasses
            // are registered too.
            var clazz: Class<*>? = subscriber.javaClass
            while (clazz != null) {
                val name = clazz.name

                // 如果是java、javax 或 android包中的class则不查找
                if (name.startsWith("java.")
                    || name.startsWith("javax.")
                    || name.startsWith("android.")
                ) {
                    // break ends the whole walk, so no class above a java., javax. or android.
                    // class is scanned.
                    break
                }

                // 查找到订阅的方法并加入到订阅方法列表中
                addSubscribeMethodsForClass(clazz, subscriber)
                clazz = clazz.superclass
            }
        }
    }

    private fun addSubscribeMethodsForClass(clazz: Class<*>, subscriber: Any) {
        var methods: Array<Method>
        try {
            // This covers only the methods this class declares. The fallback, methods, also
            // returns inherited public methods.
            methods = clazz.declaredMethods
        } catch (e: Exception) {
            methods = clazz.methods
        }
        // 遍历所有的方法
        methods.forEach {
            val modifiers = it.modifiers
            // 过滤不是public 以及 static、abstract等的方法
            if (modifiers and Modifier.PUBLIC == 0
                || modifiers and 5192 != 0 // 5192包含abstract、static、synthetic、bridge 四种修饰
            ) {
                return@forEach
            }

            val subscribeAnnotation = it.getAnnotation(KTSubscriber::class.java) ?: return@forEach

            // 参数
            val parameterCls = it.parameterTypes
            // The single parameter's type becomes the event class of the key.
            if (parameterCls.size != 1) {
                return@forEach
            }

            // 都满足条件，则认为该方法是订阅的方法
            addSubscription(
                KTEventType(parameterCls[0], subscribeAnnotation.tag),
                KTSubscription(subscriber, it, subscribeAnnotation.mode)
            )
        }
    }


    /**********************************************  查找订阅事件类型  **********************************************/

    /**
     * 从订阅的集合中，找出能与其对应的事件类型
     *
     * @param type 想要寻找的事件类型
     * @return 与其匹配的订阅数据
     */
    internal fun getMatchEventType(type: KTEventType): CopyOnWriteArrayList<KTSubscription>? {
        // subscriberMap.keys中找到相同类型和相同的标签值
        // 注意存放的subscriberMap中key为KTEventType时，存储的是事件的类型及标签（用于匹配）
        val matchEventType = subscriberMap.keys.find { it == type }
        // Returns the stored list itself, so adding to it changes the map's contents.
        return if (matchEventType != null) {
            val subs = subscriberMap[matchEventType]
            subs
        } else {
            null
        }
    }


    /**********************************************  移除订阅方法  **********************************************/

    /**
     * 移除订阅方法
     *
     * @param subscriber 待移除的订阅者
     */
    fun removeSubscriberMethod(subscriber: Any) {
        synchronized(this) {
            // 遍历移除订阅数据
            val iter = subscriberMap.values.iterator()
            while (iter.hasNext()) {
                val subs = iter.next()
                // Iterators of CopyOnWriteArrayList work on a snapshot, so removing during forEach
                // does not disturb the loop.
                subs?.forEach {
                    if (it.subscriber === subscriber) {
                        subs.remove(it)
                    }
                }

                // 如果该类型对应的无订阅数据，该类型无法匹配到订阅方法，移除该类型
                if (subs == null || subs.isEmpty()) {
                    // Removing through the values iterator deletes the whole map entry.
                    iter.remove()
                }
            }
        }
    }

    /**********************************************  其他方法  **********************************************/

    /**
     * 将订阅数据添加到集合中
     *
     * @param type 订阅的事件类型
     * @param subscribe 订阅的方法数据
     */
    @Synchronized
    private fun addSubscription(type: KTEventType, subscribe: KTSubscription) {
        // Reuses the list already stored for an equal key. A new list is only created when the key
        // is absent.
        var subscribes = getMatchEventType(type)
        if (subscribes == null) {
            subscribes = CopyOnWriteArrayList()
        }

        // Uses KTSubscription equality to skip a subscription that is already in the list.
        if (subscribes.contains(subscribe)) {
            return
        }
        subscribes.add(subscribe)
        // Puts the list into the map, which is needed for a new one. Reinserting an existing list
        // changes nothing.
        subscriberMap[type] = subscribes
    }

}
