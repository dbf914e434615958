package app.ui.callbacks;

import analytics.AnalyticsLogger;

import app.almanac.loader.DataManager;
import app.almanac.loader.ReminderRepository;
import app.base.BaseActivity;
import app.helpers.AppHelpers;
import app.reminders.callbacks.ReminderDeferredAction;
import app.reminders.callbacks.ReminderListHandler;
import app.evvivia.DatabaseHolder;
import app.evvivia.ReminderRoomDeleteTask;
import app.rx.MultiTypeObserver;
import app.settings.SetLanguageJob;
import app.settings.SetThemeJob;
import app.settings.SettingsCompanion;
import app.text.LocaleHolder;
import app.text.LocaleHolderCompanion;
import app.ui.lunardisplay.LunarDisplayCallback;
import app.ui.lunardisplay.YunoLunarDisplayFragment;
import app.ui.lunardisplay.YunoLunarUpdater;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.X_2;

import com.google.android.gms.internal.ads.Kx;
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

import compat.CompatDelegate;

import coroutines.CoroutineLauncher;

import fragments.BaseFragment;

import handlers.UiHandlerWrapper;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import localecompat.LocaleItems;
import localecompat.LocaleListWrapper;

import logging.Logger;

import logtree.LogTree;

import mainthread.MainThreadSchedulers;
import mainthread.WorkScheduler;

import osutil.MainHandler;

import reactive.ComponentUtils;

import runtime.Preconditions;

import rxops.ActionSource;
import rxops.ObserveOnObserver;

import schedulers.SchedulerPool;

import strings.StringConcat;

import tasks.ActivityTask;
import tasks.DatabaseTask;

import textutil.TextCompare;
import textutil.TextMatch;

import tuples.ValuePair;

