/*
 * Shows bookmarks in a RecyclerView as two kinds of rows: items with a null title become month
 * headers, and the rest become bookmark rows. getItemViewType picks the kind, onCreateViewHolder
 * inflates the matching data-binding layout, and onBindViewHolder formats dates in the locale
 * built from language and wires each row's buttons to listener. items and language are read again
 * on every bind, so changes to them show once the adapter is notified.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemBookmarkBinding;
import bookmarkui.BookmarkSection;
import app.databinding.ItemBookmarkHeaderBinding;

import com.google.api.client.util.t_2;
import com.velrobex.chineselunarcalendar.R;
import com.velrobex.chineselunarcalendar.data.model.Bookmark;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The bookmark list, grouped by month (BookmarkViewModel.groupByMonth): a bookmark with a null
 * title is its month's header row, the others are bookmark rows with the date, the note and the
 * countdown. A row's taps go to listener (the screen's actions).
 */
public final class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BookmarkSection {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_BOOKMARK = 1;

    /**
     * A raw list whose elements must all be Bookmark objects, because both getItemViewType and
     * onBindViewHolder cast each one to Bookmark.
     */
    public ArrayList items = new ArrayList();
    public String language = "en";
    public t_2 listener;
    public t_2 delegate;
    public Object queryHandler;

    /** A header or bookmark row and its binding. */
    public static final class Holder extends RecyclerView.ViewHolder {
        /**
         * Kept as Object so one holder class serves both layouts, and onBindViewHolder tells them
         * apart with instanceof.
         */
        public final Object binding;

        public Holder(androidx.databinding.ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ((Bookmark) items.get(position)).getTitle() == null ? TYPE_HEADER : TYPE_BOOKMARK;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            ItemBookmarkHeaderBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_bookmark_header, parent, false);
            return new Holder(binding);
        }
        ItemBookmarkBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_bookmark, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Bookmark bookmark = (Bookmark) items.get(position);
        // Underscores become hyphens so that forLanguageTag reads a tag such as zh_TW as zh-TW. A
        // null language falls back to English.
        Locale locale = Locale.forLanguageTag(language == null ? "en" : language.replace('_', '-'));
        Object binding = ((Holder) holder).binding;
        if (binding instanceof ItemBookmarkHeaderBinding) {
            ((ItemBookmarkHeaderBinding) binding).headerText.setText(
                    new SimpleDateFormat("MMMM yyyy", locale).format(bookmark.getCalendar().getTime()));
            // Header rows get only the month text and no click listeners.
            return;
        }
        ItemBookmarkBinding row = (ItemBookmarkBinding) binding;
        row.dateText.setText(new SimpleDateFormat("d MMM yyyy, EEEE", locale).format(bookmark.getCalendar().getTime()));
        row.titleText.setText(bookmark.getTitle());
        row.countdownText.setText(bookmark.getCountdownText(holder.itemView.getContext()));
        // The position is read at tap time, not at bind time, so it follows later moves. It can be
        // RecyclerView.NO_POSITION if the row was removed in the meantime.
        row.getRoot().setOnClickListener(v -> listener.returnBookmarkDate(bookmark, holder.getAdapterPosition()));
        row.reminderButton.setOnClickListener(v -> listener.openReminderFromBookmark(bookmark, holder.getAdapterPosition()));
        row.editButton.setOnClickListener(v -> listener.editBookmarkTitle(bookmark, holder.getAdapterPosition()));
        row.deleteButton.setOnClickListener(v -> listener.confirmDeleteBookmark(bookmark, holder.getAdapterPosition()));
    }

    @Override
    public BookmarkSection.CloseListener getCloseListener() {
        // Returns a listener that does nothing.
        return () -> { };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
