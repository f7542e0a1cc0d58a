/*
 * Marks a subscriber method at runtime, with a thread mode that defaults to POST and a tag that
 * defaults to 0.
 */
package com.quamevel.api.widget.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Desc: 声明订阅方法
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface KTSubscriber {

    KTThreadMode mode() default KTThreadMode.POST;
    int tag() default 0;
}
