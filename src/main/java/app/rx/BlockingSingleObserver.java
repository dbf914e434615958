/*
 * Blocking bridge: a thread waits in blockingGet on this latch until onSuccess, onError or c
 * counts it down, then gets the stored value back or has the stored error rethrown through
 * w8.b_2.a.
 */
package app.rx;

import j8.h;

import java.util.concurrent.CountDownLatch;

public final class BlockingSingleObserver extends CountDownLatch implements h, j8.a_2 {
    public Object value;

    public volatile boolean cancelled;

    public Throwable error;

    public l8.b_2 disposable;

    public BlockingSingleObserver(int count) {
        super(count);
    }

    @Override
    public final void b(l8.b_2 d) {
        // If blockingGet was interrupted before subscription, cancelled is already true, so the
        // disposable that arrives late is disposed at once.
        this.disposable = d;
        if (this.cancelled) {
            d.a();
        }
    }

    @Override
    public final void c() {
        countDown();
    }

    public final Object blockingGet() {
        // With a count of 1, a c signal without a value leaves value null, so null is returned.
        if (getCount() != 0L) {
            try {
                await();
            } catch (InterruptedException ie) {
                // Setting cancelled before reading disposable covers a subscription that has not
                // happened yet: b will then dispose it.
                cancelled = true;
                l8.b_2 d = this.disposable;
                if (d != null) {
                    d.a();
                }
                throw w8.b_2.a(ie);
            }
        }

        Throwable e = this.error;
        if (e != null) {
            throw w8.b_2.a(e);
        }
        return this.value;
    }

    @Override
    public final void onError(Throwable e) {
        this.error = e;
        countDown();
    }

    @Override
    public final void onSuccess(Object value) {
        this.value = value;
        countDown();
    }
}
