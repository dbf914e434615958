package app.databinding;

import android.view.View;

/**
 * Passes its arguments straight to the superclass and adds no fields.
 */
public abstract class BaseBinding extends C1.v_2 {

    public BaseBinding(int i, View view, Object obj) {
        super(i, view, obj);
    }
}
