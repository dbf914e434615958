package handler;

import android.os.Handler;
import android.os.Looper;

/** A handler on the main looper. */
public final class MainThreadHandler extends Handler {
    public MainThreadHandler() {
        super(Looper.getMainLooper());
    }
}
