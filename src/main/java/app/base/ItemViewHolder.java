package app.base;

import android.view.View;

import androidx.recyclerview.widget.g0_2;

public abstract class ItemViewHolder extends g0_2 {
    /**
     * Fills this holder's view from item at the given adapter position.
     */
    public abstract void onBind(int position, Object item);

    public ItemViewHolder(View view) {
        super(view);
    }
}
