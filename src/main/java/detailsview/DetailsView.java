package detailsview;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.velrobex.almanac.ui.details.DetailsItem;
import com.velrobex.chineselunarcalendar.ui.details.DetailsDialogFragment;
import com.velrobex.chineselunarcalendar.ui.home.HomeActivity;
import com.velrobex.chineselunarcalendar.ui.yunolunardisplay.YunoLunarDisplayViewModel;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The day page's view as its presenter sees it: each call is carried out on the page fragment
 * (the view model's tag) and its host HomeActivity. Calls made while no page is attached are
 * dropped.
 */
public final class DetailsView {
    public final Object viewModel;

    public DetailsView(YunoLunarDisplayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    private Fragment fragment() {
        Object tag = ((YunoLunarDisplayViewModel) viewModel).tag;
        return tag instanceof Fragment && ((Fragment) tag).isAdded() ? (Fragment) tag : null;
    }

    /** Moves the home screen's pager to the given day. */
    public void showDate(Calendar calendar) {
        Fragment fragment = fragment();
        if (fragment != null && fragment.getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) fragment.getActivity();
            activity.getViewModel().updateCalendar(calendar);
            activity.getViewModel().showDate(calendar);
        }
    }

    public void showYearInfo(String text) {
        Fragment fragment = fragment();
        if (fragment != null) {
            Activity activity = fragment.requireActivity();
            new AlertDialog.Builder(activity).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    public void showDetails(String title, String subtitle, ArrayList<DetailsItem> items) {
        Fragment fragment = fragment();
        if (fragment != null) {
            DetailsDialogFragment.Companion.newInstance(title, subtitle, items)
                    .show(fragment.getChildFragmentManager(), "details");
        }
    }

    public void showDayDetails(String title, ArrayList<DetailsItem> items) {
        showDetails(title, "", items);
    }
}
