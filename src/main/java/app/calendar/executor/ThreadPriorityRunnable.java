/*
 * Wraps a task with mode-dependent behaviour. Mode 0 sets the running thread to default priority
 * first, mode 1 runs it unchanged, and any other mode catches Exception and logs instead of
 * propagating.
 */
package app.calendar.executor;

import android.os.Process;

import logging.Logger;

public final class ThreadPriorityRunnable implements Runnable {
    public final int mode;
    public final Runnable task;

    public ThreadPriorityRunnable(Runnable runnable, int i) {
        this.mode = i;
        this.task = runnable;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Runnable runnable = this.task;
        switch (i) {
            case 0:
                // Android's Process.setThreadPriority(int) acts on the calling thread, so this
                // resets the worker running the task.
                Process.setThreadPriority(0);
                runnable.run();
                return;
            case 1:
                runnable.run();
                return;
            default:
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    // The exception is swallowed after logging; Errors still propagate.
                    Logger.logError("Executor");
                    return;
                }
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 1:
                // Mode 1 reports the wrapped task's string.
                return this.task.toString();
            default:
                return super.toString();
        }
    }
}
