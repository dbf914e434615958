/*
 * Per-row view model that copies a DetailsItem into observable fields for data binding and routes
 * clicks to a callback. The constructor fixes the text, the info-icon visibility and one of two
 * preset style value sets chosen by the item's green flag, and nothing in this class changes them
 * afterwards. Clicks reach the optional callback together with the item and its list position.
 */
package com.velrobex.almanac.ui.details;

import observable.ObservableString;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

public class YunoLunarDetailsItemViewModel {

    private final DetailsItem detailsItem;
    private final int position;
    private final YunoLunarDetailsItemCallback callback;

    public final ObservableString displayText = new ObservableString("");
    public final ObservableBoolean isInfoIconVisible = new ObservableBoolean(false);
    public final ObservableInt backgroundDrawableRes = new ObservableInt(2131230818);
    public final ObservableInt calendarColorRes = new ObservableInt(android.R.color.black);
    public final ObservableInt fontColorRes = new ObservableInt(android.R.color.black);

    public YunoLunarDetailsItemViewModel(DetailsItem detailsItem, int position, YunoLunarDetailsItemCallback callback) {
        this.detailsItem = detailsItem;
        this.position = position;
        this.callback = callback;

        // There is no null guard here, unlike the adapter's view model, so the item must not be
        // null.
        displayText.set(detailsItem.getText());
        isInfoIconVisible.set(!TextUtils.isEmpty(detailsItem.getExplanation()));
        // Non-green items get the first value set and green items the second; the three style
        // fields are overwritten in both branches, so their initial values never survive
        // construction.
        if (!detailsItem.isGreen()) {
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
        if (callback != null) {
            callback.onExplanationClicked(detailsItem, position);
        }
    }

    public void onItemClick() {
        if (callback != null) {
            // A row with an explanation treats a tap anywhere as a request for that explanation,
            // so onItemClick only reaches the callback for rows without one.
            if (isInfoIconVisible.get()) {
                callback.onExplanationClicked(detailsItem, position);
            } else {
                callback.onItemClick(detailsItem, position);
            }
        }
    }

    public interface YunoLunarDetailsItemCallback {
        void onItemClick(DetailsItem detailsItem, int position);

        void onExplanationClicked(DetailsItem detailsItem, int position);
    }
}
