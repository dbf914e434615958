/*
 * Builds the settings screen from the preference XML, finds each row by its string key, fills the
 * language, theme and version summaries, and attaches a PreferenceClickHandler with its own code
 * to every row. The ads row starts disabled and changes only through
 * UpdateSettingsScreenAdsButtonEvent, which arrives from EventBus while the fragment is started or
 * is rebuilt from the view model's stored decision in onStart. The version summary is set once
 * from the package manager and can later be replaced by UpdateSettingsScreenAppVersionEvent. Both
 * event handlers use the row fields with !!, so they rely on onCreatePreferences having filled
 * them.
 */
package app.settings

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import app.ads.AdsDecision
import app.helpers.AppHelpers
import androidx.core.os.LocaleListCompat as LocaleLists
import app.almanac.loader.LanguageRepository
import app.yiji.readThemeMode
import com.velrobex.chineselunarcalendar.R
import com.velrobex.chineselunarcalendar.eventbus.settings.UpdateSettingsScreenAdsButtonEvent
import com.velrobex.chineselunarcalendar.eventbus.settings.UpdateSettingsScreenAppVersionEvent
import com.velrobex.chineselunarcalendar.ui.settings.SettingsActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Locale

class SettingsFragment : PreferenceFragmentCompat() {
    /**
     * Null until onCreatePreferences looks it up; the ads event handler dereferences it with !!,
     * so it must be set before any event arrives.
     */
    var adsPreference: Preference? = null
    /**
     * Like the ads row, each of these rows is looked up in onCreatePreferences and gets its own
     * click code there.
     */
    var bookmarkPreference: Preference? = null
    var reminderPreference: Preference? = null
    var languagePreference: Preference? = null
    var themePreference: Preference? = null
    var backupPreference: Preference? = null
    var restorePreference: Preference? = null
    var notificationPreference: Preference? = null
    var appVersionPreference: Preference? = null
    var rateAppPreference: Preference? = null
    var sharePreference: Preference? = null
    var feedbackPreference: Preference? = null
    var privacyPreference: Preference? = null
    var termsPreference: Preference? = null
    var licensePreference: Preference? = null
    var aboutPreference: Preference? = null
    /**
     * Registers with the default EventBus only while started, so both update events are delivered
     * between onStart and onStop and missed at other times; an ads decision that came before is
     * applied from the view model, which keeps the latest. The isRegistered check avoids the
     * exception EventBus throws when the same subscriber registers twice.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        (activity as? SettingsActivity)?.settingsViewModel?.adsDecision?.let { onEvent(UpdateSettingsScreenAdsButtonEvent(it)) }
    }

    /**
     * Unregistering before super.onStop mirrors onStart: events posted while stopped do not reach
     * this fragment, and the next onStart reapplies the stored ads decision.
     */
    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The XML must define every key looked up below; a missing row gives null, and the !! uses
        // further down then throw.
        setPreferencesFromResource(R.xml.preference_settings, rootKey)

        val screen: PreferenceScreen = preferenceScreen

        // Get the preference categories
        val preferenceCategory1: PreferenceCategory? =
            screen.findPreference<PreferenceCategory?>(getString(R.string.preference_category_1_key))
        val preferenceCategory2: PreferenceCategory? =
            screen.findPreference<PreferenceCategory?>(getString(R.string.preference_category_2_key))
        val preferenceCategory3: PreferenceCategory? =
            screen.findPreference<PreferenceCategory?>(getString(R.string.preference_category_3_key))
        val preferenceCategory4: PreferenceCategory? =
            screen.findPreference<PreferenceCategory?>(getString(R.string.preference_category_4_key))


        adsPreference = screen.findPreference(getString(R.string.preference_ads_key))

        // Find your preference

        bookmarkPreference = screen.findPreference(getString(R.string.preference_bookmark_key))

        reminderPreference = screen.findPreference(getString(R.string.preference_reminder_key))

        languagePreference = screen.findPreference(getString(R.string.preference_language_key))


        themePreference = screen.findPreference(getString(R.string.preference_theme_key))

        backupPreference = screen.findPreference(getString(R.string.preference_backup_key))

        restorePreference = screen.findPreference(getString(R.string.preference_restore_key))

        notificationPreference = screen.findPreference(getString(R.string.preference_notification_key))

        appVersionPreference = screen.findPreference(getString(R.string.preference_app_verion_key))

        rateAppPreference = screen.findPreference(getString(R.string.preference_rate_app_key))

        sharePreference = screen.findPreference(getString(R.string.preference_share_key))

        feedbackPreference = screen.findPreference(getString(R.string.preference_feedback_key))

        privacyPreference = screen.findPreference(getString(R.string.preference_privacy_policy_key))

        termsPreference = screen.findPreference(getString(R.string.preference_terms_of_use_key))

        licensePreference = screen.findPreference(getString(R.string.preference_licence_key))

        aboutPreference = screen.findPreference(getString(R.string.preference_about_key))

