/*
 * Screen-level view model for the details view: it holds the toolbar title, an info-icon flag and
 * the row data, and forwards close and info clicks to a callback. Rows reach observers through two
 * separate channels, the LiveData set by unpdateUi and the observable list filled by
 * addDetailsItemToList, and neither updates the other. Clicks are dropped until unpdateUi has
 * stored a callback.
 */
package com.velrobex.almanac.ui.details;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public class YunoLunarDetailsViewModel {

    public ObservableField<String> toolbarTitle = new ObservableField<>("");
    public ObservableBoolean isInfoIconVisible = new ObservableBoolean(false);
    private final ObservableList<DetailsItem> observableArrayList = new ObservableArrayList<>();
    private final MutableLiveData listMutableLiveData = new MutableLiveData();

    YunoLunarDetailsCallback callback;

    String title;
    String description;

    /**
     * Must run on the main thread, because LiveData.setValue requires it; the list reference is
     * passed to observers as it is.
     */
    public void unpdateUi(String title, String description, ArrayList<DetailsItem> detailsItemArrayList, YunoLunarDetailsCallback callback) {
        this.toolbarTitle.set(title);
        this.isInfoIconVisible.set(!TextUtils.isEmpty(description));
        this.title = title;
        // Kept so onInfoClicked can hand the same title and description back to the callback.
        this.description = description;
        listMutableLiveData.setValue(detailsItemArrayList);
        this.callback = callback;
    }

    public void onCloseClicked() {
        if (callback != null) {
            callback.onCloseClicked();
        }
    }

    public void onInfoClicked() {
        if (callback != null) {
            callback.onInfoClicked(title, description);
        }
    }

    public interface YunoLunarDetailsCallback {
        void onCloseClicked();

        void onInfoClicked(String title, String description);
    }

    /**
     * Replaces rather than appends: observers see a clear followed by one addAll.
     */
    public void addDetailsItemToList(List<DetailsItem> detailsItemList) {
        observableArrayList.clear();
        observableArrayList.addAll(detailsItemList);
    }

    public MutableLiveData getListMutableLiveData() {
        return listMutableLiveData;
    }

    public ObservableList<DetailsItem> getObservableArrayList() {
        return observableArrayList;
    }
}
