/*
 * Handles clicks on several dialogs; the integer type picks the action, and the two stored objects
 * supply its inputs. Types 0, 1 and the default case build a database task for a bookmark, a
 * reminder or a calendar date. They run it on the io scheduler, observe on the main thread, and
 * route completion and error to screen-specific callbacks. Type 2 applies a chosen language and
 * type 3 a chosen theme. Each stores the setting through a coroutine in the view model scope, logs
 * an analytics event, shows a message and posts a restart task to the activity's UI handler.
 */
package app.ui.callbacks;

import analytics.AnalyticsLogger;

import app.almanac.loader.LanguageRepository;
import app.almanac.loader.ReminderRepository;
import app.base.BaseActivity;
import app.helpers.AppHelpers;
import app.reminders.callbacks.ReminderDeferredAction;
import app.reminders.callbacks.ReminderListHandler;
import app.evvivia.DatabaseHolder;
import app.evvivia.ReminderRoomDeleteTask;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import app.settings.ApplyStringSettingTask;
import app.settings.SettingsStringTask;
import settings.SettingsCompanion;
import app.yiji.LocalSettingWriterKt;
import app.text.LocaleHolder;
import app.text.LocaleHolderCompanion;
import app.ui.lunardisplay.YunoLunarErrorHandler;
import app.ui.lunardisplay.YunoLunarDisplayFragment;
import app.ui.lunardisplay.YunoLunarUpdater;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.lifecycle.ViewModelKt;

import com.velrobex.chineselunarcalendar.R;
import com.velrobex.chineselunarcalendar.data.model.Bookmark;
import com.velrobex.chineselunarcalendar.data.model.Reminder;
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkActivity;
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkViewModel;
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderActivity;
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderViewModel;
import com.velrobex.chineselunarcalendar.ui.settings.SettingsActivity;
import com.velrobex.chineselunarcalendar.ui.settings.SettingsViewModel;
import com.velrobex.chineselunarcalendar.ui.yunolunardisplay.YunoLunarDisplayViewModel;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import intrinsics.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.base.BaseFragment;

import util.UiScheduler;


import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import handler.MainThreadHandler;

import app.settings.SettingsRestartTask;







import tasks.DatabaseTask;



public final class DialogClickListener implements DialogInterface.OnClickListener {

    // Selects which dialog action runs on click.
    public final int type;

    /**
     * Holds the owning activity or fragment for types 0, 1 and the default case, the pair list for
     * type 2 and the label array for type 3.
     */
    public final Object first;

    /**
     * Holds the bookmark, the reminder or the calendar for the database branches, and the
     * SettingsActivity for types 2 and 3.
     */
    public final Object second;

    /**
     * Stores the fragment as first and the comparable as second. The int i is not stored, and i1
     * becomes the type.
     */
    public DialogClickListener(BaseFragment fragment, Comparable comparable, int i, int i1) {
        this.type = i1;
        this.first = fragment;
        this.second = comparable;
    }

