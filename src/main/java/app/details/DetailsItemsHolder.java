package app.details;

import android.text.TextUtils;

import com.velrobex.almanac.ui.details.DetailsItem;
import com.velrobex.almanac.ui.details.adapter.DetailsItemViewModel;
import com.velrobex.chineselunarcalendar.ui.details.DetailsDialogFragment;
import com.velrobex.chineselunarcalendar.ui.details.DetailsViewModel;

/**
 * Row listener of the details sheet: a row with an explanation opens it; other rows do nothing.
 * The model's tag is the sheet that shows it.
 */
public final class DetailsItemsHolder implements DetailsItemViewModel.ViewModelListener {
    public final DetailsViewModel model;

    public DetailsItemsHolder(DetailsViewModel model) {
        this.model = model;
    }

    @Override
    public void onItemClick(DetailsItem detailsItem, int position) {
    }

    @Override
    public void onExplanationClicked(DetailsItem detailsItem, int position) {
        if (detailsItem != null && !TextUtils.isEmpty(detailsItem.getExplanation())
                && model.tag instanceof DetailsDialogFragment) {
            ((DetailsDialogFragment) model.tag).showExplanation(detailsItem.getText(), detailsItem.getExplanation());
        }
    }
}
