/*
 * Base RecyclerView holder whose subclasses fill their view from an item and its adapter position
 * in onBind.
 */
package app.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public abstract void onBind(int position, Object item);

    public ItemViewHolder(View view) {
        super(view);
    }
}
