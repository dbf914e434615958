/*
 * Saves a bookmark for a calendar date when a dialog button is clicked, with one of three
 * behaviours picked by variant. Variant 0 reads the typed text from an EditText and passes it to
 * the BookmarkActivity view model's saveBookmark. Variant 1 does the same with a fixed title
 * string. Any other value reads the EditText, hides the keyboard, and runs a SaveBookmarkCallable
 * on the IO scheduler, delivering completion or error on the Android main thread. The constructor
 * used fixes which types sit in input and owner, so variant and the casts in onClick must agree.
 */
package app.ui.callbacks;

import app.base.BaseFragment;

import common.SaveBookmarkCallable;

import app.almanac.loader.LanguageRepository;
import app.almanac.loader.ReminderRepository;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

import app.base.BaseActivity;

import app.evvivia.DatabaseHolder;

import app.ui.lunardisplay.YunoLunarDisplayFragment;
import app.ui.lunardisplay.YunoLunarErrorHandler;
import app.ui.lunardisplay.YunoLunarUpdater;

import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;

import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkActivity;
import com.velrobex.chineselunarcalendar.ui.yunolunardisplay.YunoLunarDisplayViewModel;

import java.util.Calendar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import intrinsics.Preconditions;




public final class EditDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick. The String constructor always sets 1; the EditText constructor
     * takes the caller's value.
     */
    public final int variant;
    /**
     * Holds the title String for variant 1 and an EditText otherwise. It is cast to that type at
     * click time, so a mismatch throws ClassCastException.
     */
    public final Object input;
    /**
     * Holds a BookmarkActivity for variants 0 and 1, and a YunoLunarDisplayFragment for any other
     * variant.
     */
    public final Object owner;
    public final Calendar calendar;

    /**
     * Fixes variant 1, so the given string is saved exactly as passed, with no EditText involved.
     */
    public EditDialogClickListener(BookmarkActivity bookmarkActivity, Calendar calendar, String str) {
        this.variant = 1;
        this.owner = bookmarkActivity;
        this.calendar = calendar;
        this.input = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                BookmarkCompanion bookmarkCompanion = BookmarkActivity.Companion;
                Preconditions.checkNotNullParameter("$editText", (EditText) this.input);
                BookmarkActivity bookmarkActivity = (BookmarkActivity) this.owner;
                Preconditions.checkNotNullParameter("this$0", bookmarkActivity);
                Calendar calendar = this.calendar;
                Preconditions.checkNotNullParameter("$calendar", calendar);
                // The text is read at click time rather than at construction, so it holds what the
                // user typed before pressing the button.
                Editable text = ((EditText) this.input).getText();
                Preconditions.checkNotNullExpressionValue("getText(...)", text);
                bookmarkActivity.getViewModel2().saveBookmark(calendar, text.toString());
                return;
            case 1:
                BookmarkCompanion bookmarkCompanion2 = BookmarkActivity.Companion;
                BookmarkActivity bookmarkActivity2 = (BookmarkActivity) this.owner;
                Preconditions.checkNotNullParameter("this$0", bookmarkActivity2);
                Calendar calendar2 = this.calendar;
                Preconditions.checkNotNullParameter("$calendar", calendar2);
                Object obj = this.input;
                Preconditions.checkNotNullParameter("$title", obj);
                bookmarkActivity2.getViewModel2().saveBookmark(calendar2, (String) obj);
                return;
            default:
                Preconditions.checkNotNullParameter("$editText", (EditText) this.input);
                YunoLunarDisplayFragment yunoLunarDisplayFragment = (YunoLunarDisplayFragment) this.owner;
                Preconditions.checkNotNullParameter("this$0", yunoLunarDisplayFragment);
                Calendar calendar3 = this.calendar;
                Preconditions.checkNotNullParameter("$calendar", calendar3);
                Editable text2 = ((EditText) this.input).getText();
                Preconditions.checkNotNullExpressionValue("getText(...)", text2);
                String obj2 = text2.toString();
                YunoLunarDisplayViewModel viewModel = yunoLunarDisplayFragment.createViewModel();
                // The view model's tag is cast back to the fragment to reach its activity.
                // checkNotNull throws if no tag was set.
                Object view = viewModel.tag;
                Preconditions.checkNotNull(view);
                BaseActivity baseActivity = ((BaseFragment) ((YunoLunarDisplayFragment) view)).activity;
                // The keyboard is hidden only while the fragment still has an activity; otherwise
                // this step is skipped.
                if (baseActivity != null) {
                    baseActivity.hideKeyboard();
                }
                if (obj2 == null) {
                    obj2 = "";
                }
                ReminderRepository reminderRepository = viewModel.dataManager;
                Preconditions.checkNotNull(reminderRepository);
                DatabaseHolder databaseHolder = ((LanguageRepository) reminderRepository).roomDbHelper;
                databaseHolder.getClass();
                // The callable keeps the database holder, date and title, and does the insert only
                // when the Completable is subscribed.
                SaveBookmarkCallable bookmarkInsertTask = new SaveBookmarkCallable(databaseHolder, calendar3, obj2);
                Completable source = Completable.fromCallable(bookmarkInsertTask);
                viewModel.prefs.getClass();
                // The insert runs on an IO thread, and observeOn below moves the callbacks back to
                // the main thread.
                Completable subscribed = source.subscribeOn(Schedulers.io());
                Scheduler mainThread = AndroidSchedulers.mainThread();
                YunoLunarUpdater yunoLunarUpdater = new YunoLunarUpdater(viewModel, calendar3, 1);
                YunoLunarErrorHandler yunoLunarErrorHandler = new YunoLunarErrorHandler(viewModel);
                // RxJava's CallbackCompletableObserver takes the error consumer first and the
                // completion action second. YunoLunarUpdater therefore runs after a successful
                // insert, and YunoLunarErrorHandler runs on failure.
                CallbackCompletableObserver observer = new CallbackCompletableObserver(yunoLunarErrorHandler, yunoLunarUpdater);
                // Failures other than NullPointerException are reported, then rethrown wrapped in one
                try {
                    subscribed.observeOn(mainThread).subscribe(observer);
                    // Keeping the observer in the view model's disposables ties the running insert
                    // to that view model.
                    viewModel.disposables.add(observer);
                    return;
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    // Fatal errors such as VirtualMachineError are rethrown directly by
                    // throwIfFatal, before any reporting.
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                    npe.initCause(e);
                    throw npe;
                }
        }
    }

    /**
     * Takes the variant from the caller. Use 0 with a BookmarkActivity owner, or any other value
     * with a YunoLunarDisplayFragment.
     */
    public EditDialogClickListener(EditText editText, Object obj, Calendar calendar, int i) {
        this.variant = i;
        this.input = editText;
        this.owner = obj;
        this.calendar = calendar;
    }
}
