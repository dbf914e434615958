/*
 * RecyclerView adapter that turns a list of DetailsItem rows into header, sub-header or
 * description view holders and relays their clicks. Holders receive the inner forwarding listener
 * rather than the public one, so setListener can be called at any time and still reaches every
 * holder already created. A null or empty list is shown as a single placeholder row bound to a
 * null item. The list given to the constructor is the backing store itself, so changes others make
 * to it appear after the next notify.
 */
package com.velrobex.almanac.ui.details.adapter;

import app.base.ItemViewHolder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.almanac.ui.details.DetailsItem;
import com.velrobex.almanac.ui.details.adapter.viewholder.DescriptionTextItemViewHolder;
import com.velrobex.almanac.ui.details.adapter.viewholder.HeaderTextItemViewHolder;
import com.velrobex.almanac.ui.details.adapter.viewholder.SubHeaderTextItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DetailsItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_SUB_HEADER = 2;
    public static final int VIEW_TYPE_DESCRIPTION = 3;

    private DetailsItemViewModel.ViewModelListener listener;
    ArrayList<DetailsItem> arrayList;

    public DetailsItemAdapter(ArrayList<DetailsItem> arrayList) {
        this.arrayList = arrayList;
    }

    public void setListener(DetailsItemViewModel.ViewModelListener listener) {
        this.listener = listener;
    }

    public DetailsItemViewModel.ViewModelListener getListener() {
        return listener;
    }

    /**
     * Forwards to whichever listener is set at click time and ignores clicks while none is set.
     */
    protected DetailsItemViewModel.ViewModelListener _listener = new DetailsItemViewModel.ViewModelListener() {

        @Override
        public void onExplanationClicked(DetailsItem detailsItem, int position) {
            if (listener != null) {
                listener.onExplanationClicked(detailsItem, position);
            }
        }

        @Override
        public void onItemClick(DetailsItem detailsItem, int position) {
            if (listener != null) {
                listener.onItemClick(detailsItem, position);
            }
        }
    };


    @Override
    public int getItemViewType(int position) {
        // Example: with an empty list getItemCount returns 1, this returns VIEW_TYPE_EMPTY for
        // position 0, and onBindViewHolder passes null as the item.
        if (arrayList == null || arrayList.isEmpty()) {
            return VIEW_TYPE_EMPTY;
        } else if (arrayList.get(position).getType() == DetailsItem.TYPE_HEADER) {
            return VIEW_TYPE_HEADER;
        } else if (arrayList.get(position).getType() == DetailsItem.TYPE_SUB_HEADER) {
            return VIEW_TYPE_SUB_HEADER;
        } else {
            // Covers TYPE_DESCRIPTION and any unknown type code.
            return VIEW_TYPE_DESCRIPTION;
        }
    }

    @Override
    public int getItemCount() {
        if (arrayList == null || arrayList.isEmpty()) {
            return 1;
        }
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.onBind(position, (arrayList != null && !arrayList.isEmpty()) ? arrayList.get(position) : null);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                return HeaderTextItemViewHolder.newInstance(parent, _listener);
            case VIEW_TYPE_SUB_HEADER:
                return SubHeaderTextItemViewHolder.newInstance(parent, _listener);
            case VIEW_TYPE_DESCRIPTION:
                return DescriptionTextItemViewHolder.newInstance(parent, _listener);
            // The placeholder row reuses the description holder.
            case VIEW_TYPE_EMPTY:
            default:
                return DescriptionTextItemViewHolder.newInstance(parent, _listener);
        }
    }

    public ArrayList<DetailsItem> getArrayList() {
        return arrayList;
    }

    public void clearItems() {
        // Does not notify the RecyclerView, so on its own it leaves stale rows on screen until a
        // later notify; it also requires a non-null list.
        arrayList.clear();
    }

    public void addItems(List<DetailsItem> newItems) {
        // Requires a non-null list, although the constructor accepts null.
        arrayList.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * The clear and the add share one notifyDataSetChanged, so observers see a single full
     * refresh.
     */
    public void replaceItems(List<DetailsItem> newItems) {
        clearItems();
        arrayList.addAll(newItems);
        notifyDataSetChanged();
    }
}