    /**
     * first and second must match the casts of the chosen branch. For example, type 0 needs a
     * BookmarkActivity and a Bookmark, and type 2 needs a list of pairs and a SettingsActivity.
     */
    public DialogClickListener(Object obj, int i, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                BookmarkActivity bookmarkActivity = (BookmarkActivity) this.first;
                // Both inputs are null-checked up front, so a listener built with the wrong
                // arguments fails before any database work starts.
                Preconditions.checkNotNullParameter("this$0", bookmarkActivity);
                Bookmark bookmark = (Bookmark) this.second;
                Preconditions.checkNotNullParameter("$item", bookmark);
                BookmarkViewModel bookmarkViewModel = bookmarkActivity.getViewModel2();
                LanguageRepository bookmarkDataManager = (LanguageRepository) bookmarkViewModel.dataManager;
                Calendar calendar = bookmark.getCalendar();
                LanguageRepository bookmarkRepository = bookmarkDataManager;
                bookmarkRepository.getClass();
                Preconditions.checkNotNullParameter("calendar", calendar);
                DatabaseHolder bookmarkDatabase = bookmarkRepository.roomDbHelper;
                bookmarkDatabase.getClass();
                // The task is keyed only by the bookmark's calendar, with task type 5. The default
                // branch builds the same task type from a bare calendar.
                DatabaseTask bookmarkTask = new DatabaseTask(bookmarkDatabase, 5, calendar);
                Completable bookmarkSource = Completable.fromAction(bookmarkTask);
                bookmarkViewModel.prefs.getClass();
                // The task runs on the io scheduler, and observeOn moves both callbacks to the
                // main thread, where they update UI-bound view model fields.
                Completable bookmarkSubscribed = bookmarkSource.subscribeOn(Schedulers.io());
                Scheduler bookmarkMainThread = AndroidSchedulers.mainThread();
                BookmarkRxCallback bookmarkComplete = new BookmarkRxCallback(bookmarkViewModel, 4);
                BookmarkRxCallback bookmarkError = new BookmarkRxCallback(bookmarkViewModel, 5);
                // The observer takes the error consumer first and the completion action second.
                // Type 5 hands errors to the activity; type 4 reloads the bookmarks and sets
                // returnsResult on the activity.
                CallbackCompletableObserver bookmarkObserver = new CallbackCompletableObserver(bookmarkError, bookmarkComplete);
                try {
                    bookmarkSubscribed.observeOn(bookmarkMainThread).subscribe(bookmarkObserver);
                    return;
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    // Fatal errors are rethrown; others are reported and wrapped.
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                    // The original error is kept as the cause, so its stack trace survives the
                    // rethrow even though only a NullPointerException leaves this method.
                    NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                    wrapped.initCause(e);
                    throw wrapped;
                }
            case 1:
                ReminderActivity reminderActivity = (ReminderActivity) this.first;
                Preconditions.checkNotNullParameter("this$0", reminderActivity);
                Reminder reminder = (Reminder) this.second;
                Preconditions.checkNotNullParameter("$item", reminder);
                ReminderViewModel reminderViewModel = reminderActivity.getViewModel();
                LanguageRepository reminderDataManager = (LanguageRepository) reminderViewModel.dataManager;
                int lunarMonth = reminder.getLunarMonth();
                int lunarDayOfMonth = reminder.getLunarDayOfMonth();
                boolean isLeapMonth = reminder.isLeapMonth();
                DatabaseHolder reminderDatabase = reminderDataManager.roomDbHelper;
                reminderDatabase.getClass();
                // The reminder is identified to the task by lunar month, lunar day of month and
                // the leap-month flag, all read from the clicked item.
                ReminderRoomDeleteTask reminderRoomDeleteTask = new ReminderRoomDeleteTask(reminderDatabase, lunarMonth, lunarDayOfMonth, isLeapMonth);
                Completable reminderSource = Completable.fromAction(reminderRoomDeleteTask);
                reminderViewModel.prefs.getClass();
                Completable reminderSubscribed = reminderSource.subscribeOn(Schedulers.io());
                Scheduler reminderMainThread = AndroidSchedulers.mainThread();
                ReminderDeferredAction reminderComplete = new ReminderDeferredAction(reminderViewModel, 0);
                ReminderListHandler reminderHandler = new ReminderListHandler(reminderViewModel, 0);
                // Errors reach the reminder list handler through a LambdaCallbackAdapter with type
                // 7, and completion runs ReminderDeferredAction with type 0.
                LambdaCallbackAdapter reminderError = new LambdaCallbackAdapter(7, reminderHandler);
                CallbackCompletableObserver reminderObserver = new CallbackCompletableObserver(reminderError, reminderComplete);
                try {
                    reminderSubscribed.observeOn(reminderMainThread).subscribe(reminderObserver);
                    return;
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    // Fatal errors are rethrown; others are reported and wrapped.
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                    NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                    wrapped.initCause(e);
                    throw wrapped;
                }
            case 2:
                SettingsCompanion languageCompanion = SettingsActivity.Companion;
                List list = (List) this.first;
                Preconditions.checkNotNullParameter("$selectionPairList", list);
                SettingsActivity settingsActivity = (SettingsActivity) this.second;
                Preconditions.checkNotNullParameter("this$0", settingsActivity);
                // The clicked position indexes the pair list, and the pair's first element is the
                // language code. A position outside the list makes List.get throw
                // IndexOutOfBoundsException.
                String str = (String) ((Pair) list.get(i)).getFirst();
                Locale locale = AppHelpers.getLocale(str);
                LocaleListCompat currentLocales = AppCompatDelegate.getApplicationLocales();
                Preconditions.checkNotNullExpressionValue("getApplicationLocales(...)", currentLocales);
                LocaleListCompat locales = currentLocales;
                // Nothing happens when the first application locale already equals the chosen one,
                // and an empty locale list always counts as a change. Example: the current locale
                // is en and zh_TW is chosen; they differ, so the setting is saved and applied.
                if (locales.isEmpty() || !Preconditions.areEqual(locales.get(0), locale)) {
                    SettingsViewModel settingsViewModel = settingsActivity.getSettingsViewModel();
                    Timber.Forest.d("setLanguage: ".concat(str));
                    // ApplyStringSettingTask stores the chosen code inside the view model's
                    // coroutine scope, which is cancelled when that view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(settingsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ApplyStringSettingTask(settingsViewModel, str).run(continuation));
                    String concat = "Change Language - ".concat(str);
                    Preconditions.checkNotNullParameter("event", concat);
                    AnalyticsLogger.logEvent(settingsActivity, "Settings", concat);
                    // The theme branch shows the same message resource after a change.
                    settingsActivity.showMessageRes(2131820817);
                    Timber.Forest.d("AppCompatDelegate.setApplicationLocales LanguageTag: " + locale.toLanguageTag());
                    // Below API 24 Chinese locales are mapped explicitly. Other languages, and
                    // every language on newer platforms, pass the locale's language tag straight
                    // through.
                    if (Build.VERSION.SDK_INT < 24) {
                        String language = locale.getLanguage();
                        Preconditions.checkNotNullExpressionValue("getLanguage(...)", language);
                        Locale rootLocale = Locale.ROOT;
                        String lowerCase = language.toLowerCase(rootLocale);
                        Preconditions.checkNotNullExpressionValue("toLowerCase(...)", lowerCase);
                        // Older platforms get an explicit Chinese locale, traditional for Taiwan and Hong Kong.
                        if (lowerCase.startsWith("zh")) {
                            String language2 = locale.getLanguage();
                            Preconditions.checkNotNullExpressionValue("getLanguage(...)", language2);
                            String lowerCase2 = language2.toLowerCase(rootLocale);
                            Preconditions.checkNotNullExpressionValue("toLowerCase(...)", lowerCase2);
                            String country = locale.getCountry();
                            Preconditions.checkNotNullExpressionValue("getCountry(...)", country);
                            String lowerCase3 = country.toLowerCase(rootLocale);
                            Preconditions.checkNotNullExpressionValue("toLowerCase(...)", lowerCase3);
                            // Country or language is compared lowercased with Locale.ROOT.
                            // Example: zh_TW and zh_HK become the zh_TW locale, while zh_CN and
                            // plain zh become Locale.CHINESE.
                            if (lowerCase2.startsWith("tw") || lowerCase2.startsWith("hk") || lowerCase3.startsWith("tw") || lowerCase3.startsWith("hk")) {
                                AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(new Locale("zh", "TW")));
                            } else {
                                AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(Locale.CHINESE));
                            }
                        } else {
                            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(locale.toLanguageTag()));
                        }
                    } else {
                        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(locale.toLanguageTag()));
                    }
                    // The applied locale is read back instead of reusing the chosen one. English
                    // is the fallback when the list has no first entry.
                    LocaleListCompat appliedLocales = AppCompatDelegate.getApplicationLocales();
                    Preconditions.checkNotNullExpressionValue("getApplicationLocales(...)", appliedLocales);
                    Locale appLocale = appliedLocales.get(0);
                    if (appLocale == null) {
                        appLocale = Locale.ENGLISH;
                    }
                    LocaleHolderCompanion localeHolderCompanion = LocaleHolder.Companion;
                    Preconditions.checkNotNull(appLocale);
                    localeHolderCompanion.getClass();
                    // The shared current locale is updated before the restart task is posted, so
                    // that task already sees the new value.
                    LocaleHolder.currentLocale = appLocale;
                    UiScheduler uiHandler = settingsActivity.getUiHandler();
                    // The restart task is wrapped by the UI handler and posted with a 200 ms
                    // delay. It receives the applied locale together with task type 17.
                    Runnable languageTask = uiHandler.wrap(new SettingsRestartTask(appLocale, 17, settingsActivity));
                    ((MainThreadHandler) uiHandler.handler).postDelayed(languageTask, 200L);
                }
                return;
            case 3:
                SettingsCompanion themeCompanion = SettingsActivity.Companion;
                CharSequence[] charSequenceArr = (CharSequence[]) this.first;
                Preconditions.checkNotNullParameter("$themeCharSequenceArray", charSequenceArr);
                SettingsActivity settingsActivity2 = (SettingsActivity) this.second;
                Preconditions.checkNotNullParameter("this$0", settingsActivity2);
                // The clicked label is compared with the localized theme strings, ignoring case.
                // Example: a label equal to the dark-theme string gives "dark", while an empty or
                // unmatched label keeps "default".
                String selectedTheme = charSequenceArr[i].toString();
                Context context = settingsActivity2.context;
                String themeMode = "default";
                if (!TextUtils.isEmpty(selectedTheme)) {
                    if (selectedTheme.equalsIgnoreCase(context.getString(R.string.theme_light))) {
                        themeMode = "light";
                    } else if (selectedTheme.equalsIgnoreCase(context.getString(R.string.theme_dark))) {
                        themeMode = "dark";
                    } else {
                        // Matching the default label changes nothing, because themeMode already
                        // holds "default" at this point.
                        selectedTheme.equalsIgnoreCase(context.getString(R.string.theme_default));
                    }
                }
                ReminderRepository themeDataManager = settingsActivity2.getSettingsViewModel().dataManager;
                // Without a data manager the stored mode is null, which never equals a mode
                // string, so the change always proceeds.
                String storedThemeMode = themeDataManager != null ? LocalSettingWriterKt.readThemeMode(themeDataManager.getLocalDataRepository()) : null;
                if (!Intrinsics.areEqual(storedThemeMode, themeMode)) {
                    SettingsViewModel settingsViewModel2 = settingsActivity2.getSettingsViewModel();
                    // Copied into a final local so the coroutine lambda can capture it; themeMode
                    // itself is reassigned above.
                    final String chosenThemeMode = themeMode;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(settingsViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SettingsStringTask(settingsViewModel2, chosenThemeMode).run(continuation));
                    String concat2 = "Change Theme - ".concat(themeMode);
                    Preconditions.checkNotNullParameter("event", concat2);
                    AnalyticsLogger.logEvent(settingsActivity2, "Settings", concat2);
                    settingsActivity2.showMessageRes(2131820817);
                    UiScheduler uiHandler2 = settingsActivity2.getUiHandler();
                    // Unlike the language branch, this restart task uses type 18, carries the mode
                    // string and is posted with no delay.
                    SettingsRestartTask themeTask = new SettingsRestartTask(themeMode, 18, settingsActivity2);
                    ((MainThreadHandler) uiHandler2.handler).post(uiHandler2.wrap(themeTask));
                }
                return;
            default:
                // The default branch runs the same task type as type 0, but for a bare calendar
                // date supplied by the fragment. Completion goes to YunoLunarUpdater with type 2,
                // and errors go to YunoLunarErrorHandler.
                YunoLunarDisplayFragment yunoLunarDisplayFragment = (YunoLunarDisplayFragment) this.first;
                Preconditions.checkNotNullParameter("this$0", yunoLunarDisplayFragment);
                Calendar calendar2 = (Calendar) this.second;
                Preconditions.checkNotNullParameter("$calendar", calendar2);
                YunoLunarDisplayViewModel viewModel = yunoLunarDisplayFragment.createViewModel();
                ReminderRepository dataManager = viewModel.dataManager;
                // A view model without a data manager fails here, before any database task is
                // built.
                Preconditions.checkNotNull(dataManager);
                DatabaseHolder displayDatabase = ((LanguageRepository) dataManager).roomDbHelper;
                displayDatabase.getClass();
                DatabaseTask displayTask = new DatabaseTask(displayDatabase, 5, calendar2);
                Completable displaySource = Completable.fromAction(displayTask);
                viewModel.prefs.getClass();
                Completable displaySubscribed = displaySource.subscribeOn(Schedulers.io());
                Scheduler displayMainThread = AndroidSchedulers.mainThread();
                YunoLunarUpdater displayComplete = new YunoLunarUpdater(viewModel, calendar2, 2);
                YunoLunarErrorHandler displayError = new YunoLunarErrorHandler(viewModel);
                CallbackCompletableObserver displayObserver = new CallbackCompletableObserver(displayError, displayComplete);
                try {
                    displaySubscribed.observeOn(displayMainThread).subscribe(displayObserver);
                    return;
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    // Fatal errors are rethrown; others are reported and wrapped.
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                    NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                    wrapped.initCause(e);
                    throw wrapped;
                }
        }
    }
}
