/*
 * Observer whose role is chosen by type. Type 0 runs an action on completion and passes errors to
 * a consumer in downstream. Type 1 sends a success value to the consumer in downstream and an
 * error to the consumer in callback. Any other type maps a success value through the n8.c_2
 * callback to a g_2 source, subscribes that source with a T3.e_2 wrapper and forwards errors to an
 * h downstream. The inherited reference holds the upstream disposable, and success and terminal
 * paths set it to DISPOSED.
 */
package app.rx;

import T3.e_2;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import j8.g_2;
import j8.h;

import java.util.concurrent.atomic.AtomicReference;

import k5.b0_2;

import p8.c_2;

public final class MultiTypeObserver extends AtomicReference implements j8.a_2, l8.b_2, n8.b_2, h {

    public final int type;

    public final Object downstream;

    public final Object callback;

    /**
     * The object is its own error consumer: an error reaches d below and goes to a_2.z wrapped in
     * OnErrorNotImplementedException.
     */
    public MultiTypeObserver(n8.a_2 onComplete) {
        type = 0;
        this.downstream = this;
        this.callback = onComplete;
    }

    public MultiTypeObserver(Object downstream, int type, Object callback) {
        this.type = type;
        this.downstream = downstream;
        this.callback = callback;
    }

    @Override
    public final void a() {
        switch (type) {
            case 0:
                o8.a_2.b(this);
                break;
            case 1:
                o8.a_2.b(this);
                break;
            default:
                o8.a_2.b(this);
        }
    }

    @Override
    public final void b(l8.b_2 d) {
        switch (type) {
            case 0:
                o8.a_2.e(this, d);
                break;
            case 1:
                o8.a_2.e(this, d);
                break;
            default:
                // Only the mapping role announces itself downstream, and it does so only when
                // o8.a_2.e(this, d) returns true.
                if (o8.a_2.e(this, d)) {
                    ((h) downstream).b(this);
                }
        }
    }

    @Override
    public void c() {
        try {
            ((n8.a_2) callback).run();
        } catch (Throwable e) {
            b0_2.M(e);
            android.support.v4.media.session.a_2.z(e);
        }
        // DISPOSED is set after the action, even if the action threw.
        lazySet(o8.a_2.DISPOSED);
    }

    @Override
    public void d(Object value) {
        // The value is cast to Throwable; the type 0 error path is what feeds this method.
        android.support.v4.media.session.a_2.z(new OnErrorNotImplementedException((Throwable) value));
    }

    public boolean isDisposed() {
        switch (type) {
            case 0:
                return o8.a_2.c((l8.b_2) get());
            case 1:
                return o8.a_2.c((l8.b_2) get());
            default:
                return o8.a_2.c((l8.b_2) get());
        }
    }

    @Override
    public final void onError(Throwable e) {
        o8.a_2 a = o8.a_2.DISPOSED;
        // The order differs by role. Type 0 sets DISPOSED after the consumer runs. Type 1 sets it
        // first, and if the consumer fails, that failure and the original error are joined in a
        // CompositeException.
        switch (type) {
            case 0:
                try {
                    ((n8.b_2) this.downstream).d(e);
                } catch (Throwable ex) {
                    b0_2.M(ex);
                    android.support.v4.media.session.a_2.z(ex);
                }
                lazySet(a);
                break;
            case 1:
                lazySet(a);
                try {
                    ((n8.b_2) callback).d(e);
                } catch (Throwable ex) {
                    b0_2.M(ex);
                    android.support.v4.media.session.a_2.z(new CompositeException(e, ex));
                }
                break;
            // The mapping role changes none of its own state and passes the error on.
            default:
                ((h) downstream).onError(e);
        }
    }

    @Override
    public void onSuccess(Object v) {
        switch (type) {
            // DISPOSED is set before the consumer runs, so the observer already reads as disposed
            // inside it.
            case 1:
                lazySet(o8.a_2.DISPOSED);
                try {
                    ((n8.b_2) downstream).d(v);
                } catch (Throwable e) {
                    b0_2.M(e);
                    android.support.v4.media.session.a_2.z(e);
                }
                return;
            default:
                h d = (h) this.downstream;
                g_2 source;
                // A throw from the mapper or the check after it, or a result that is not a g_2,
                // goes to downstream's onError, and no source is subscribed.
                try {
                    Object mapped = ((n8.c_2) this.callback).apply(v);
                    c_2.a("The single returned by the mapper is null", mapped);
                    source = (g_2) mapped;
                } catch (Throwable e) {
                    b0_2.M(e);
                    d.onError(e);
                    return;
                }

                // If disposal happened while the mapper ran, the mapped source is never
                // subscribed.
                if (!isDisposed()) {
                    source.b(new e_2(this, 22, d));
                }
        }
    }
}
