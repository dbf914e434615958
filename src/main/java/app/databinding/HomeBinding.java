/*
 * Binds the home screen layout to a HomeViewModel: it maps the inflated view tree into typed
 * fields, watches four observables on the view model and routes eight click listeners into one
 * dispatcher. setVariable, observable changes and invalidateAll each set bits in mDirtyFlags and
 * request a rebind. executeBindings then snapshots and clears those bits and updates only the
 * views whose bits are set. Clicks read the current view model at click time. Most of them call
 * into the activity stored in its tag, and the link, settings and dismiss buttons schedule a
 * delayed HomeViewModelAction whose subscription joins the view model's disposables.
 */
package app.databinding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableBoolean;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.ObservableField;
import app.almanac.loader.LanguageRepository;
import com.velrobex.chineselunarcalendar.generated.callback.OnClickListener;
import databinding.ActivityHomeBinding;
import home.HomeViewModelAction;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.google.android.material.appbar.AppBarLayout;
import com.velrobex.chineselunarcalendar.ui.home.HomeActivity;
import com.velrobex.chineselunarcalendar.ui.home.HomeViewModel;
import com.velrobex.chineselunarcalendar.ui.settings.SettingsActivity;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;


public final class HomeBinding extends ActivityHomeBinding implements OnClickListener.Listener {

