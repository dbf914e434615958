package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the old support library's ViewCompat (com.android.support:support-v4 28.0.0 is served, but its
 * support-compat holds classes under androidx.core's names, such as android.support.v4.os.ResultReceiver):
 * the two members Iconify 2.2.2 (IconTextView's animated icons) calls, on the platform View API.
 */
public final class ViewCompat {
    private ViewCompat() {
    }

    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
