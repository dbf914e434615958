/*
 * Observer that sends each value to the onSuccess callback and each end signal to onComplete or
 * onError. The inherited reference holds the upstream disposable until a terminal signal sets it
 * to DISPOSED. If a callback throws, the error is rerouted: a failing onSuccess disposes upstream
 * and takes the onError path, and a failing terminal callback is handed to
 * android.support.v4.media.session.a_2.z.
 */
package app.rx;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import k5.b0_2;

import p8.c_2;

public final class ActionObserver extends AtomicReference implements j8.c_2, l8.b_2 {
    public final n8.b_2 onSuccess;
    public final n8.b_2 onError;
    public final n8.a_2 onComplete;
    public final n8.b_2 onSubscribe;

    /**
     * Only onSuccess comes from the caller; the other three callbacks are static defaults taken
     * from p8.c_2.
     */
    public ActionObserver(n8.b_2 onSuccess) {
        this.onSuccess = onSuccess;
        this.onError = c_2.d;
        this.onComplete = c_2.b;
        this.onSubscribe = c_2.c;
    }

    @Override
    public final void a() {
        o8.a_2.b(this);
    }

    @Override
    public final void b(l8.b_2 d) {
        // onSubscribe runs only when o8.a_2.e(this, d) returns true; if it throws, d is disposed
        // and the error ends the observer through onError.
        if (o8.a_2.e(this, d)) {
            try {
                this.onSubscribe.d(this);
            } catch (Throwable e) {
                b0_2.M(e);
                d.a();
                this.onError(e);
            }
        }

    }

    @Override
    public final void c() {
        if (!this.isDisposed()) {
            // DISPOSED is set before the callback runs, so any later c, d or onError is ignored;
            // an onError arriving late goes to a_2.z instead.
            this.lazySet(o8.a_2.DISPOSED);

            try {
                this.onComplete.run();
            } catch (Throwable e) {
                b0_2.M(e);
                android.support.v4.media.session.a_2.z(e);
            }
        }
    }

    @Override
    public final void d(Object value) {
        // A value that arrives after a terminal signal is dropped.
        if (!this.isDisposed()) {
            try {
                this.onSuccess.d(value);
            } catch (Throwable e) {
                b0_2.M(e);
                ((l8.b_2) this.get()).a();
                this.onError(e);
            }
        }
    }

    public final boolean isDisposed() {
        return this.get() == o8.a_2.DISPOSED;
    }

    @Override
    public final void onError(Throwable e) {
        if (!this.isDisposed()) {
            this.lazySet(o8.a_2.DISPOSED);

            try {
                this.onError.d(e);
            } catch (Throwable ex) {
                b0_2.M(ex);
                android.support.v4.media.session.a_2.z(new CompositeException(e, ex));
            }
        } else {
            android.support.v4.media.session.a_2.z(e);
        }
    }
}
