/*
 * Binds a list of Reminder objects into data-bound item_reminder rows. getItemCount reads the size
 * of items, and each bind formats the lunar date from languageCode. Each bind also sets three
 * click listeners that pass the reminder and the row's current position to delegate, which must be
 * set before any row is tapped.
 */
package reminderlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.almanac.format.LunarTextFormatter;
import app.databinding.ItemReminderBinding;

import com.google.api.client.util.t_2;
import com.velrobex.chineselunarcalendar.R;
import com.velrobex.chineselunarcalendar.data.model.Reminder;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The reminder list: one row per reminder with its lunar date (in the Chinese variant of the app
 * language) and title. A row's taps go to delegate (kind 18), which hands them to listener (the
 * screen's actions, kind 16).
 */
public final class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.Holder> {
    /**
     * A raw list; each element must be a Reminder, because onBindViewHolder casts it.
     */
    public ArrayList items = new ArrayList();
    public String languageCode;
    public t_2 listener;
    public t_2 delegate;

    /** One reminder row. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ItemReminderBinding binding;

        public Holder(ItemReminderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        ItemReminderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_reminder, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Reminder reminder = (Reminder) items.get(position);
        // A null languageCode is treated as empty and so falls through to "zh".
        String code = languageCode == null ? "" : languageCode.toLowerCase(Locale.ROOT);
        // Matching is by substring: "zh-HK" lowers to "zh-hk" and gives "zhtw", while "zh-CN" or
        // "en" gives "zh".
        String lang = code.contains("hk") || code.contains("tw") ? "zhtw" : "zh";
        // A leap month is passed as a negative number; for example, leap month 4 becomes -4.
        int month = reminder.isLeapMonth() ? -reminder.getLunarMonth() : reminder.getLunarMonth();
        holder.binding.dateText.setText(LunarTextFormatter.lunarMonthName(month, 0, lang, true, false)
                + LunarTextFormatter.lunarDayName(lang, reminder.getLunarDayOfMonth()));
        holder.binding.titleText.setText(reminder.getTitle());
        // getAdapterPosition is read at click time rather than captured at bind, so it follows
        // moved rows; for a row being removed it is NO_POSITION (-1).
        holder.binding.getRoot().setOnClickListener(v -> delegate.onReminderSelected(reminder, holder.getAdapterPosition()));
        holder.binding.editButton.setOnClickListener(v -> delegate.onReminderEditRequested(reminder, holder.getAdapterPosition()));
        holder.binding.deleteButton.setOnClickListener(v -> delegate.onReminderDeleteRequested(reminder, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
