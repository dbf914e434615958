package util;

import handler.MainThreadHandler;

/** Runs UI work on the main thread through one main-looper handler. */
public final class UiScheduler {
    public final int kind;
    public final MainThreadHandler handler = new MainThreadHandler();

    public UiScheduler(int kind, int flags) {
        this.kind = kind;
    }

    /** The task as it is posted; nothing is added around it. */
    public Runnable wrap(Runnable task) {
        return task;
    }

    public Runnable createHandlerTask(Runnable task) {
        return wrap(task);
    }
}
