package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkActivity;
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import adapter.ConfigAdapter;
import app.base.BaseActivity;
import app.base.BaseViewModel;
import app.datepicker.DatePickerDialog;
import app.delegates.TaggedDelegate;
import callback.BindingListener;
import callback.ReminderCallback;
import data.AppDataManager;
import data.CalendarTask;
import app.billing.DatePickerCallback;
import handlers.ResultConsumer;

/**
 * Binds a BookmarkViewModel to the bookmark screen. Each bit of mDirtyFlags marks one input
 * awaiting a rebind: 1 titleText, 2 dateText, 4 addDialogVisible, 8 isLoading, 16 bookmarks, 32
 * isEmpty, 64 the view model itself, 128 the one-time listener setup.
 */
public final class BookmarkBinding extends BookmarkBaseBinding implements ReminderCallback {
    // View ids without a bound variable, mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout rootLayout;
    public final RelativeLayout addDialogOverlay;
    public final LinearLayout dateButton;
    public final TextView dateLabel;
    public final TextView cancelButton;
    public final TextView saveButton;
    public final BindingListener saveClickListener;
    public final BindingListener dateClickListener;
    public final BindingListener cancelClickListener;
    public final BindingListener overlayClickListener;
    public final TaggedDelegate titleInputListener;
    /**
     * Outside the constructor, this is read and written only while holding the lock on this.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131296815, 9);
        sViewsWithIds.put(2131296543, 10);
        sViewsWithIds.put(2131296481, 11);
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if ((this.mDirtyFlags != 0)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final boolean r(int variableId, BaseViewModel obje) {
        boolean handled;
        if (1 == variableId) {
            this.mViewModel = ((BookmarkViewModel) obje);
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }

            e();
            this.o();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    private BookmarkBinding(View view, Object[] bindings) {
        super((Object) null, view, (FrameLayout) bindings[11], (IconTextView) bindings[2], (RecyclerView) bindings[1], (EditText) bindings[6], (Toolbar) bindings[9]);
        this.titleInputListener = new TaggedDelegate(21, this);
        // j() at the end of the constructor overwrites this with 128.
        this.mDirtyFlags = -1;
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
        q(view);
        // These ints are the sourceId values onClick switches on, so changing one needs the
        // matching case changed. They are built before j(), so the first pass in f() has them to
        // attach.
        this.saveClickListener = new BindingListener((ReminderCallback) this, 4);
        this.dateClickListener = new BindingListener((ReminderCallback) this, 2);
        this.cancelClickListener = new BindingListener((ReminderCallback) this, 3);
        this.overlayClickListener = new BindingListener((ReminderCallback) this, 1);
        j();
    }

    public BookmarkBinding(View view) {
        // 12 is the size of the bindings array. Indices 9 to 11 are the ones listed in
        // sViewsWithIds, which is why the base receives bindings[9] and bindings[11].
        this(view, C1.v_2.l(view, 12, null, sViewsWithIds));
    }

    @Override
    public final void onClick(int sourceId) {
        BookmarkViewModel viewModel = this.mViewModel;
        switch (sourceId) {
            case 1:
                // A tap on the overlay closes the dialog only when it is currently shown.
                if (viewModel != null && viewModel.addDialogVisible.J) {
                    viewModel.setAddDialogVisible(false);
                }
                break;
            case 2:
                if (viewModel != null) {
                    BookmarkActivity activity = (BookmarkActivity) viewModel.navigator;
                    Calendar calendar = viewModel.calendar;
                    new GregorianCalendar(1980, 0, 1);
                    new GregorianCalendar(1900, 0, 1);
                    new GregorianCalendar(2100, 0, 1);
                    DatePickerCallback callback = new DatePickerCallback(13, activity);
                    // Only year, month and day are kept from the view model's calendar, so the
                    // picker starts at midnight of that day.
                    GregorianCalendar selectedDate = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    // Months are zero-based: (2099, 11, 31) is 31 December 2099, and (1901, 0, 1)
                    // below is 1 January 1901.
                    GregorianCalendar maxDate = new GregorianCalendar(2099, 11, 31);
                    GregorianCalendar minDate = new GregorianCalendar(1901, 0, 1);
                    // Both bounds are fixed, so this passes as written. It throws only if they are
                    // edited so that max is no longer after min.
                    if (maxDate.getTime().getTime() <= minDate.getTime().getTime()) {
                        throw new IllegalArgumentException("Max date is not after Min date");
                    }
                    new DatePickerDialog(activity, 2131886322, callback, selectedDate, minDate, maxDate, true, true).show();
                }
                break;
            case 3:
                if (viewModel != null) {
                    ((BaseActivity) viewModel.navigator).hideKeyboard();
                    viewModel.setAddDialogVisible(false);
                }
                break;
            case 4:
                if (viewModel != null) {
                    ((BaseActivity) viewModel.navigator).hideKeyboard();
                    // The title is captured here and handed to ResultConsumer together with the
                    // task result.
                    String title = (String) viewModel.titleText.J;
                    AppDataManager dataManager = (AppDataManager) viewModel.dataManager;
                    CalendarTask task = new CalendarTask(dataManager, viewModel.calendar, 0);
                    j8.g_2 source = new u8.c_2(0, task);
                    j8.g_2 subscribedSource = source.d(z8.f_2.c);
                    k8.e_2 resultScheduler = k8.b_2.a();
                    ResultConsumer resultConsumer = new ResultConsumer(viewModel, 11, title);
                    p5.d_2 errorConsumer = p8.c_2.d;
                    r8.b_2 observer = new r8.b_2(resultConsumer, 1, errorConsumer);
                    // Subscribe to the task, delivering its result on the result scheduler
                    try {
                        // A NullPointerException is rethrown unchanged. Any other throwable first
                        // goes to k5.b0_2.M and is then rethrown as a NullPointerException with
                        // the original as its cause, so callers of onClick see a single unchecked
                        // type.
                        subscribedSource.b(new u8.d_2(observer, resultScheduler));
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        k5.b0_2.M(e);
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
    public final void f() {
        long dirtyFlags;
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
        C1.k bookmarks = null;
        // 255 covers bits 1 through 128. With none of them set, no view model field is read.
        if ((dirtyFlags & 255) != 0) {
            if ((dirtyFlags & 193) != 0) {
                C1.m_2 observableString = mViewModel != null ? mViewModel.titleText : null;
                // The ids passed to s() are the localFieldId cases in m() and must stay in step
                // with them.
                s(0, observableString);
                if (observableString != null) {
                    titleTextValue = (String) observableString.J;
                }
            }
            if ((dirtyFlags & 194) != 0) {
                C1.m_2 observableString2 = mViewModel != null ? mViewModel.dateText : null;
                s(1, observableString2);
                if (observableString2 != null) {
                    dateTextValue = (String) observableString2.J;
                }
            }
            if ((dirtyFlags & 196) != 0) {
                ObservableBoolean observableBoolean = mViewModel != null ? mViewModel.addDialogVisible : null;
                boolean addDialogVisibleValue = false;
                s(2, observableBoolean);
                if (observableBoolean != null) {
                    addDialogVisibleValue = (boolean) observableBoolean.J;
                }
                if ((dirtyFlags & 196) != 0) {
                    dirtyFlags = addDialogVisibleValue ? dirtyFlags | 8192 : dirtyFlags | 4096;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, as in the visibilities below.
                overlayVisibility = addDialogVisibleValue ? 0 : 8;
            }
            if ((dirtyFlags & 200) != 0) {
                ObservableBoolean observableBoolean2 = mViewModel != null ? mViewModel.isLoading : null;
                boolean isLoadingValue = false;
                s(3, observableBoolean2);
                if (observableBoolean2 != null) {
                    isLoadingValue = (boolean) observableBoolean2.J;
                }
                if ((dirtyFlags & 200) != 0) {
                    dirtyFlags = isLoadingValue ? dirtyFlags | 512 : dirtyFlags | 256;
                }
                listVisibility = isLoadingValue ? 0 : 8;
            }
            if ((dirtyFlags & 208) != 0) {
                if (mViewModel != null) {
                    bookmarks = mViewModel.bookmarks;
                }
                // Slot 4 pairs with the bookmarks case in m(). A null list only clears the old
                // entry. The same list instance stays registered, and a different instance
                // replaces the old entry.
                if (bookmarks == null) {
                    C1.w_2 listListener = this.L[4];
                    if (listListener != null) {
                        listListener.a();
                    }
                } else {
                    C1.w_2 listListener2 = this.L[4];
                    A5.f_2 createListener = C1.v_2.X;
                    if (listListener2 == null) {
                        n(4, bookmarks, createListener);
                    } else if (listListener2.c != bookmarks) {
                        listListener2.a();
                        n(4, bookmarks, createListener);
                    }
                }
            }
            if ((dirtyFlags & 224) != 0) {
                ObservableBoolean observableBoolean3 = mViewModel != null ? mViewModel.isEmpty : null;
                s(5, observableBoolean3);
                boolean isEmptyValue = false;
                if (observableBoolean3 != null) {
                    isEmptyValue = (boolean) observableBoolean3.J;
                }
                if ((dirtyFlags & 224) != 0) {
                    dirtyFlags = isEmptyValue ? dirtyFlags | 2048 : dirtyFlags | 1024;
                }
                emptyVisibility = isEmptyValue ? 0 : 8;
            }
        }
        if ((dirtyFlags & 224) != 0) {
            this.mboundView2.setVisibility(emptyVisibility);
        }
        // Bit 128 is set only by j(), so listeners are attached once per j() call, not on every
        // data change.
        if ((dirtyFlags & 128) != 0) {
            this.addDialogOverlay.setOnClickListener(this.overlayClickListener);
            this.dateButton.setOnClickListener(this.dateClickListener);
            this.cancelButton.setOnClickListener(this.cancelClickListener);
            this.saveButton.setOnClickListener(this.saveClickListener);
            q0.c_2.U(this.titleInput, this.titleInputListener);
        }
        if ((dirtyFlags & 196) != 0) {
            this.addDialogOverlay.setVisibility(overlayVisibility);
        }
        if ((dirtyFlags & 194) != 0) {
            q0.c_2.T(this.dateLabel, dateTextValue);
        }
        if ((dirtyFlags & 200) != 0) {
            this.showReminder.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 208) != 0) {
            // Without an adapter the list is not pushed. The adapter's own list is cleared and
            // refilled rather than replaced, and then every row is redrawn.
            ConfigAdapter configAdapter = (ConfigAdapter) this.showReminder.getAdapter();
            if (configAdapter != null) {
                ArrayList items = configAdapter.items;
                items.clear();
                items.addAll(bookmarks);
                configAdapter.notifyDataSetChanged();
            }
        }
        if ((dirtyFlags & 193) != 0) {
            q0.c_2.T(this.titleInput, titleTextValue);
        }
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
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
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeBookmarks(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void j() {
        synchronized (this) {
            this.mDirtyFlags = 128;
        }
        o();
    }

}
