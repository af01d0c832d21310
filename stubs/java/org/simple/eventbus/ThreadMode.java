/*
 * Stand-in for AndroidEventBus (org.simple:androideventbus), which the build can't fetch.
 * The thread a subscriber method runs on.
 */
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main thread, through its Handler. */
    MAIN,
    /** On the thread that posts. */
    POST,
    /** On a background thread. */
    ASYNC
}
