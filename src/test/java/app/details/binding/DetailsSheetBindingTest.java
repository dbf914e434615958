/*
 * Inflates layout_fragment_details through data binding inside a themed activity and wires a
 * DetailsItemAdapter to its RecyclerView. It then feeds a title and rows through
 * YunoLunarDetailsViewModel and applies them with executePendingBindings. The assertions read the
 * title view, the info icon's visibility and the adapter's item count.
 */
package app.details.binding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrobex.almanac.ui.details.DetailsItem;
import com.velrobex.almanac.ui.details.YunoLunarDetailsViewModel;
import com.velrobex.almanac.ui.details.adapter.DetailsItemAdapter;
import com.velrobex.chineselunarcalendar.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Details sheet: the merged mapper finds the sheet's binding, which shows the title and rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailsSheetBindingTest {

    @Test
    public void sheetShowsTitleAndFollowsTheRowList() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        // This assignment holds only if the binding generated for this layout is an
        // AbstractLunarDetailsBinding. The null parent with false leaves the root unattached.
        AbstractLunarDetailsBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.layout_fragment_details, null, false);
        DetailsItemAdapter adapter = new DetailsItemAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);

        YunoLunarDetailsViewModel model = new YunoLunarDetailsViewModel();
        ArrayList<DetailsItem> rows = new ArrayList<>(Arrays.asList(
                new DetailsItem("Yi", DetailsItem.TYPE_HEADER, true),
                new DetailsItem("Marriage", "A good day to marry", DetailsItem.TYPE_DESCRIPTION, true)));
        model.unpdateUi("Day details", "", rows, null);
        model.addDetailsItemToList(rows);
        binding.setViewModel(model);
        // Bound values would otherwise wait for the next frame; this applies them now so the views
        // can be read at once.
        binding.executePendingBindings();

        assertEquals("Day details", ((android.widget.TextView) binding.getRoot().findViewById(R.id.title_text)).getText().toString());
        assertEquals(2, adapter.getItemCount());
        // An empty description hides the sheet's info icon.
        assertEquals(View.GONE, binding.infoIcon.getVisibility());

        // A new row list reaches the adapter through the bound observable list.
        model.addDetailsItemToList(Arrays.asList(new DetailsItem("Ji", DetailsItem.TYPE_HEADER, false)));
        binding.executePendingBindings();
        // From 2 rows to 1: the new list replaces the old one rather than adding to it.
        assertEquals(1, adapter.getItemCount());
    }
}