        // By default should ads preference greyed out.
        // Only enable when we know exactly whether shows ads or not
        adsPreference!!.isEnabled = false

        val settingActivity = activity

        // The language and theme summaries are filled only under a SettingsActivity host; under
        // any other host they stay as the XML sets them.
        if (settingActivity is SettingsActivity) {
            // The repository locale, or the device default when there is no repository or locale,
            // is wrapped in a one-entry locale list for getMatchingLocale; a null
            // settingsViewModel throws at the !!.
            val localeSelected =
                LocaleLists.create((settingActivity.settingsViewModel!!.dataManager as LanguageRepository?)?.locale ?: Locale.getDefault())
            // When no match comes back, the repository locale and then the device default are
            // tried, so bestLocale is never null.
            val bestLocale = AppHelpers.getMatchingLocale(localeSelected) ?: (settingActivity.settingsViewModel.dataManager as LanguageRepository?)?.locale ?: Locale.getDefault()
            // The display name is computed from the language code of bestLocale, not from the full
            // locale.
            val languageName = AppHelpers.getLanguageDisplayName(
                settingActivity,
                AppHelpers.getLanguageCode(bestLocale)
            )

            languagePreference!!.summary = languageName

            // A missing dataManager and a null read from readThemeMode both give "default", so
            // theme is never null here.
            val theme: String? = settingActivity.settingsViewModel.dataManager?.let { readThemeMode(it.localDataRepository) } ?: "default"

            // Matching ignores case, so "Dark" or "LIGHT" pick their labels; "default" and any
            // other value, for example "system", show the auto label.
            val stringRes = if (theme.equals("light", ignoreCase = true)) {
                R.string.theme_light
            } else if (theme.equals("dark", ignoreCase = true)) {
                R.string.theme_dark
            } else if (theme.equals("default", ignoreCase = true)) {
                R.string.theme_auto
            } else {
                R.string.theme_auto // default fallback
            }

            themePreference!!.setSummary(settingActivity.getString(stringRes))
        }
        // Guarded because getPackageInfo can throw NameNotFoundException; on any failure,
        // including a null row at the !!, the summary keeps what the XML sets.
        try {
            val appVersion: String? = requireActivity().packageManager.getPackageInfo(
                requireActivity().packageName,
                0
            ).versionName
            appVersionPreference!!.summary = appVersion
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Codes 0 to 15 are each used exactly once here, and they do not follow row order: ads is
        // 0, theme 1, bookmark 13, reminder 14 and language 15.
        adsPreference!!.onPreferenceClickListener = PreferenceClickHandler(this, 0)
        bookmarkPreference!!.onPreferenceClickListener = PreferenceClickHandler(this, 13)
        reminderPreference!!.onPreferenceClickListener = PreferenceClickHandler(this, 14)
        languagePreference!!.onPreferenceClickListener = PreferenceClickHandler(this, 15)
        themePreference!!.onPreferenceClickListener = PreferenceClickHandler(this, 1)
        backupPreference!!.onPreferenceClickListener = PreferenceClickHandler(this, 2)
        restorePreference!!.onPreferenceClickListener = PreferenceClickHandler(this, 3)
        notificationPreference!!.onPreferenceClickListener = PreferenceClickHandler(this, 4)
        appVersionPreference!!.onPreferenceClickListener = PreferenceClickHandler(this, 5)
        rateAppPreference!!.onPreferenceClickListener = PreferenceClickHandler(this, 6)
        sharePreference!!.onPreferenceClickListener = PreferenceClickHandler(this, 7)
        feedbackPreference!!.onPreferenceClickListener = PreferenceClickHandler(this, 8)
        privacyPreference!!.onPreferenceClickListener = PreferenceClickHandler(this, 9)
        termsPreference!!.onPreferenceClickListener = PreferenceClickHandler(this, 10)
        licensePreference!!.onPreferenceClickListener = PreferenceClickHandler(this, 11)
        aboutPreference!!.onPreferenceClickListener = PreferenceClickHandler(this, 12)
    }

    /**
     * Replaces whatever summary onCreatePreferences set, including when that lookup failed; the
     * event's appVersion is used as is, even if null.
     */
    @Subscribe
    fun onEvent(event: UpdateSettingsScreenAppVersionEvent) {
        appVersionPreference!!.summary = event.appVersion
    }

    /**
     * AdsDecision.NO shows the ads-free title and keeps the row disabled; every other decision
     * enables it. Until a decision is known, the row stays disabled as set in onCreatePreferences.
     */
    @Subscribe
    fun onEvent(event: UpdateSettingsScreenAdsButtonEvent) {
        val shouldShowAds = event.shouldShowAds
        if (shouldShowAds == AdsDecision.NO) {
            adsPreference!!.setTitle(R.string.ads_free)
            adsPreference!!.isEnabled = false
        } else {
            adsPreference!!.setTitle(R.string.ads)
            adsPreference!!.isEnabled = true
        }
    }
}
