/*
 * Creates named threads in one of two modes, chosen by constructor. Mode 0 uses the platform
 * default factory and wraps each task to reset thread priority first, and every thread gets
 * exactly namePrefix. Mode 1 wraps tasks in SafeRunnable and appends a shared counter.
 */
package app.calendar.executor;

import task.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final int mode;
    /**
     * Holds a ThreadFactory in mode 0 and an AtomicLong counter in mode 1.
     */
    public final Object delegate;
    public final String namePrefix;

    public NamedThreadFactory(String str) {
        this.mode = 0;
        this.delegate = Executors.defaultThreadFactory();
        this.namePrefix = str;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread;
        switch (this.mode) {
            case 0:
                thread = ((ThreadFactory) this.delegate).newThread(new ThreadPriorityRunnable(runnable, 0));
                thread.setName(this.namePrefix);
                break;
            default:
                thread = Executors.defaultThreadFactory().newThread(new SafeRunnable(runnable));
                // getAndIncrement numbers threads in order: prefix "io-" with counter 0 gives
                // "io-0", then "io-1". Factories sharing one AtomicLong never reuse a number.
                thread.setName(this.namePrefix + ((AtomicLong) this.delegate).getAndIncrement());
                break;
        }
        return thread;
    }

    public NamedThreadFactory(String str, AtomicLong atomicLong) {
        this.mode = 1;
        this.namePrefix = str;
        this.delegate = atomicLong;
    }
}