    /**
     * These views are found by id rather than by a binding tag, and each id maps to its slot in
     * the bindings array, so bindings[13] through bindings[16] come from here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296481, 13);
        sViewsWithIds.put(2131296838, 14);
        sViewsWithIds.put(2131296787, 15);
        sViewsWithIds.put(2131296482, 16);
    }
    public final RelativeLayout contentLayout;
    public final TextView titleText;
    public final TextView dateText;
    public final TextView subtitleText;
    public final RelativeLayout bottomLayout;

    public HomeBinding(View view) {
        // Allocates 17 slots: the tagged views fill 0 to 12 and the id map fills 13 to 16, and the
        // private constructor casts each slot to its view type.
        this(view, mapBindings(null, view, 17, null, sViewsWithIds));
    }
    private HomeBinding(View root, Object[] bindings) {
        // Slots 1, 2, 8 to 12 and 14 become the parent's app bar, toolbar, buttons, labels and
        // pager, and 13 and 16 its frames; slots 3 to 7 are the layouts and texts this class keeps
        // as its own fields.
        super(null, root
            , (AppBarLayout) bindings[1]
            , (Button) bindings[10]
            , (Button) bindings[9]
            , (Button) bindings[8]
            , (FrameLayout) bindings[13]
            , (FrameLayout) bindings[16]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (Toolbar) bindings[2]
            , (ViewPager) bindings[14]
            );
        // Clears the tag on every mapped view, the root included, once the mapping has read them;
        // setRootTag then ties the root back to this binding.
        this.appBarLayout.setTag(null);
        this.dismissButton.setTag(null);
        this.settingsButton.setTag(null);
        this.linkButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.contentLayout = (RelativeLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.dateText = (TextView) bindings[5];
        this.dateText.setTag(null);
        this.subtitleText = (TextView) bindings[6];
        this.subtitleText.setTag(null);
        this.bottomLayout = (RelativeLayout) bindings[7];
        this.bottomLayout.setTag(null);
        this.lunarDateLabel.setTag(null);
        this.dateLabel.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 5);
        // The number given to each listener is the sourceId that comes back to
        // _internalCallbackOnClick; the views they attach to are chosen in executeBindings.
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback7 = new OnClickListener(this, 7);
        mCallback8 = new OnClickListener(this, 8);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback6 = new OnClickListener(this, 6);
        // Sets the 0x20 bit, so the first executeBindings reads every observable and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x20 alone is enough, because every mask
                // tested in executeBindings (0x31, 0x32, 0x34, 0x38 and 0x20) contains it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, between a change and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the view model; any other id returns false, so the caller learns that
        // this layout has no such variable.
        if (1 == variableId) {
            mViewModel = (HomeViewModel) variable;
            synchronized(this) {
                // Bit 0x10 is part of every field mask, so a new view model forces all four
                // observables to be reread and re-registered; for example, 0x10 & 0x32 is 0x10, so
                // the subtitle is read again.
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateRegistration: 0 showHeader, 1 subtitle, 2
        // dateText, 3 lunarDateText. Only fieldId 0 marks a bit dirty; any other property id
        // returns false and leads to no rebind.
        switch (localFieldId) {
            case 0 :
                ObservableBoolean showHeaderField = (ObservableBoolean) object;
                return onChangeShowHeader(fieldId);
            case 1 :
                ObservableField subtitleField = (ObservableField) object;
                return onChangeSubtitle(fieldId);
            case 2 :
                ObservableField dateTextField = (ObservableField) object;
                return onChangeDateText(fieldId);
            case 3 :
                ObservableField lunarDateTextField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            // Bit 0x8 is tested only by the 0x38 mask, which updates
                            // lunarDateLabel alone.
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Sets bit 0x1, which the 0x31 mask picks up, so only the three visibility updates rerun.
     */
    public final boolean onChangeShowHeader(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 is tested only by the 0x32 mask, so a subtitle change rereads just that observable.
     */
    public final boolean onChangeSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 is tested only by the 0x34 mask, which updates dateLabel.
     */
    public final boolean onChangeDateText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change that arrives while views
            // are being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The view model is read once per pass, so a setVariable made during the pass takes effect
        // on the next one.
        HomeViewModel viewModel = mViewModel;
        // Starts as visible, and only a true showHeader switches it to GONE, so a null view model
        // or a null showHeader leaves the app bar and content shown and the bottom layout hidden.
        int contentVisibility = View.VISIBLE;
        int bottomVisibility;
        String viewModelSubtitleGet;
        String viewModelDateTextGet;
        String viewModelLunarDateTextGet;

        // 0x3f covers all six bits; when none is set, every value below takes its default and no
        // view update block runs.
        if ((dirtyFlags & 0x3fL) != 0L) {
            long showHeaderDirty = dirtyFlags & 0x31L;
            if (showHeaderDirty != 0L) {
                ObservableBoolean viewModelShowHeader;
                if (viewModel != null) {
                    // read viewModel.showHeader
                    viewModelShowHeader = viewModel.showHeader;
                }
                else {
                    viewModelShowHeader = null;
                }
                // Moves slot 0's change listener to the current observable and drops the one
                // registered for a previous view model; null just unregisters the slot.
                updateRegistration(0, viewModelShowHeader);
                boolean showHeaderValue;
                if (viewModelShowHeader != null) {
                    showHeaderValue = viewModelShowHeader.get();
                }
                else {
                    showHeaderValue = false;
                }
                if (showHeaderDirty != 0L) {
                    dirtyFlags |= showHeaderValue ? 512L : 256L;
                }
                boolean showHeaderNotSet = !showHeaderValue;
                // the bottom layout is shown while the flag is set, the header and content while it is not
                bottomVisibility = showHeaderValue ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x31L) != 0L) {
                    dirtyFlags |= showHeaderNotSet ? 128L : 64L;
                }
                if (!showHeaderNotSet) {
                    contentVisibility = View.GONE;
                }
            }
            else {
                // Needed only so the variable is definitely assigned; the visibility block below
                // tests the same 0x31 mask, so it never applies this value.
                bottomVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableField<String> viewModelSubtitle;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.subtitle;
                }
                else {
                    viewModelSubtitle = null;
                }
                // Re-registers slot 1 in the same way, so later set() calls on the subtitle reach
                // onChangeSubtitle.
                updateRegistration(1, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
                else {
                    viewModelSubtitleGet = null;
                }
            }
            else {
                viewModelSubtitleGet = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                ObservableField<String> viewModelDateText;
                if (viewModel != null) {
                    // read viewModel.dateText
                    viewModelDateText = viewModel.dateText;
                }
                else {
                    viewModelDateText = null;
                }
                // Slot 2 routes later dateText changes to onChangeDateText.
                updateRegistration(2, viewModelDateText);
                if (viewModelDateText != null) {
                    viewModelDateTextGet = viewModelDateText.get();
                }
                else {
                    viewModelDateTextGet = null;
                }
            }
            else {
                viewModelDateTextGet = null;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                ObservableField<String> viewModelLunarDateText;
                if (viewModel != null) {
                    // read viewModel.lunarDateText
                    viewModelLunarDateText = viewModel.lunarDateText;
                }
                else {
                    viewModelLunarDateText = null;
                }
                // Slot 3 routes later lunarDateText changes to the inline case 3 of onFieldChange.
                updateRegistration(3, viewModelLunarDateText);
                if (viewModelLunarDateText != null) {
                    viewModelLunarDateTextGet = viewModelLunarDateText.get();
                }
                else {
                    viewModelLunarDateTextGet = null;
                }
            }
            else {
                viewModelLunarDateTextGet = null;
            }
        }
        else {
            viewModelLunarDateTextGet = null;
            bottomVisibility = View.VISIBLE;
            viewModelDateTextGet = null;
            viewModelSubtitleGet = null;
        }
        // Example: a true showHeader gives bottom VISIBLE and content GONE, so the app bar and
        // content hide and the bottom layout shows; false gives the reverse.
        if ((dirtyFlags & 0x31L) != 0L) {
            this.appBarLayout.setVisibility(contentVisibility);
            this.contentLayout.setVisibility(contentVisibility);
            this.bottomLayout.setVisibility(bottomVisibility);
        }
        // The listeners are fixed objects, so they are attached only on a full invalidation, never
        // on a view model or field change.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.dismissButton.setOnClickListener(mCallback7);
            this.settingsButton.setOnClickListener(mCallback6);
            this.linkButton.setOnClickListener(mCallback5);
            this.titleText.setOnClickListener(mCallback2);
            this.dateText.setOnClickListener(mCallback3);
            this.subtitleText.setOnClickListener(mCallback4);
            this.dateLabel.setOnClickListener(mCallback8);
            this.toolbar.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            this.dateText.setText(viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            this.lunarDateLabel.setText(viewModelLunarDateTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            this.dateLabel.setText(viewModelDateTextGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        try {
            // ON_ERROR_MISSING sends any error from the delayed actions to RxJava's global error
            // handler instead of to the click caller.
            final Consumer<Throwable> errorHandler = Functions.ON_ERROR_MISSING;
            switch (sourceId) {
                // Source 2 is the title text and moves the activity back one day; source 4, the
                // subtitle text, moves it forward. The tag must hold the HomeActivity, or the cast
                // throws.
                case 2: {
                    final HomeViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        ((HomeActivity) viewModel.tag).showPreviousDay();
                    }
                    break;
                }
                case 3: {
                    final HomeViewModel viewModel2 = mViewModel;
                    if (viewModel2 != null) {
                        HomeActivity activity = (HomeActivity) viewModel2.tag;
                        Calendar calendar = viewModel2.calendar;
                        // The dataManager must be a LanguageRepository; the picker opens on the
                        // view model's calendar in the locale that the repository reports.
                        Locale locale = ((LanguageRepository) viewModel2.dataManager).getLocale();
                        activity.showDatePicker(calendar, locale);
                    }
                    break;
                }
                case 4: {
                    final HomeViewModel viewModel3 = mViewModel;
                    if (viewModel3 != null) {
                        ((HomeActivity) viewModel3.tag).showNextDay();
                    }
                    break;
                }
                case 5: {
                    final HomeViewModel viewModel4 = mViewModel;
                    if (viewModel4 != null) {
                        Context context = (HomeActivity) viewModel4.tag;
                        // Opens the string resource as a URL in an app that handles ACTION_VIEW;
                        // if none does, startActivity throws, the outer catch rethrows it and the
                        // delayed action is never scheduled.
                        String url = context.getString(2131820592);
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        // hand the follow-up to the view model after a short delay
                        Single<Long> timer = Single.timer(500L, TimeUnit.MILLISECONDS);
                        // The timer waits on the io scheduler and the result is delivered on the
                        // main thread, so invoke runs on the main thread.
                        Single<Long> delayed = timer.subscribeOn(Schedulers.io());
                        Scheduler mainThread = AndroidSchedulers.mainThread();
                        HomeViewModelAction action = new HomeViewModelAction(viewModel4, 3);
                        Consumer<Long> consumer = (t) -> action.invoke(t);
                        ConsumerSingleObserver<Long> observer = new ConsumerSingleObserver<>(consumer, errorHandler);
                        // Follows Single.subscribe's own guard: a NullPointerException passes
                        // through, fatal errors such as VirtualMachineError are rethrown by
                        // throwIfFatal, and any other throwable is wrapped in a
                        // NullPointerException with it as the cause.
                        try {
                            delayed.observeOn(mainThread).subscribe(observer);
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable e) {
                            Exceptions.throwIfFatal(e);
                            NullPointerException failure = new NullPointerException("subscribeActual failed");
                            failure.initCause(e);
                            throw failure;
                        }
                        // Tracking the observer in the view model's disposables lets it be
                        // disposed with them, which cancels the timer if it has not fired yet.
                        viewModel4.disposables.add(observer);
                    }
                    break;
                }
                case 6: {
                    final HomeViewModel viewModel5 = mViewModel;
                    if (viewModel5 != null) {
                        HomeActivity activity = (HomeActivity) viewModel5.tag;
                        // The settings result comes back to HomeActivity under request code 5549,
                        // and the settings action (code 2) fires 500 ms later whether or not that
                        // screen has closed.
                        activity.startActivityForResult(new Intent(activity, SettingsActivity.class), 5549);
                        // hand the follow-up to the view model after a short delay
                        Single<Long> timer = Single.timer(500L, TimeUnit.MILLISECONDS);
                        Single<Long> delayed = timer.subscribeOn(Schedulers.io());
                        Scheduler mainThread = AndroidSchedulers.mainThread();
                        HomeViewModelAction action = new HomeViewModelAction(viewModel5, 2);
                        Consumer<Long> consumer = (t) -> action.invoke(t);
                        ConsumerSingleObserver<Long> observer = new ConsumerSingleObserver<>(consumer, errorHandler);
                        try {
                            delayed.observeOn(mainThread).subscribe(observer);
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable e) {
                            Exceptions.throwIfFatal(e);
                            NullPointerException failure = new NullPointerException("subscribeActual failed");
                            failure.initCause(e);
                            throw failure;
                        }
                        viewModel5.disposables.add(observer);
                    }
                    break;
                }
                case 7: {
                    final HomeViewModel viewModel6 = mViewModel;
                    if (viewModel6 != null) {
                        // Dismiss waits 250 ms; the link and settings branches wait 500 ms. The
                        // action codes are 1 here, 2 for settings and 3 for link, and each code is
                        // passed to HomeViewModelAction.
                        Single<Long> timer = Single.timer(250L, TimeUnit.MILLISECONDS);
                        Single<Long> delayed = timer.subscribeOn(Schedulers.io());
                        Scheduler mainThread = AndroidSchedulers.mainThread();
                        HomeViewModelAction action = new HomeViewModelAction(viewModel6, 1);
                        Consumer<Long> consumer = (t) -> action.invoke(t);
                        ConsumerSingleObserver<Long> observer = new ConsumerSingleObserver<>(consumer, errorHandler);
                        try {
                            delayed.observeOn(mainThread).subscribe(observer);
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable e) {
                            Exceptions.throwIfFatal(e);
                            NullPointerException failure = new NullPointerException("subscribeActual failed");
                            failure.initCause(e);
                            throw failure;
                        }
                        viewModel6.disposables.add(observer);
                    }
                    break;
                }
                // Sources 1 (toolbar) and 8 (dateLabel) land here, so those clicks do nothing.
                default:
                    break;
            }
        } catch (Throwable throwable) {
            // The throw keyword is never reached, because rethrow throws first; it only tells the
            // compiler that this path ends.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so a checked
        // throwable leaves without wrapping or a throws clause.
        throw (T) thrown;
    }
    // Listeners
    public final OnClickListener mCallback5;
    public final OnClickListener mCallback3;
    public final OnClickListener mCallback1;
    public final OnClickListener mCallback7;
    public final OnClickListener mCallback8;
    public final OnClickListener mCallback4;
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback6;
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
