/*
 * Connects a bookmark screen's views to a BookmarkViewModel through data binding. Each observable
 * on the view model gets one registration slot. A change calls onFieldChange, which ORs that
 * slot's bit into mDirtyFlags and requests a rebind; executeBindings later reads and clears those
 * bits and refreshes only the views they cover. Clicks on the overlay, date, cancel and save views
 * come back through _internalCallbackOnClick, which opens a date picker, closes the add dialog or
 * starts a background load whose result goes to the view model. setVariable must supply the view
 * model before any of this acts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkActivity;
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import adapter.BookmarkAdapter;
import app.base.BaseActivity;
import app.datepicker.DatePickerDialog;
import app.delegates.TaggedDelegate;
import com.velrobex.chineselunarcalendar.generated.callback.OnClickListener;
import app.almanac.loader.CalendarDataLoader;
import app.almanac.loader.LanguageRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.billing.DatePickerCallback;
import handlers.ResultConsumer;
import timber.log.Timber;

public final class BookmarkBinding extends BookmarkBaseBinding implements OnClickListener.Listener {
    // View ids without a bound variable, mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout rootLayout;
    public final RelativeLayout addDialogOverlay;
    public final LinearLayout dateButton;
    public final TextView dateLabel;
    public final TextView cancelButton;
    public final TextView saveButton;
    public final OnClickListener saveClickListener;
    public final OnClickListener dateClickListener;
    public final OnClickListener cancelClickListener;
    public final OnClickListener overlayClickListener;
    public final TaggedDelegate titleInputListener;
    /**
     * Dirty bits: 1 bookmarkTitle, 2 selectedDateText, 4 isAddDialogVisible, 8 listVisible, 16
     * items, 32 isEmpty, 64 a new view model, 128 a full rebind that also attaches the listeners.
     * Every update mask in executeBindings includes 64 and 128. Guarded by this object's lock.
     */
    public long mDirtyFlags;

    static {
        // Maps view ids to indexes 9, 10 and 11 of the array mapBindings fills; index 9 becomes
        // the toolbar and 11 the base class's FrameLayout.
        sViewsWithIds.put(2131296815, 9);
        sViewsWithIds.put(2131296543, 10);
        sViewsWithIds.put(2131296481, 11);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit, including the 128 left by invalidateAll, means executeBindings still has
        // work.
        synchronized (this) {
            if ((this.mDirtyFlags != 0)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object obje) {
        boolean handled;
        // Variable id 1 is the only one this layout accepts; any other id returns false so the
        // caller can report it.
        if (1 == variableId) {
            this.mViewModel = ((BookmarkViewModel) obje);
            synchronized (this) {
                // Bit 64 sits in every per-view mask, so the next pass re-registers and re-reads
                // every observable of the new view model, but it does not reattach listeners,
                // which only bit 128 does.
                this.mDirtyFlags |= 64;
            }

            notifyChange();
            this.requestRebind();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    private BookmarkBinding(View view, Object[] bindings) {
        // Takes the base class's views from fixed array slots: 11 frame, 2 icon view, 1 list, 6
        // title input, 9 toolbar.
        super((Object) null, view, (FrameLayout) bindings[11], (IconTextView) bindings[2], (RecyclerView) bindings[1], (EditText) bindings[6], (Toolbar) bindings[9]);
        this.titleInputListener = new TaggedDelegate(21, this);
        // Starts with all bits dirty; invalidateAll at the end narrows this to 128, which every
        // mask in executeBindings includes.
        this.mDirtyFlags = -1;
        // Clears the layout's binding tags from the bound views, as it does for the others below.
        this.mboundView2.setTag((Object) null);
        this.rootLayout = ((FrameLayout) bindings[0]);
        this.rootLayout.setTag((Object) null);
        this.addDialogOverlay = ((RelativeLayout) bindings[3]);
        this.addDialogOverlay.setTag((Object) null);
        this.dateButton = ((LinearLayout) bindings[4]);
        this.dateButton.setTag((Object) null);
        this.dateLabel = ((TextView) bindings[5]);
        this.dateLabel.setTag((Object) null);
        this.cancelButton = ((TextView) bindings[7]);
        this.cancelButton.setTag((Object) null);
        this.saveButton = ((TextView) bindings[8]);
        this.saveButton.setTag((Object) null);
        this.showReminder.setTag((Object) null);
        this.titleInput.setTag((Object) null);
        setRootTag(view);
        // The numbers given here are the source ids _internalCallbackOnClick switches on: 1
        // overlay, 2 date, 3 cancel, 4 save.
        this.saveClickListener = new OnClickListener(this, 4);
        this.dateClickListener = new OnClickListener(this, 2);
        this.cancelClickListener = new OnClickListener(this, 3);
        this.overlayClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public BookmarkBinding(View view) {
        // The inflated layout holds 12 views to bind; sViewsWithIds places the ones without bound
        // variables in slots 9 to 11.
        this(view, mapBindings(null, view, 12, null, sViewsWithIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        BookmarkViewModel viewModel = this.mViewModel;
        // Every case does nothing while no view model is set.
        switch (sourceId) {
            case 1:
                // A tap on the overlay closes the add dialog only when it is open, so a tap while
                // it is already hidden writes nothing.
                if (viewModel != null && viewModel.isAddDialogVisible.get()) {
                    viewModel.setAddDialogVisible(false);
                }
                break;
            case 2:
                if (viewModel != null) {
                    // The view model's tag must be a BookmarkActivity here, or the cast throws
                    // ClassCastException; it hosts the dialog and receives the picked date through
                    // the callback.
                    BookmarkActivity activity = (BookmarkActivity) viewModel.tag;
                    Calendar calendar = viewModel.selectedCalendar;
                    new GregorianCalendar(1980, 0, 1);
                    new GregorianCalendar(1900, 0, 1);
                    new GregorianCalendar(2100, 0, 1);
                    DatePickerCallback callback = new DatePickerCallback(13, activity);
                    // Copies only year, month and day of the selected calendar, so the picker
                    // starts at midnight of that date; selectedCalendar must not be null.
                    GregorianCalendar selectedDate = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    // Months count from zero, so the allowed range runs from 1 January 1901 to 31
                    // December 2099.
                    GregorianCalendar maxDate = new GregorianCalendar(2099, 11, 31);
                    GregorianCalendar minDate = new GregorianCalendar(1901, 0, 1);
                    // Compares both bounds in epoch milliseconds; the dialog is built only when
                    // the maximum lies strictly after the minimum.
                    if (maxDate.getTime().getTime() <= minDate.getTime().getTime()) {
                        throw new IllegalArgumentException("Max date is not after Min date");
                    }
                    new DatePickerDialog(activity, 2131886322, callback, selectedDate, minDate, maxDate, true, true).show();
                }
                break;
            case 3:
                if (viewModel != null) {
                    ((BaseActivity) viewModel.tag).hideKeyboard();
                    // The keyboard is hidden first through the view model's tag, which must be a
                    // BaseActivity, and then the dialog is closed.
                    viewModel.setAddDialogVisible(false);
                }
                break;
            case 4:
                if (viewModel != null) {
                    ((BaseActivity) viewModel.tag).hideKeyboard();
                    // The title is read before the background work starts and handed to
                    // ResultConsumer, so later edits to the field do not reach this request.
                    String title = (String) viewModel.bookmarkTitle.get();
                    LanguageRepository dataManager = (LanguageRepository) viewModel.dataManager;
                    // The loader, built from the data manager and the selected calendar, runs
                    // through fromCallable on the io scheduler, and its result is delivered on the
                    // main thread to ResultConsumer.
                    CalendarDataLoader task = new CalendarDataLoader(dataManager, viewModel.selectedCalendar, 0);
                    Single source = Single.fromCallable(task);
                    Single subscribedSource = source.subscribeOn(Schedulers.io());
                    Scheduler resultScheduler = AndroidSchedulers.mainThread();
                    ResultConsumer resultConsumer = new ResultConsumer(viewModel, 11, title);
                    // Failures of the load are only logged; the view model receives no result in
                    // that case.
                    Consumer<Throwable> errorConsumer = error -> Timber.e(error, "Bookmark check failed");
                    ConsumerSingleObserver observer = new ConsumerSingleObserver(resultConsumer, errorConsumer);
                    // Subscribe to the task, delivering its result on the result scheduler
                    try {
                        // A NullPointerException is rethrown unchanged. Any other throwable first
                        // goes through Exceptions.throwIfFatal and is then rethrown as a
                        // NullPointerException with the original as its cause, so callers of
                        // onClick see a single unchecked type.
                        subscribedSource.observeOn(resultScheduler).subscribe(observer);
                        // Keeping the observer in the view model's disposables lets the view model
                        // cancel a pending load when it disposes them.
                        viewModel.disposables.add(observer);
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        Exceptions.throwIfFatal(e);
                        NullPointerException failure = new NullPointerException("subscribeActual failed");
                        failure.initCause(e);
                        throw failure;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Reads and clears the bits under the lock, so a change reported while this pass runs sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BookmarkViewModel mViewModel = this.mViewModel;
        String dateTextValue = null;
        int listVisibility = 0;
        int emptyVisibility = 0;
        int overlayVisibility = 0;
        String titleTextValue = null;
        ObservableArrayList bookmarks = null;
        // 255 covers the bits 1 through 128; when none of them is set, nothing below needs a new
        // value.
        if ((dirtyFlags & 255) != 0) {
            // Each mask is one observable's bit plus 64 and 128, e.g. 193 = 128 + 64 + 1 for the
            // title. With no view model every observable is null, so texts become null and
            // visibilities GONE.
            if ((dirtyFlags & 193) != 0) {
                ObservableField<String> observableString = mViewModel != null ? mViewModel.bookmarkTitle : null;
                // Registers slot 0 on this observable, replacing any earlier one, so its changes
                // reach onFieldChange with localFieldId 0; passing null drops the registration.
                updateRegistration(0, observableString);
                if (observableString != null) {
                    titleTextValue = observableString.get();
                }
            }
            if ((dirtyFlags & 194) != 0) {
                ObservableField<String> observableString2 = mViewModel != null ? mViewModel.selectedDateText : null;
                updateRegistration(1, observableString2);
                if (observableString2 != null) {
                    dateTextValue = observableString2.get();
                }
            }
            if ((dirtyFlags & 196) != 0) {
                ObservableBoolean observableBoolean = mViewModel != null ? mViewModel.isAddDialogVisible : null;
                boolean addDialogVisibleValue = false;
                updateRegistration(2, observableBoolean);
                if (observableBoolean != null) {
                    addDialogVisibleValue = observableBoolean.get();
                }
                if ((dirtyFlags & 196) != 0) {
                    dirtyFlags = addDialogVisibleValue ? dirtyFlags | 8192 : dirtyFlags | 4096;
                }
                overlayVisibility = addDialogVisibleValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 200) != 0) {
                ObservableBoolean observableBoolean2 = mViewModel != null ? mViewModel.listVisible : null;
                boolean isLoadingValue = false;
                updateRegistration(3, observableBoolean2);
                if (observableBoolean2 != null) {
                    isLoadingValue = observableBoolean2.get();
                }
                if ((dirtyFlags & 200) != 0) {
                    dirtyFlags = isLoadingValue ? dirtyFlags | 512 : dirtyFlags | 256;
                }
                listVisibility = isLoadingValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 208) != 0) {
                if (mViewModel != null) {
                    bookmarks = mViewModel.items;
                }
                // items is an ObservableArrayList, registered like the scalar observables, so list
                // changes set bit 16.
                updateRegistration(4, bookmarks);
            }
            if ((dirtyFlags & 224) != 0) {
                ObservableBoolean observableBoolean3 = mViewModel != null ? mViewModel.isEmpty : null;
                updateRegistration(5, observableBoolean3);
                boolean isEmptyValue = false;
                if (observableBoolean3 != null) {
                    isEmptyValue = observableBoolean3.get();
                }
                if ((dirtyFlags & 224) != 0) {
                    dirtyFlags = isEmptyValue ? dirtyFlags | 2048 : dirtyFlags | 1024;
                }
                emptyVisibility = isEmptyValue ? View.VISIBLE : View.GONE;
            }
        }
        // Views are written only for the bits set in this pass, so an unchanged observable leaves
        // its view alone; isEmpty drives the icon view.
        if ((dirtyFlags & 224) != 0) {
            this.mboundView2.setVisibility(emptyVisibility);
        }
        // Listeners and the text watcher are attached only on a full rebind (bit 128), since the
        // same listener objects serve every later pass.
        if ((dirtyFlags & 128) != 0) {
            this.addDialogOverlay.setOnClickListener(this.overlayClickListener);
            this.dateButton.setOnClickListener(this.dateClickListener);
            this.cancelButton.setOnClickListener(this.cancelClickListener);
            this.saveButton.setOnClickListener(this.saveClickListener);
            // The title watcher goes through the TaggedDelegate created in the constructor.
            TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, this.titleInputListener);
        }
        if ((dirtyFlags & 196) != 0) {
            this.addDialogOverlay.setVisibility(overlayVisibility);
        }
        if ((dirtyFlags & 194) != 0) {
            TextViewBindingAdapter.setText(this.dateLabel, dateTextValue);
        }
        if ((dirtyFlags & 200) != 0) {
            this.showReminder.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 208) != 0) {
            // The RecyclerView's adapter must be a BookmarkAdapter; while none is attached the
            // list update is skipped, and a later change to items refills it.
            BookmarkAdapter configAdapter = (BookmarkAdapter) this.showReminder.getAdapter();
            if (configAdapter != null) {
                ArrayList items = configAdapter.items;
                items.clear();
                // Replaces the adapter's whole list with the current items and redraws everything,
                // rather than applying single insertions or removals.
                items.addAll(bookmarks);
                configAdapter.notifyDataSetChanged();
            }
        }
        if ((dirtyFlags & 193) != 0) {
            TextViewBindingAdapter.setText(this.titleInput, titleTextValue);
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; a true result tells the framework
        // to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTitleText(fieldId);
            case 1:
                return onChangeDateText(fieldId);
            case 2:
                return onChangeAddDialogVisible(fieldId);
            case 3:
                return onChangeIsLoading(fieldId);
            case 4:
                return onChangeBookmarks(fieldId);
            case 5:
                // Slot 5 is isEmpty, bit 32; fieldId 0 is the whole-value change these observables
                // report, and other property ids are ignored.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public final boolean onChangeDateText(int fieldId) {
        // Same pattern as the other handlers: only fieldId 0 marks its bit, here 2 for
        // selectedDateText.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTitleText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeAddDialogVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeIsLoading(int fieldId) {
        // This handler serves slot 3, listVisible, and sets bit 8.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeBookmarks(int fieldId) {
        // Slot 4 covers the items list; any reported change to it copies the whole list into the
        // adapter again.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Replaces the flags rather than adding to them; bit 128 alone is enough because every
        // mask in executeBindings contains it, so all observables are re-read and the listeners
        // reattached.
        synchronized (this) {
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

}
