/*
 * Key for an event, built from its class and an int tag. Two keys are equal only when the tags
 * match and the class names are equal.
 */
package com.quamevel.api.widget.eventbus;

/**
 * Desc: Event Key, 事件唯一键(tag和Class不同才是不同的事件)
 *
 */
public final class KTEventType {

    public final Class<?> eventClass;
    public final int tag;

    public KTEventType(Class<?> eventClass, int tag) {
        this.eventClass = eventClass;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other != null) {
            if (other.getClass().getName() == KTEventType.class.getName()) {
                KTEventType other1 = (KTEventType) other;
                boolean result1 = this.tag == other1.tag;
                boolean result2 = this.eventClass.getName().equals(other1.eventClass.getName());
                return result1 && result2;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With tag 1, the hash is 31 * (217 + classHash) + 1, because an Integer's hash is its int
        // value.
        return (31 * (217 + eventClass.hashCode())) + Integer.valueOf(tag).hashCode();
    }
}
