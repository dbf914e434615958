/*
 * Runnable that shows a text toast on a BaseActivity and stores it in activity.toast, so a later
 * task can cancel it. Kind 0 gives a long toast and any other kind a short one. A null activity or
 * message makes Intrinsics throw before any toast is built.
 */
package app.base;

import android.widget.Toast;

public final class MessageToast implements Runnable {
    public final int kind;
    public final boolean cancelPrevious;
    public final BaseActivity activity;
    public final String message;

    public MessageToast(boolean cancelPrevious, BaseActivity activity, String message, int kind) {
        this.kind = kind;
        this.cancelPrevious = cancelPrevious;
        this.activity = activity;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseActivity activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                String message = this.message;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "$message");
                boolean cancel = this.cancelPrevious;
                // Only the toast recorded on the activity can be cancelled. Without the flag, the
                // old toast keeps showing while the field is overwritten.
                if (cancel) {
                    Toast toast = activity.toast;
                    if (toast != null) {
                        toast.cancel();
                    }
                }
                // Duration 1 is Toast.LENGTH_LONG.
                activity.toast = Toast.makeText(activity, message, 1);
                Toast toast2 = activity.toast;
                if (toast2 != null) {
                    toast2.show();
                }
                break;
            // Every kind other than 0 lands here and uses duration 0, Toast.LENGTH_SHORT.
            default:
                BaseActivity activity2 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity2, "this$0");
                String message2 = this.message;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message2, "$message");
                boolean cancel2 = this.cancelPrevious;
                if (cancel2) {
                    Toast toast3 = activity2.toast;
                    if (toast3 != null) {
                        toast3.cancel();
                    }
                }
                activity2.toast = Toast.makeText(activity2, message2, 0);
                Toast toast4 = activity2.toast;
                if (toast4 != null) {
                    toast4.show();
                }
                break;
        }
    }
}
