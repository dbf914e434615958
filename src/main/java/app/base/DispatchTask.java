/*
 * Runnable that stores an alert dialog's owner, title, message and listener and passes them to
 * ComponentUtils.showAlertDialog when run. The kind decides how the owner is cast and which
 * context the dialog gets.
 */
package app.base;

import android.content.DialogInterface;

import utils.ComponentUtils;

/**
 * Shows an alert dialog: kind 0 on a BaseActivity owner, 1 on a BaseBindingFragment's context. The
 * four-argument constructor leaves listener null, so those dialogs get no click listener.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object title;
    public final Object message;
    public final Object listener;

    public DispatchTask(int kind, Object owner, String title, String message) {
        this.kind = kind;
        this.owner = owner;
        this.title = title;
        this.message = message;
        this.listener = null;
    }

    /**
     * Argument order differs from the other constructor (kind comes last), and every field is
     * typed Object. run casts title and message to String and listener to OnClickListener, so
     * other types fail at run time.
     */
    public DispatchTask(Object owner, Object title, Object message, Object listener, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A kind other than 0 or 1 makes run do nothing.
        switch (this.kind) {
            case 0:
                BaseActivity baseActivity = (BaseActivity) this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                ComponentUtils.showAlertDialog(baseActivity, (String) this.title, (String) this.message, (DialogInterface.OnClickListener) this.listener);
                return;
            case 1:
                BaseBindingFragment baseBindingFragment = (BaseBindingFragment) this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseBindingFragment, "this$0");
                // The context is read when the task runs, not when it was created.
                ComponentUtils.showAlertDialog(baseBindingFragment.getContext(), (String) this.title, (String) this.message, (DialogInterface.OnClickListener) this.listener);
                return;
        }
    }
}
