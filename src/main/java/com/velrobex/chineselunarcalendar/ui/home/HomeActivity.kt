/*
 * Runs the app's main day-by-day lunar calendar screen: it hosts a pager of day pages through
 * CalendarPagerAdapter and sends date jumps from toolbar actions, the date picker, Yi/Ji search
 * and bookmark results, and date extras in launching intents to HomeViewModel's updateCalendar and
 * showDate. currentCalendar holds the date taken from intents, and the bookmark-icon event and the
 * day page's calendar action compare against it. onCreate must set the view model's tag to this
 * activity before any back press, because onBackPressed reads the activity back from that tag. The
 * activity also schedules the reminder worker, loads the banner, rewarded and inline adaptive ads,
 * and may show an interstitial on back press.
 */
package com.velrobex.chineselunarcalendar.ui.home

import adapter.CalendarPagerAdapter
import ads.AdLoadTimeoutCoroutine
import ads.BannerAdManager
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.IntentCompat
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import iap.ads.BaseIapAdsActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.fonts.MaterialCommunityIcons
import com.velrobex.chineselunarcalendar.R
import com.velrobex.chineselunarcalendar.eventbus.ReloadBookmarkDataEvent
import com.velrobex.chineselunarcalendar.eventbus.ShowBookmarkIconEvent
import com.velrobex.chineselunarcalendar.eventbus.ToggleBookmarkIconClickedEvent
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkActivity
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderActivity
import com.velrobex.chineselunarcalendar.ui.settings.SettingsActivity
import com.velrobex.chineselunarcalendar.ui.yijisearch.YiJiSearchActivity
import com.velrobex.chineselunarcalendar.worker.CheckReminderWorker
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import androidx.lifecycle.ViewModelProvider
import databinding.ActivityHomeBinding
import datepicker.DateSelectedListener
import dialogs.DatePickerDialogFragment as GoToDateDialog
import app.ui.home.HomeActionRunnable
import app.almanac.loader.LanguageRepository
import home.HomeNavigator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import locale.LocaleHelper
import timber.log.Timber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import analytics.AnalyticsLogger as AnalyticsUtils
import util.DateUtils

