/*
 * Reorders the data binding base constructor so the observable field count comes first.
 */
package app.databinding;

import android.view.View;

public abstract class BaseBinding extends androidx.databinding.ViewDataBinding {

    public BaseBinding(int i, View view, Object obj) {
        super(obj, view, i);
    }
}
