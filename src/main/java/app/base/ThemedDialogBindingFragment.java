package app.base;

import C1.v_2;

import android.app.Dialog;

public abstract class ThemedDialogBindingFragment<T extends v_2, V extends BaseViewModel> extends BaseBindingFragment<T, V> {
    @Override
    public final int a0() {
        // b0 passes the same style id to the dialog, so change both together.
        return 2131886316;
    }

    @Override
    public final Dialog b0() {
        m4.e_2 dialog = new m4.e_2(R(), 2131886316);
        dialog.P = true;
        dialog.Q = true;
        dialog.S = new m4.d_2(dialog);
        dialog.f().i(1);
        return dialog;
    }
}
