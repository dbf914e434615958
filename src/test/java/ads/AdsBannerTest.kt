/*
 * Robolectric tests of AdsManager's banner path. screen() gives a set-up FragmentActivity with a
 * detached FrameLayout and marks the ads load state as initialised. Each test then calls
 * setupBanner and updateAdsDisplay with one decision, and checks the container. The repository
 * reads a DataStore file in the rule's temporary folder, so each test starts from an empty store.
 */
package ads

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.ads.AdsDecision
import app.ads.AdsSettingsRepository
import com.google.android.gms.ads.AdView
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A screen's banner through AdsManager: set up once, shown on YES (the ad view lands in its container), hidden on NO. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsBannerTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * newFile claims the name inside this test's temporary folder, and delete() removes it again,
     * so the DataStore starts with no file and no stored values.
     */
    private fun repository() = AdsSettingsRepository(PreferenceDataStoreFactory.create { folder.newFile("ads.preferences_pb").also { it.delete() } })

    private fun screen(): Pair<FragmentActivity, FrameLayout> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { layoutParams = ViewGroup.LayoutParams(0, 0) }
        // Sets the load state of the AdsInitializer that getInstance returns for this activity,
        // flagged initialised and holding the UMP consent information, before any banner is set
        // up.
        AdsInitializer.getInstance(activity).adLoadState = ConsentState().apply {
            initialised.set(true)
            consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        }
        return activity to container
    }

    @Test
    fun bannerShownWhenAdsAreOn() = runBlocking {
        val (activity, container) = screen()
        val manager = AdsManager(repository(), false)
        manager.setupBanner(activity, container, "banner-unit")
        manager.updateAdsDisplay(AdsDecision.YES, activity, true, false)
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(1, container.childCount)
        // Identity, not equality: the one child must be the very AdView the manager holds.
        assertTrue(container.getChildAt(0) === manager.bannerAdView as AdView)
    }

    @Test
    fun bannerHiddenWhenAdsAreOff() = runBlocking {
        val (activity, container) = screen()
        val manager = AdsManager(repository(), false)
        manager.setupBanner(activity, container, "banner-unit")
        manager.updateAdsDisplay(AdsDecision.NO, activity, true, false)
        assertEquals(View.GONE, container.visibility)
        // After setupBanner and a NO decision the container holds no child at all, not merely a
        // hidden one.
        assertEquals(0, container.childCount)
    }
}
