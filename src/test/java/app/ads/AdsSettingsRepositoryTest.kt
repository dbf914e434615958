package app.ads

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The ads decision and the interstitial limits over a fresh "ads_preferences" store. Under Robolectric's
 * runner, as every test that reaches Android classes: outside it, coroutines would initialise android-all's
 * android.os.Build on the JVM's own class loader, where it fails and stays broken for the tests after it.
 * On the plain Application: the app's start (billing saving its purchase results) would outlast this short test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsSettingsRepositoryTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun repository() = AdsSettingsRepository(
        PreferenceDataStoreFactory.create { File(folder.root, "ads_preferences.preferences_pb") }
    )

    @Test
    fun adsAreShownUntilPaid() = runBlocking {
        val repository = repository()
        assertEquals(AdsDecision.YES, repository.adsDecision.first())
        repository.updateAdsPaid(true)
        assertEquals(AdsDecision.NO, repository.adsDecision.first())
        assertFalse(repository.shouldLoadInterstitials(false))
    }

    @Test
    fun interstitialLimits() = runBlocking {
        val repository = repository()
        // probability 40 %: draws 0..39 pass, 40..99 do not
        assertTrue(repository.checkAdsLimit(0L, 39))
        assertFalse(repository.checkAdsLimit(0L, 40))
        // nothing shown yet: may show; right after a show: not before 180 s
        assertTrue(repository.awaitTimeout(180000L, false))
        assertFalse(repository.awaitTimeout(180000L, false))
        // nothing loaded yet: the load interval has passed
        assertTrue(repository.checkLoadTime(System.currentTimeMillis()))
    }
}
