/*
 * Binds a DetailsItem to an AbstractDetailsSimpleBinding row. newInstance inflates the layout with
 * attachToRoot false and wraps the binding. onBind builds a DetailsItemViewModel from the item,
 * position and listener, sets it on the binding and runs the pending bindings at once, so the row
 * shows the new values before it is drawn.
 */
package com.velrobex.almanac.ui.details.adapter.viewholder;

import androidx.databinding.DataBindingUtil;

import app.base.ItemViewHolder;

import app.details.binding.AbstractDetailsSimpleBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrobex.almanac.ui.details.DetailsItem;
import com.velrobex.almanac.ui.details.adapter.DetailsItemViewModel;

public class SubHeaderTextItemViewHolder extends ItemViewHolder {

    public static ItemViewHolder newInstance(ViewGroup parent, DetailsItemViewModel.ViewModelListener viewModelListener) {
        AbstractDetailsSimpleBinding itemBinding = (AbstractDetailsSimpleBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131492940, parent, false);
        return new SubHeaderTextItemViewHolder(itemBinding, viewModelListener);
    }

    private AbstractDetailsSimpleBinding mViewBinding;

    DetailsItemViewModel.ViewModelListener listener;

    /**
     * Replaced on every onBind, so it always refers to the item this row shows now.
     */
    private DetailsItemViewModel mViewModel;

    public SubHeaderTextItemViewHolder(AbstractDetailsSimpleBinding viewBinding, DetailsItemViewModel.ViewModelListener listener) {
        super(viewBinding.getRoot());
        this.mViewBinding = viewBinding;
        this.listener = listener;
    }

    @Override
    public void onBind(int position, Object object) {
        // Casts the adapter's object to DetailsItem; any other type throws a ClassCastException.
        onBind(position, (DetailsItem) object);
    }

    public void onBind(int position, DetailsItem item) {
        final DetailsItemViewModel detailsItemViewModel = new DetailsItemViewModel(item, position, listener);
        // Set binding to use view model
        mViewModel = detailsItemViewModel;
        mViewBinding.setViewModel(mViewModel);

        // Performs the pending bindings and executes them immediately.
        mViewBinding.executePendingBindings();
    }

}
