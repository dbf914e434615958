package app.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public abstract class ThemedDialogBindingFragment<T extends ViewDataBinding, V extends BaseViewModel> extends BaseBindingFragment<T, V> {
    @Override
    public final int getTheme() {
        // onCreateDialog passes the same style id to the dialog, so change both together.
        return 2131886316;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), 2131886316);
        return dialog;
    }
}
