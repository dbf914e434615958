/*
 * Runnable that shows a toast from a string resource id and records it in the owner's toast field,
 * cancelling the previous one first if asked. Kinds 0 (short) and 1 (long) treat the owner as a
 * BaseActivity. Every other kind treats it as a BaseFragment and shows a short toast with that
 * fragment's context.
 */
package app.base;

import android.widget.Toast;

public final class ResourceToast implements Runnable {
    public final int kind;
    public final boolean cancelPrevious;
    public final Object owner;
    public final int resId;

    /**
     * kind must be 0 or 1 here, because any other value makes run cast the activity to
     * BaseFragment.
     */
    public ResourceToast(boolean cancelPrevious, BaseActivity activity, int resId, int kind) {
        this.kind = kind;
        this.cancelPrevious = cancelPrevious;
        this.owner = activity;
        this.resId = resId;
    }

    // Shows the fallback error message
    public ResourceToast(boolean cancelPrevious, BaseFragment fragment) {
        // Kind 2 sends run to the default branch, which casts the owner to BaseFragment.
        this.kind = 2;
        this.cancelPrevious = cancelPrevious;
        this.owner = fragment;
        this.resId = 2131820705;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseActivity baseActivity = (BaseActivity) this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                boolean cancel = this.cancelPrevious;
                // Cancelling acts on the toast stored on the owner, which the new toast then
                // replaces.
                if (cancel) {
                    Toast toast = baseActivity.toast;
                    if (toast != null) {
                        toast.cancel();
                    }
                }
                // Duration 0 is Toast.LENGTH_SHORT, and 1 in the next case is Toast.LENGTH_LONG.
                baseActivity.toast = Toast.makeText(baseActivity, this.resId, 0);
                Toast toast2 = baseActivity.toast;
                if (toast2 != null) {
                    toast2.show();
                }
                break;
            case 1:
                BaseActivity baseActivity2 = (BaseActivity) this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseActivity2, "this$0");
                boolean cancel2 = this.cancelPrevious;
                if (cancel2) {
                    Toast toast3 = baseActivity2.toast;
                    if (toast3 != null) {
                        toast3.cancel();
                    }
                }
                baseActivity2.toast = Toast.makeText(baseActivity2, this.resId, 1);
                Toast toast4 = baseActivity2.toast;
                if (toast4 != null) {
                    toast4.show();
                }
                break;
            // Any kind other than 0 or 1 reaches this branch, including the fragment constructor's
            // kind 2.
            default:
                BaseFragment baseFragment = (BaseFragment) this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                boolean cancel3 = this.cancelPrevious;
                if (cancel3) {
                    Toast toast5 = baseFragment.toast;
                    if (toast5 != null) {
                        toast5.cancel();
                    }
                }
                // getContext is read at run time and uses the short duration.
                baseFragment.toast = Toast.makeText(baseFragment.getContext(), this.resId, 0);
                Toast toast6 = baseFragment.toast;
                if (toast6 != null) {
                    toast6.show();
                }
                break;
        }
    }
}