/**
 * One click listener serves several dialogs. `type` picks the action and fixes what `first` and
 * `second` must hold: 0 takes BookmarkActivity and Bookmark, 1 takes ReminderActivity and
 * Reminder, 2 takes a List of ValuePair and SettingsActivity, 3 takes a CharSequence array and
 * SettingsActivity, and any other value takes YunoLunarDisplayFragment and Calendar. A mismatched
 * pairing fails with ClassCastException only when the click happens.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    // Selects which dialog action runs on click.
    public final int type;

    public final Object first;

    public final Object second;

    /**
     * The first int parameter is ignored and only i1 becomes the type. The fragment is stored as
     * `first` and the comparable as `second`.
     */
    public DialogClickListener(BaseFragment fragment, Comparable comparable, int i, int i1) {
        this.type = i1;
        this.first = fragment;
        this.second = comparable;
    }

    public DialogClickListener(Object obj, int i, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every branch returns or throws, so no case falls through into the next.
        switch (this.type) {
            case 0:
                BookmarkActivity bookmarkActivity = (BookmarkActivity) this.first;
                // A null owner or null item throws before any work is built.
                Preconditions.checkNotNullParameter("this$0", bookmarkActivity);
                Bookmark bookmark = (Bookmark) this.second;
                Preconditions.checkNotNullParameter("$item", bookmark);
                BookmarkViewModel bookmarkViewModel = bookmarkActivity.getViewModel();
                DataManager bookmarkDataManager = (DataManager) bookmarkViewModel.dataManager;
                Calendar calendar = bookmark.getCalendar();
                ReminderRepository bookmarkRepository = (ReminderRepository) bookmarkDataManager;
                bookmarkRepository.getClass();
                Preconditions.checkNotNullParameter("calendar", calendar);
                DatabaseHolder bookmarkDatabase = bookmarkRepository.database;
                bookmarkDatabase.getClass();
                // Building the task and source starts nothing. The database work begins only when
                // subscribe is called below.
                DatabaseTask bookmarkTask = new DatabaseTask(bookmarkDatabase, 5, calendar);
                ComponentUtils bookmarkSource = new ActionSource(bookmarkTask);
                bookmarkViewModel.schedulerProvider.getClass();
                // The work runs on the io pool. ObserveOnObserver delivers completion and errors
                // on the main thread, where the view model callbacks update their state.
                ComponentUtils bookmarkSubscribed = bookmarkSource.subscribeOn(SchedulerPool.io);
                WorkScheduler bookmarkMainThread = MainThreadSchedulers.mainThread();
                // On completion, BookmarkRxCallback type 4 reloads the bookmarks and marks the
                // activity as returning a result. On error, type 5 passes the throwable to the
                // activity's handleError.
                BookmarkRxCallback bookmarkComplete = new BookmarkRxCallback(bookmarkViewModel, 4);
                BookmarkRxCallback bookmarkError = new BookmarkRxCallback(bookmarkViewModel, 5);
                MultiTypeObserver bookmarkObserver = new MultiTypeObserver(bookmarkError, 0, bookmarkComplete);
                try {
                    bookmarkSubscribed.subscribe(new ObserveOnObserver(bookmarkObserver, bookmarkMainThread));
                    return;
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    // Fatal errors are rethrown; others are reported and wrapped.
                    ComponentUtils.throwIfFatal(e);
                    android.support.v4.media.session.a_2.z(e);
                    // The original throwable is kept as the cause. The fixed message says nothing
                    // about it.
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
                DataManager reminderDataManager = (DataManager) reminderViewModel.dataManager;
                // Only the lunar month, the lunar day and the leap-month flag reach the task. No
                // other field of the reminder is passed.
                int lunarMonth = reminder.getLunarMonth();
                int lunarDayOfMonth = reminder.getLunarDayOfMonth();
                boolean isLeapMonth = reminder.isLeapMonth();
                DatabaseHolder reminderDatabase = ((ReminderRepository) reminderDataManager).database;
                reminderDatabase.getClass();
                ReminderRoomDeleteTask reminderRoomDeleteTask = new ReminderRoomDeleteTask(reminderDatabase, lunarMonth, lunarDayOfMonth, isLeapMonth);
                ComponentUtils reminderSource = new ActionSource(reminderRoomDeleteTask);
                reminderViewModel.schedulerProvider.getClass();
                ComponentUtils reminderSubscribed = reminderSource.subscribeOn(SchedulerPool.io);
                WorkScheduler reminderMainThread = MainThreadSchedulers.mainThread();
                ReminderDeferredAction reminderComplete = new ReminderDeferredAction(reminderViewModel, 0);
                ReminderListHandler reminderHandler = new ReminderListHandler(reminderViewModel, 0);
                ConfigAdapter reminderError = new ConfigAdapter(7, reminderHandler);
                // The handlers follow the same order as the bookmark case: error first, then
                // complete.
                MultiTypeObserver reminderObserver = new MultiTypeObserver(reminderError, 0, reminderComplete);
                try {
                    reminderSubscribed.subscribe(new ObserveOnObserver(reminderObserver, reminderMainThread));
                    return;
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    // Fatal errors are rethrown; others are reported and wrapped.
                    ComponentUtils.throwIfFatal(e);
                    android.support.v4.media.session.a_2.z(e);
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
                // `i` is the clicked position and indexes the pair list directly, so an
                // out-of-range position throws. The pair's first element is the language string.
                String str = (String) ((ValuePair) list.get(i)).first;
                Locale locale = AppHelpers.toLocale(str);
                LocaleListWrapper currentLocales = CompatDelegate.getApplicationLocales();
                Preconditions.checkNotNullExpressionValue("getApplicationLocales(...)", currentLocales);
                LocaleItems locales = currentLocales.items;
                // Nothing runs when the chosen locale already heads the app locale list. An empty
                // list always counts as a change.
                if (locales.isEmpty() || !Preconditions.areEqual(locales.get(0), locale)) {
                    SettingsViewModel settingsViewModel = settingsActivity.getViewModel();
                    LogTree logTree = Logger.tree;
                    logTree.debug("setLanguage: ".concat(str));
                    // The language is stored through SetLanguageJob before the app locales are
                    // replaced below.
                    CoroutineLauncher.launch(X_2.i(settingsViewModel), null, 0, new SetLanguageJob(settingsViewModel, str, null), 3);
                    String concat = "Change Language - ".concat(str);
                    Preconditions.checkNotNullParameter("event", concat);
                    AnalyticsLogger.logEvent(settingsActivity, "Settings", concat);
                    BaseActivity.showMessage(settingsActivity, 2131820817);
                    logTree.debug(StringConcat.concat("AppCompatDelegate.setApplicationLocales LanguageTag: ", locale.toLanguageTag()));
                    if (Build.VERSION.SDK_INT < 24) {
                        String language = locale.getLanguage();
                        Preconditions.checkNotNullExpressionValue("getLanguage(...)", language);
                        Locale rootLocale = Locale.ROOT;
                        String lowerCase = language.toLowerCase(rootLocale);
                        Preconditions.checkNotNullExpressionValue("toLowerCase(...)", lowerCase);
                        // Older platforms get an explicit Chinese locale, traditional for Taiwan and Hong Kong.
                        if (TextMatch.startsWith(lowerCase, "zh")) {
                            String language2 = locale.getLanguage();
                            Preconditions.checkNotNullExpressionValue("getLanguage(...)", language2);
                            String lowerCase2 = language2.toLowerCase(rootLocale);
                            Preconditions.checkNotNullExpressionValue("toLowerCase(...)", lowerCase2);
                            String country = locale.getCountry();
                            Preconditions.checkNotNullExpressionValue("getCountry(...)", country);
                            String lowerCase3 = country.toLowerCase(rootLocale);
                            Preconditions.checkNotNullExpressionValue("toLowerCase(...)", lowerCase3);
                            // Country or language is compared lowercased with Locale.ROOT.
                            // Example: zh_TW and zh_HK become the zh-tw locale, while zh_CN and
                            // plain zh become Locale.CHINESE.
                            if (TextMatch.startsWith(lowerCase2, "tw") || TextMatch.startsWith(lowerCase2, "hk") || TextMatch.startsWith(lowerCase3, "tw") || TextMatch.startsWith(lowerCase3, "hk")) {
                                CompatDelegate.setApplicationLocales(LocaleListWrapper.create(new Locale("zh-tw")));
                            } else {
                                CompatDelegate.setApplicationLocales(LocaleListWrapper.create(Locale.CHINESE));
                            }
                        } else {
                            // Non-Chinese locales go by language tag, for example "en-US".
                            CompatDelegate.setApplicationLocales(LocaleListWrapper.forLanguageTags(locale.toLanguageTag()));
                        }
                    } else {
                        // On API 24 and later, every locale goes by language tag, Chinese ones
                        // included.
                        CompatDelegate.setApplicationLocales(LocaleListWrapper.forLanguageTags(locale.toLanguageTag()));
                    }
                    LocaleListWrapper appliedLocales = CompatDelegate.getApplicationLocales();
                    Preconditions.checkNotNullExpressionValue("getApplicationLocales(...)", appliedLocales);
                    Locale appLocale = AppHelpers.firstLocale(appliedLocales);
                    // Falls back to English when the applied list yields no locale.
                    if (appLocale == null) {
                        appLocale = Locale.ENGLISH;
                    }
                    LocaleHolderCompanion localeHolderCompanion = LocaleHolder.Companion;
                    Preconditions.checkNotNull(appLocale);
                    localeHolderCompanion.getClass();
                    // The shared current locale is set before the follow-up task is queued, so
                    // that task already sees the new value.
                    LocaleHolder.currentLocale = appLocale;
                    UiHandlerWrapper uiHandler = settingsActivity.getUiHandler();
                    // The follow-up task runs 200 ms later on the activity's UI handler.
                    Kx languageTask = uiHandler.wrap(new ActivityTask(appLocale, 17, settingsActivity));
                    ((MainHandler) uiHandler.handler).postDelayed(languageTask, 200L);
                }
                return;
            case 3:
                SettingsCompanion themeCompanion = SettingsActivity.Companion;
                CharSequence[] charSequenceArr = (CharSequence[]) this.first;
                Preconditions.checkNotNullParameter("$themeCharSequenceArray", charSequenceArr);
                SettingsActivity settingsActivity2 = (SettingsActivity) this.second;
                Preconditions.checkNotNullParameter("this$0", settingsActivity2);
                // `i` indexes the theme label array shown in the dialog, so it must be within its
                // bounds.
                String selectedTheme = charSequenceArr[i].toString();
                Context context = settingsActivity2.appContext;
                // Labels are matched case-insensitively against the localized light and dark
                // strings. Any other label, including an empty one, leaves the mode as "default".
                String themeMode = "default";
                if (!TextUtils.isEmpty(selectedTheme)) {
                    if (selectedTheme.equalsIgnoreCase(context.getString(R.string.theme_light))) {
                        themeMode = "light";
                    } else if (selectedTheme.equalsIgnoreCase(context.getString(R.string.theme_dark))) {
                        themeMode = "dark";
                    } else {
                        selectedTheme.equalsIgnoreCase(context.getString(R.string.theme_default));
                    }
                }
                DataManager themeDataManager = (DataManager) settingsActivity2.getViewModel().dataManager;
                String storedThemeMode = themeDataManager != null ? ((ReminderRepository) themeDataManager).getThemeMode() : null;
                // The theme is saved, logged and applied only when it differs from the stored
                // mode.
                if (!TextCompare.areEqual(storedThemeMode, themeMode)) {
                    SettingsViewModel settingsViewModel2 = settingsActivity2.getViewModel();
                    CoroutineLauncher.launch(X_2.i(settingsViewModel2), null, 0, new SetThemeJob(settingsViewModel2, themeMode, null), 3);
                    String concat2 = "Change Theme - ".concat(themeMode);
                    Preconditions.checkNotNullParameter("event", concat2);
                    AnalyticsLogger.logEvent(settingsActivity2, "Settings", concat2);
                    BaseActivity.showMessage(settingsActivity2, 2131820817);
                    UiHandlerWrapper uiHandler2 = settingsActivity2.getUiHandler();
                    ActivityTask themeTask = new ActivityTask(themeMode, 18, settingsActivity2);
                    ((MainHandler) uiHandler2.handler).post(uiHandler2.wrap(themeTask));
                }
                return;
            default:
                YunoLunarDisplayFragment yunoLunarDisplayFragment = (YunoLunarDisplayFragment) this.first;
                Preconditions.checkNotNullParameter("this$0", yunoLunarDisplayFragment);
                Calendar calendar2 = (Calendar) this.second;
                Preconditions.checkNotNullParameter("$calendar", calendar2);
                YunoLunarDisplayViewModel viewModel = yunoLunarDisplayFragment.getViewModel();
                DataManager dataManager = viewModel.dataManager;
                // This case requires a non-null data manager. The bookmark and reminder cases only
                // cast theirs.
                Preconditions.checkNotNull(dataManager);
                DatabaseHolder displayDatabase = ((ReminderRepository) dataManager).database;
                displayDatabase.getClass();
                DatabaseTask displayTask = new DatabaseTask(displayDatabase, 5, calendar2);
                ComponentUtils displaySource = new ActionSource(displayTask);
                viewModel.schedulerProvider.getClass();
                ComponentUtils displaySubscribed = displaySource.subscribeOn(SchedulerPool.io);
                WorkScheduler displayMainThread = MainThreadSchedulers.mainThread();
                // The completion handler also receives the calendar that was clicked.
                YunoLunarUpdater displayComplete = new YunoLunarUpdater(viewModel, calendar2, 2);
                LunarDisplayCallback displayCallback = new LunarDisplayCallback(viewModel, 2);
                ConfigAdapter displayError = new ConfigAdapter(17, displayCallback);
                MultiTypeObserver displayObserver = new MultiTypeObserver(displayError, 0, displayComplete);
                try {
                    displaySubscribed.subscribe(new ObserveOnObserver(displayObserver, displayMainThread));
                    return;
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    // Fatal errors are rethrown; others are reported and wrapped.
                    ComponentUtils.throwIfFatal(e);
                    android.support.v4.media.session.a_2.z(e);
                    NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                    wrapped.initCause(e);
                    throw wrapped;
                }
        }
    }
}
