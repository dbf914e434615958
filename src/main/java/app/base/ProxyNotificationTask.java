/*
 * Runnable that handleError posts to the main thread to show its chosen message. run replaces
 * fragment.toast with the new toast, so a later task can cancel it.
 */
package app.base;

import android.widget.Toast;

/**
 * Shows a fragment's message as a long toast (kind 0); flag cancels the previous toast first.
 */
public final class ProxyNotificationTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object payload;

    public ProxyNotificationTask(boolean flag, BaseFragment fragment, String message) {
        // The only constructor fixes kind to 0, so run always takes the single case.
        this.kind = 0;
        this.flag = flag;
        this.target = fragment;
        this.payload = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseFragment baseFragment = (BaseFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                String message = (String) this.payload;
                // A null message throws here before the earlier toast is cancelled.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "$message");
                boolean cancel = this.flag;
                if (cancel) {
                    Toast toast = baseFragment.toast;
                    if (toast != null) {
                        toast.cancel();
                    }
                }
                // The fragment's context is read when the task runs, which may be later than when
                // it was posted.
                baseFragment.toast = Toast.makeText(baseFragment.getContext(), message, 1);
                Toast toast2 = baseFragment.toast;
                if (toast2 != null) {
                    toast2.show();
                    return;
                }
                return;
        }
    }
}
