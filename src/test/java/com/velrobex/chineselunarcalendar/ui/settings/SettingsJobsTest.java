/*
 * Opens SettingsActivity under Robolectric and taps its preference rows. It checks the remove-ads
 * purchase in an unpaid store and in a paid one, the dark theme across a simulated restart, and
 * the share row's chooser intent. The billing client answers USER_CANCELED to a purchase flow
 * unless PaidStore.owned holds purchases, which then come back as bought. Ad state is read from
 * the banner container of a Home built fresh. The purchase store, the ads flag and the night mode
 * outlive each test, so unpay resets all three after every test.
 */
package com.velrobex.chineselunarcalendar.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;
import adapters.BindingAdapters;
import app.ads.AdsSettingsRepository;
import app.settings.SettingsFragment;
import com.android.billingclient.api.PaidStore;
import com.android.billingclient.api.Purchase;
import com.velrobex.chineselunarcalendar.AppStart;
import com.velrobex.chineselunarcalendar.R;
import com.velrobex.chineselunarcalendar.ui.home.HomeActivity;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The settings rows a user taps, each through SettingsActivity as Home's Settings menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Set by openSettings; the test that builds its own screen replaces it.
     */
    private SettingsActivity settings;

    @Before
    public void openSettings() throws Exception {
        AppStart.startProviders();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Settling lets background work started by the screen post its results before any row is
        // read.
        settle();
    }

    @After
    public void unpay() throws Exception {
        // The stores live as long as the test process: leave them unpaid and on the system theme.
        AppStart.finishStoreWrites();
        // Emptying owned makes the billing client answer unpaid again for the next test.
        PaidStore.owned.clear();
        // Reached through a static field of BindingAdapters; the cast holds only while that
        // listener's repository is an AdsSettingsRepository.
        AdsSettingsRepository ads = (AdsSettingsRepository) BindingAdapters.checkedChangeListener.adsRepository;
        // runBlocking with an empty context waits for the suspending write, passing the
        // continuation c on to updateAdsPaid.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ads.updateAdsPaid(false, c));
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // The second call covers writes queued by the ads and theme resets above.
        AppStart.finishStoreWrites();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            // Each round advances the shadow clock 100 ms and sleeps 30 ms, so 20 rounds give 2 s
            // of posted work and about 600 ms of real time for worker threads.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
    }

    private Preference row(int key) {
        // Rows are found by their string-resource keys in the fragment held in settings_container.
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        return fragment.findPreference(settings.getString(key));
    }

    /** The banner container of Home started anew (as after a restart of the app). */
    private static View homeBanner() throws Exception {
        // A new Home on each call reads the ads state as it stands at that moment, as a restarted
        // app would.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        return home.findViewById(R.id.b_container_home);
    }

    @Test
    public void removeAdsGoesThroughTheBillingFlowAndTheUserStaysUnpaid() throws Exception {
        Preference removeAds = row(R.string.preference_ads_key);
        assertTrue(removeAds.isEnabled());
        removeAds.performClick();
        settle();
        // the store listed the product and the flow ended with the user not buying: no error, still unpaid
        assertNull(ShadowToast.getTextOfLatestToast());
        // Still enabled and titled with the plain ads string, because nothing was bought.
        assertTrue(removeAds.isEnabled());
        assertEquals(settings.getString(R.string.ads), removeAds.getTitle().toString());
        assertEquals(View.VISIBLE, homeBanner().getVisibility());
    }

    @Test
    public void aDecisionThatComesBeforeTheScreenStartsStillEnablesRemoveAds() throws Exception {
        // Only create runs, so the ads decision can arrive before the screen has started.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).create();
        SettingsViewModel model = controller.get().getSettingsViewModel();
        // Waits up to 300 rounds for adsDecision to be set, then starts the screen, so the row
        // must take up a decision made before it existed.
        for (int i = 0; i < 300 && model.adsDecision == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        settings = controller.start().resume().visible().get();
        Preference removeAds = row(R.string.preference_ads_key);
        assertTrue(removeAds.isEnabled());
        assertEquals(settings.getString(R.string.ads), removeAds.getTitle().toString());
    }

    @Test
    public void buyingRemoveAdsInAPaidStoreRemovesTheAds() throws Exception {
        String sku = settings.getString(R.string.iap_remove_ads_sku);
        // This purchase, carrying the remove-ads product id, is what the billing flow returns as
        // bought.
        PaidStore.owned.add(new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"" + sku + "\",\"purchaseState\":0}", "signature"));
        Preference removeAds = row(R.string.preference_ads_key);
        removeAds.performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the purchase-done dialog
        assertEquals(settings.getString(R.string.ads_free), removeAds.getTitle().toString());
        assertFalse(removeAds.isEnabled());
        // A Home built after the purchase removes the banner with GONE, not INVISIBLE.
        assertEquals(View.GONE, homeBanner().getVisibility());
    }

    @Test
    public void darkThemeIsAppliedAndSurvivesARestart() throws Exception {
        row(R.string.preference_theme_key).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        String[] themes = settings.getResources().getStringArray(R.array.app_theme_selection);
        // The dark entry is found by its position in the theme array, so the tap still picks it if
        // the array's order changes.
        picker.getListView().performItemClick(null, java.util.Arrays.asList(themes).indexOf(settings.getString(R.string.theme_dark)), 0);
        settle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // the next start: a new process starts on the system theme and the application applies the stored one
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Calling the application's onCreate again stands for the restart: the stored theme must
        // bring MODE_NIGHT_YES back.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void shareSendsTheStoreLink() {
        // The share row is keyed by preference_notification_key; tapping it starts a chooser.
        row(R.string.preference_notification_key).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        // The chooser wraps the share intent in EXTRA_INTENT, and that intent's text carries the
        // link.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=com.velrobex.chineselunarcalendar"));
    }
}
