/*
 * Null-tolerant per-row view model that copies a DetailsItem into observable fields for data
 * binding and routes taps to a ViewModelListener. A null item, such as the adapter binds for its
 * placeholder row, leaves the text empty and the info icon hidden. All fields are set once in the
 * constructor, so a changed item needs a new view model.
 */
package com.velrobex.almanac.ui.details.adapter;

import androidx.databinding.ObservableField;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.velrobex.almanac.ui.details.DetailsItem;

public class DetailsItemViewModel {

    private final DetailsItem detailsItem;
    private final int position;
    public final ViewModelListener mListener;

    public final ObservableField<String> displayText = new ObservableField<>("");
    public final ObservableBoolean isInfoIconVisible = new ObservableBoolean(false);
    public final ObservableInt backgroundDrawableRes = new ObservableInt(2131230818);
    public final ObservableInt calendarColorRes = new ObservableInt(android.R.color.black);
    public final ObservableInt fontColorRes = new ObservableInt(android.R.color.black);

    public DetailsItemViewModel(DetailsItem detailsItem, int position, ViewModelListener mListener) {
        this.detailsItem = detailsItem;
        this.position = position;
        this.mListener = mListener;
        // Null or empty text keeps the initial empty string, so the binding never receives null.
        if (detailsItem != null && !TextUtils.isEmpty(detailsItem.getText())) {
            displayText.set(detailsItem.getText());
        }
        // TextUtils.isEmpty counts null as empty, so a null explanation also hides the icon.
        isInfoIconVisible.set(detailsItem != null && !TextUtils.isEmpty(detailsItem.getExplanation()));
        // a missing item is shown in the green style
        if (detailsItem != null && !detailsItem.isGreen()) {
            calendarColorRes.set(2131099928);
            fontColorRes.set(2131099930);
            backgroundDrawableRes.set(2131230820);
        } else {
            calendarColorRes.set(2131099926);
            fontColorRes.set(2131099929);
            backgroundDrawableRes.set(2131230819);
        }
    }

    public void onExplanationClicked() {
        if (mListener != null) {
            mListener.onExplanationClicked(detailsItem, position);
        }
    }

    /**
     * With a null item the icon is hidden, so the tap reaches onItemClick with a null item, which
     * listeners must handle.
     */
    public void onItemClick() {
        if (mListener != null) {
            if (isInfoIconVisible.get()) {
                mListener.onExplanationClicked(detailsItem, position);
            } else {
                mListener.onItemClick(detailsItem, position);
            }
        }
    }

    public interface ViewModelListener {
        void onItemClick(DetailsItem detailsItem, int position);

        void onExplanationClicked(DetailsItem detailsItem, int position);
    }

}
