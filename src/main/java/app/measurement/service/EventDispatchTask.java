/*
 * Wraps one dispatcher call as a Runnable: the constructor captures the two entries, the timestamp
 * and the flag, and run passes them unchanged to dispatch.
 */
package app.measurement.service;

public final class EventDispatchTask implements Runnable {
    public final EventDispatcher target;
    public final EventEntry firstArg;
    public final EventEntry secondArg;
    public final long timestamp;
    public final boolean enabled;

    public EventDispatchTask(EventDispatcher dispatcher, EventEntry first, EventEntry second, long time, boolean enabledFlag) {
        this.target = dispatcher;
        this.firstArg = first;
        this.secondArg = second;
        this.timestamp = time;
        this.enabled = enabledFlag;
    }

    @Override
    public final void run() {
        // The fifth argument is always passed as null.
        this.target.dispatch(this.firstArg, this.secondArg, this.timestamp, this.enabled, null);
    }
}
