/*
 * Chooses which EventHandler the dispatcher uses for a subscription.
 */
package com.quamevel.api.widget.eventbus;

/**
 * Desc: 具体的MODE
 *
 */
public enum KTThreadMode {
    MAIN,
    POST,
    ASYNC;
}