@AndroidEntryPoint
class HomeActivity :
    BaseIapAdsActivity(),
    HomeNavigator, GeneratedComponentManager<Any> {

    // The Hilt activity component, built on first use; it gives this activity its view models.
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    /**
     * Builds the component manager at most once: the null check runs under the activity's lock and
     * the field is volatile, so two threads calling at once still share one manager, which then
     * supplies the component.
     */
    override fun generatedComponent(): Any {
        synchronized(this) {
            if (componentManager == null) {
                componentManager = ActivityComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Wraps the base factory with Hilt's activity factory, so viewModels() below can create
     * Hilt-managed view models such as HomeViewModel.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Set in onCreateOptionsMenu, where it starts hidden; null until the menu has been built.
     */
    @JvmField var todayMenuItem: MenuItem? = null
    /**
     * Null until the menu exists, so onEvent uses safe calls, and an event that arrives before the
     * menu changes nothing.
     */
    private var bookmarkMenuItem: MenuItem? = null

    /**
     * Its calendars list maps pager positions to dates; the previous/next actions and the menu
     * actions dereference it with !!, so it must be set before they run.
     */
    @JvmField var calendarAdapter: CalendarPagerAdapter? = null

    private val homeViewModel: HomeViewModel by viewModels()

    /**
     * The date this screen was asked to show, filled from the date extra of launching intents; it
     * defaults to the moment the activity was built.
     */
    @JvmField var currentCalendar: Calendar = Calendar.getInstance()

    override val layoutId: Int get() = R.layout.activity_home

    /**
     * The base class's binding cast to this layout's type; it is null before the base class has
     * inflated it.
     */
    val homeBinding: ActivityHomeBinding? get() = binding as ActivityHomeBinding?

    override fun getViewModel(): HomeViewModel = homeViewModel

    override val screenTitle: String get() = HomeActivity::class.java.simpleName

    private val dateResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    /**
     * Acts only on RESULT_OK with a non-empty dateKey in yyyyMMdd form: the key is parsed to that
     * day, which is then updated and shown. A cancel or an empty key leaves the page unchanged.
     */
    private val yiJiSearchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val dateKey = data?.getStringExtra("dateKey")
                if (!TextUtils.isEmpty(dateKey)) {
                    val dateNormal = DateUtils.parseDate(calendarDate = dateKey, dateFormat = "yyyyMMdd")
                    val calendar = Calendar.getInstance()
                    calendar.time = dateNormal
                    homeViewModel.updateCalendar(calendar)
                    homeViewModel.showDate(calendar)
                }
            }
        }

    /**
     * The result is ignored; runDeferredTask uses this launcher only to open the system screen.
     */
    @JvmField val unusedAppRestrictionsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    /** Warns that the system may pause the app's reminders; OK opens the system page. */
    fun runDeferredTask() {
        // IntentCompat builds the intent for this package name; it goes through the launcher
        // above, whose callback ignores the outcome.
        showConfirmDialog(
            getString(R.string.unused_app_restrictions_title),
            getString(R.string.unused_app_restrictions_message),
            getString(android.R.string.ok),
            getString(android.R.string.cancel),
        ) { _, _ ->
            unusedAppRestrictionsLauncher.launch(IntentCompat.createManageUnusedAppRestrictionsIntent(this, packageName))
        }
    }

    /**
     * Forwards to onBackPressed, so the ad and exit rules there apply to this callback too.
     */
    private val backPressCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }

    /**
     * Sets the view model flag that onBackPressed reads; while it is true, the next back press
     * finishes the activity without an ad.
     */
    override fun onRefresh() {
        homeViewModel._getCalendarFile.set(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any back press, because onBackPressed gets the activity back by casting
        // this tag.
        homeViewModel.tag = this
        // The toolbar becomes the action bar, so supportActionBar below is non-null and
        // onCreateOptionsMenu fills this toolbar.
        setSupportActionBar(homeBinding!!.toolbar)

        supportActionBar!!.setTitle(R.string.app_name)

        AnalyticsUtils.logScreenView(this, "Home Screen", null)
        val adViewContainerHome = findViewById<FrameLayout>(R.id.b_container_home)
        val bannerAdUnitId = getString(R.string.admob_banner_home)
        getAdsHelper().setupBanner(this, adViewContainerHome, bannerAdUnitId)
        val rewardAdUnitId = getString(R.string.admob_rewarded_home)
        // Starts the rewarded ad load early; rewardedAd stays null until the load succeeds.
        initRewardAds(rewardAdUnitId)
        // Home's interstitial loads with the banner, as Yi/Ji search's does (unit id keyed by this
        // class, under the same load rules); no show-on-load callback: onBackPressed shows it.
        BannerAdManager.cache[localClassName] = getString(R.string.admob_interstitial_home)

        // Extras are read in two steps, first a one-shot message and then the date extra. The
        // message is removed from the intent, so a later read of the same intent does not repeat
        // it.
        intent.extras?.let {
            val message = it.getString("MAIN_ACTIVITY_MESSAGE")
            if (!TextUtils.isEmpty(message)) {
                if (message!!.contains("CHANGED_LANGUAGE")) {
                    intent.removeExtra("MAIN_ACTIVITY_MESSAGE")
                    val handler = getUiHandler()
                    // Runs 100 ms later through the activity's UI handler; the runnable gets this
                    // activity and a code: 0 for a language change, 1 for a theme change, 2 for
                    // the restrictions warning.
                    handler.handler.postDelayed(handler.wrap(HomeActionRunnable(this, 0)), 100L)
                } else if (message.contains("CHANGED_THEME")) {
                    intent.removeExtra("MAIN_ACTIVITY_MESSAGE")
                    val handler = getUiHandler()
                    handler.handler.postDelayed(handler.wrap(HomeActionRunnable(this, 1)), 100L)
                } else if (message.contains("UNUSED_APP_RESTRICTION_WARNING")) {
                    intent.removeExtra("MAIN_ACTIVITY_MESSAGE")
                    val handler = getUiHandler()
                    handler.handler.postDelayed(
                        handler.wrap(HomeActionRunnable(this, 2)),
                        100L,
                    )
                }
            }

            // Only stores the date in currentCalendar; the showDate call at the end of onCreate
            // displays it.
            setDateFromBundle(it)
        }

        // Hourly reminder check, kept if already scheduled
        val workerContext = (homeViewModel.dataManager as LanguageRepository).context
        // A 60-minute period with a 45-minute flex lets each run fall in the last 45 minutes of
        // every hour-long window; with no constraints set, a run does not wait for network or
        // charging.
        val checkReminderRequest =
            PeriodicWorkRequestBuilder<CheckReminderWorker>(60, TimeUnit.MINUTES, 45, TimeUnit.MINUTES)
                .setConstraints(Constraints.NONE)
                .build()
        WorkManager
            .getInstance(workerContext)
            .enqueueUniquePeriodicWork("CheckReminderWorker", ExistingPeriodicWorkPolicy.KEEP, checkReminderRequest)

        // The load is tied to the view model's scope, so it is cancelled when the view model is
        // cleared, not when the activity is recreated.
        homeViewModel.viewModelScope.launch {
            homeViewModel.loadCalendarData()
        }
        // Shows the intent's date if one was given, otherwise the creation moment; updateCalendar
        // is not called here, because onCreateOptionsMenu makes that call.
        homeViewModel.showDate(currentCalendar)
    }

    /** The rewarded ad of this screen, once loaded. */
    var rewardedAd: RewardedAd? = null

    /** Loads this screen's rewarded ad (unit [adUnitId]) and keeps it. */
    fun initRewardAds(adUnitId: String) {
        // Only the success callback is overridden, so a failed load leaves rewardedAd unchanged
        // and nothing retries it.
        RewardedAd.load(this, adUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                this@HomeActivity.rewardedAd = rewardedAd
            }
        })
    }

    /** Shows today (the day page's "home" action). */
    fun showHome() {
        // The same updateCalendar-then-showDate pair is used for every date jump in this class.
        val calendar = Calendar.getInstance()
        homeViewModel.updateCalendar(calendar)
        homeViewModel.showDate(calendar)
    }

    /** Opens the go-to-date picker on the shown day (the day page's "calendar" action). */
    fun showCalendar() {
        // Uses currentCalendar, not the page under the pager, unlike the Go to date menu item;
        // without an app locale, the device default is used.
        showDatePicker(currentCalendar, LocaleHelper.appLocale ?: Locale.getDefault())
    }

    /** Opens the Yi/Ji search; a picked day comes back through yiJiSearchLauncher. */
    fun showYiJiSearch() {
        yiJiSearchLauncher.launch(Intent(this, YiJiSearchActivity::class.java))
    }

    /**
     * Returns true only when the bundle has a non-blank date extra, which then replaces
     * currentCalendar's time. A null bundle or a missing date returns false and keeps the old
     * date. onNewIntent uses the result to choose between jumping to the date and checking for a
     * message.
     */
    fun setDateFromBundle(bundle: Bundle?): Boolean {
        bundle?.let {
            val calendarDate = it.getString("date") // yyyyMMdd
            if (!calendarDate.isNullOrBlank()) {
                currentCalendar.time =
                    DateUtils.parseDate(
                        calendarDate = calendarDate,
                        dateFormat = "yyyyMMdd",
                    )
                return true
            }
        }
        return false
    }

    fun showPreviousDay() {
        // Inside the loaded range, this only moves one page back, without animation.
        if (homeBinding!!.viewPager.currentItem > 0) {
            homeBinding!!.viewPager.setCurrentItem(homeBinding!!.viewPager.currentItem - 1, false)
        } else {
            // At page 0 it asks the view model for the day before the first loaded date; the clone
            // leaves the adapter's calendar untouched. If the first loaded day is the first day of
            // 1901, the step lands in 1900, so nothing happens.
            val firstCal = calendarAdapter!!.calendars[0].clone() as Calendar
            firstCal.add(Calendar.DAY_OF_YEAR, -1)
            // Only years 1901 - 2099 are supported
            if (firstCal.get(Calendar.YEAR) >= 1901 && firstCal.get(Calendar.YEAR) <= 2099) {
                homeViewModel.showDate(firstCal)
            }
        }
    }

    fun showNextDay() {
        // Mirrors showPreviousDay: the last index is size − 1. Past it, the day after the last
        // loaded date is shown only if it is still in 2099 or earlier, so the last day of 2099 is
        // the furthest this method moves.
        if (homeBinding!!.viewPager.currentItem < calendarAdapter!!.calendars.size - 1) {
            homeBinding!!.viewPager.setCurrentItem(homeBinding!!.viewPager.currentItem + 1, false)
        } else {
            val lastCal = calendarAdapter!!.calendars[calendarAdapter!!.calendars.size - 1].clone() as Calendar
            lastCal.add(Calendar.DAY_OF_YEAR, 1)
            // Only years 1901 - 2099 are supported
            if (lastCal.get(Calendar.YEAR) >= 1901 && lastCal.get(Calendar.YEAR) <= 2099) {
                homeViewModel.showDate(lastCal)
            }
        }
    }

    fun showConfirmDialog() {
        showConfirmDialog(
            getString(R.string.home_dialog_title_delete_events),
            getString(R.string.home_dialog_description_about_to_delete_events) +
                "\n\n" +
                getString(R.string.home_dialog_description_sure_to_delete_events),
            getString(R.string.text_delete),
            getString(android.R.string.cancel),
            DialogInterface.OnClickListener { _, _ ->
            },
        )
    }

    override fun onNewIntent(intent: Intent) {
        // A date extra takes priority: the date is shown and any message extra is ignored. Without
        // one, only the restrictions warning is handled here; language and theme messages are
        // acted on only in onCreate.
        if (setDateFromBundle(intent?.extras)) {
            homeViewModel.updateCalendar(currentCalendar)
            homeViewModel.showDate(currentCalendar)
            super.onNewIntent(intent)
        } else {
            intent?.let {
                val message = it.getStringExtra("MAIN_ACTIVITY_MESSAGE")
                if (message != null && !TextUtils.isEmpty(message)) {
                    if (message.contains("UNUSED_APP_RESTRICTION_WARNING")) {
                        intent.removeExtra("MAIN_ACTIVITY_MESSAGE")
                        val handler = getUiHandler()
                        handler.handler.postDelayed(
                            handler.wrap(HomeActionRunnable(this, 2)),
                            100L,
                        )
                    }
                }
            }

            super.onNewIntent(intent)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // 5550 is the bookmarks screen's request code (see onOptionsItemSelected). A returned
        // dateKey jumps to that day; a missing or empty one reloads bookmark data.
        if (requestCode == 5550 &&
            resultCode == Activity.RESULT_OK
        ) {
            val date = data?.getStringExtra("dateKey")

            if (TextUtils.isEmpty(date)) {
                // Waits 500 ms on the io scheduler, then posts ReloadBookmarkDataEvent on the main
                // thread.
                Completable
                    .timer(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        EventBus.getDefault().post(ReloadBookmarkDataEvent())
                    }
            } else {
                // Set the date for the home screen.
                val calendar = Calendar.getInstance()
                calendar.time =
                    DateUtils.parseDate(
                        calendarDate = date, // YYYYMMDD Format
                        dateFormat = "yyyyMMdd",
                    )

                homeViewModel.updateCalendar(calendar)
                homeViewModel.showDate(calendar)
            }
        } else if (requestCode == 5549 &&
            resultCode == Activity.RESULT_OK
        ) {
            // 5549 is the settings screen's request code; RESULT_OK there also triggers the
            // delayed bookmark reload.
            Completable
                .timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    EventBus.getDefault().post(ReloadBookmarkDataEvent())
                }
        } else {
            // Other request codes, and results that are not RESULT_OK, go to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        val model = homeViewModel
        // The flag works as a second-press latch: once onRefresh or a first press with no ad to
        // show has set it, this press finishes the activity.
        if (model._getCalendarFile.get()) {
            (model.tag as HomeActivity).finish()
        } else {
            val activity = model.tag as HomeActivity
            val adManager = activity.getAdsHelper()
            // A loaded interstitial shows only 180 s or more after the last one shown.
            if (runBlocking { AdLoadTimeoutCoroutine(adManager).invoke() }) {
                val ad = activity.getAdsHelper().adInfo as InterstitialAd?
                ad?.show(activity)
            } else {
                // With no ad to show, the latch is armed, so a second press within the window
                // below exits.
                activity.homeViewModel._getCalendarFile.set(true)
            }
            // 500 ms later the latch is cleared on the main thread, so the exit press must come
            // within that time; after an ad has shown, the next press goes through the ad check
            // again. The Disposable joins the view model's disposables.
            val disposable =
                Single
                    .timer(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ ->
                        model._getCalendarFile.set(false)
                    }
            model.disposables.add(disposable)
        }
    }

    fun showDatePicker(
        calendar: Calendar,
        locale: Locale,
    ) {
        // Copies only year, month and day into a fresh Calendar, so the dialog gets the current
        // time of day on the chosen date and the caller's calendar is not changed.
        val day = calendar[Calendar.DAY_OF_MONTH]
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val eventDate = Calendar.getInstance()
        eventDate[year, month] = day
        val datePickerDialog = GoToDateDialog()
        datePickerDialog.locale = locale
        datePickerDialog.calendar = eventDate
        // A picked date goes through the same update-and-show pair as the other jumps.
        datePickerDialog.callback = DateSelectedListener {
            homeViewModel.updateCalendar(it)
            homeViewModel.showDate(it)
        }

        datePickerDialog.show(supportFragmentManager, "dialog_glc")
    }

    // Shows the bookmark toggle icon when the event is for the displayed date
    @Subscribe
    fun onEvent(event: ShowBookmarkIconEvent) {
        // Compares year, month and day only, so the time fields of either calendar do not matter;
        // events for other dates are ignored.
        if (event.calendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) &&
            event.calendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH) &&
            event.calendar.get(Calendar.DAY_OF_MONTH) == currentCalendar.get(Calendar.DAY_OF_MONTH)
        ) {
            // A bookmarked day gets the filled icon in grey_300; any other day gets the
            // outline-plus icon in grey_100.
            if (event.isBookmarked) {
                bookmarkMenuItem?.icon =
                    IconDrawable(this, MaterialCommunityIcons.mdi_bookmark)
                        .colorRes(R.color.grey_300)
                        .actionBarSize()
            } else {
                bookmarkMenuItem?.icon =
                    IconDrawable(this, MaterialCommunityIcons.mdi_bookmark_outline_plus)
                        .colorRes(R.color.grey_100)
                        .actionBarSize()
            }

            // The item starts hidden in onCreateOptionsMenu and becomes visible only here, once an
            // event for the shown date arrives.
            bookmarkMenuItem?.isVisible = true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Overflow items show their icons only when the menu is AppCompat's MenuBuilder and this
        // flag is set.
        if (menu is MenuBuilder) {
            val m = menu
            m.setOptionalIconsVisible(true)
        }
        menuInflater.inflate(R.menu.menu_home_activity, menu)
        todayMenuItem = menu.findItem(R.id.action_today_main_activity)
        todayMenuItem?.icon =
            IconDrawable(this, MaterialCommunityIcons.mdi_calendar_today)
                .colorRes(R.color.grey_100)
                .actionBarSize()
        todayMenuItem?.isVisible = false
        // The shown day may have been reported before the menu existed: report it again, so the
        // Today item shows on any day but today.
        homeViewModel.updateCalendar(currentCalendar)

        bookmarkMenuItem = menu.findItem(R.id.action_bookmark_toggle_main_activity)
        bookmarkMenuItem?.icon =
            IconDrawable(this, MaterialCommunityIcons.mdi_bookmark_outline)
                .colorRes(R.color.grey_300)
                .actionBarSize()
        bookmarkMenuItem?.isVisible = false

        // The remaining items get fixed icons; the findItem results are used without null checks,
        // so each of these ids must exist in menu_home_activity.
        menu.findItem(R.id.action_go_to_date)
            .icon = IconDrawable(this, MaterialCommunityIcons.mdi_calendar)
            .colorRes(R.color.grey_100)
            .actionBarSize()

        menu.findItem(R.id.action_yi_ji_search)
            .icon = IconDrawable(this, MaterialCommunityIcons.mdi_magnify)
            .colorRes(R.color.grey_100)
            .actionBarSize()

        menu.findItem(R.id.action_bookmarks)
            .icon = IconDrawable(this, MaterialCommunityIcons.mdi_bookmark)
            .colorRes(R.color.grey_100)
            .actionBarSize()

        menu.findItem(R.id.action_reminders)
            .icon = IconDrawable(this, MaterialCommunityIcons.mdi_bell)
            .colorRes(R.color.grey_100)
            .actionBarSize()

        menu.findItem(R.id.action_settings)
            .icon = IconDrawable(this, MaterialCommunityIcons.mdi_settings)
            .colorRes(R.color.grey_100)
            .actionBarSize()

        return true
    }

    /**
     * Each branch handles one item id, and every path returns true, including the fallthrough to
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_today_main_activity) {
            val calendar = Calendar.getInstance()
            homeViewModel.updateCalendar(calendar)
            homeViewModel.showDate(calendar)
        } else if (item.itemId == R.id.action_bookmark_toggle_main_activity) {
            val rxEventBus = EventBus.getDefault()
            // Sends the date of the page on screen, read from the adapter at the pager's current
            // index, to whichever subscriber toggles the bookmark.
            rxEventBus.post(
                ToggleBookmarkIconClickedEvent(calendarAdapter!!.calendars[homeBinding!!.viewPager.currentItem] as Calendar),
            )
        } else if (item.itemId == R.id.action_go_to_date) {
            // Unlike showCalendar, this uses the page on screen rather than currentCalendar.
            val calendar = calendarAdapter!!.calendars[homeBinding!!.viewPager.currentItem] as Calendar

            val locale = LocaleHelper.appLocale ?: Locale.getDefault()
            showDatePicker(calendar, locale)
        } else if (item.itemId == R.id.action_bookmarks) {
            val intent = Intent(this, BookmarkActivity::class.java)
            // The result arrives in onActivityResult under request code 5550.
            startActivityForResult(
                intent,
                5550,
            )
        } else if (item.itemId == R.id.action_settings) {
            val intent = Intent(this, SettingsActivity::class.java)
            // On a RESULT_OK return under 5549, a delayed bookmark reload follows.
            startActivityForResult(
                intent,
                5549,
            )
        } else if (item.itemId == R.id.action_reminders) {
            val intent = Intent(this, ReminderActivity::class.java)
            // Started without a result, so nothing is reloaded when the user comes back.
            startActivity(intent)
        } else if (item.itemId == R.id.action_yi_ji_search) {
            val intent = Intent(this, YiJiSearchActivity::class.java)
            yiJiSearchLauncher.launch(intent)
        } else {
            super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Window size in pixels: API 30 and later read the current window bounds, older versions
        // read the default display's metrics.
        val windowSize =
            if (Build.VERSION.SDK_INT >= 30) {
                val bounds = windowManager.currentWindowMetrics.bounds
                Pair(bounds.width().toFloat(), bounds.height().toFloat())
            } else {
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                Pair(metrics.widthPixels.toFloat(), metrics.heightPixels.toFloat())
            }
        val density = resources.displayMetrics.density
        // Pixels divided by density give dp; for example, a 1080 × 2340 px portrait window at
        // density 2.75 is about 392.7 × 850.9 dp.
        val widthDp = windowSize.first / density
        val heightDp = windowSize.second / density
        val isLandscape = widthDp > heightDp
        // Landscape uses a third of the width and portrait four fifths; in the example, 392.7 × 4
        // / 5 ≈ 314.2 dp.
        val adSize =
            if (isLandscape) {
                Pair(widthDp / 3, heightDp * 4 / 5)
            } else {
                Pair(widthDp * 4 / 5, heightDp * 2)
            }
        val adWidth = adSize.first
        Timber.d("initInlineAdaptiveBannerAds   width: $adWidth")

        val adManager = getAdsHelper()
        // Truncated toward zero, so 314.2 becomes 314; the AdSize methods below take this value as
        // a width in dp.
        val adWidthPixels = adWidth.toInt()
        val container = homeBinding?.inlineAdContainer
        val inlineAdUnitId = getString(R.string.admob_adaptive_banner_home)
        // The container is replaced on every call, so after recreation the listener below adds the
        // ad to the newest container.
        adManager.secondaryContainer = container
        // An ad view the helper already holds is reused, so its size and listener stay as they
        // were first set.
        if (adManager.secondaryAdView == null) {
            val adView = AdView(this)
            adView.adUnitId = inlineAdUnitId
            adView.setAdSize(
                if (isLandscape) {
                    AdSize.getLandscapeInlineAdaptiveBannerAdSize(this, adWidthPixels)
                } else {
                    AdSize.getPortraitInlineAdaptiveBannerAdSize(this, adWidthPixels)
                },
            )
            adView.adListener =
                object : AdListener() {
                    // The container is cleared and given the ad view only after a load, so a
                    // failed load leaves the container's earlier content in place.
                    override fun onAdLoaded() {
                        val bannerContainer = adManager.secondaryContainer as FrameLayout?
                        bannerContainer?.removeAllViews()
                        bannerContainer?.addView(adView)
                    }
                }
            adManager.secondaryAdView = adView
        }
    }

    companion object
}
