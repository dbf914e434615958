package com.velrobex.chineselunarcalendar.ui.home

import androidx.datastore.preferences.core.edit
import app.ads.AdsSettingsRepository
import com.velrobex.chineselunarcalendar.AppStart
import com.velrobex.chineselunarcalendar.MyApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Home's interstitial: loaded with Home's ads, shown by the first Back when 180 s have passed since the last one. */
@RunWith(RobolectricTestRunner::class)
class HomeInterstitialTest {
    private val repository get() = (RuntimeEnvironment.getApplication() as MyApplication).adsRepository as AdsSettingsRepository

    /** The ads store outlives the test here: later tests draw under the default probability again. */
    @After
    fun defaultProbability() {
        AppStart.finishStoreWrites()
        runBlocking<Unit> { repository.dataStore.edit { it.remove(AdsSettingsRepository.PROBABILITY) } }
    }

    /** Opens Home with ads on, the draw always under the probability, nothing loaded before and the last ad shown [shownAgo] ms ago. */
    private fun home(shownAgo: Long?): HomeActivity {
        AppStart.startProviders()
        runBlocking {
            repository.dataStore.edit {
                it[AdsSettingsRepository.PROBABILITY] = 100L
                it.remove(AdsSettingsRepository.LAST_LOAD)
                if (shownAgo == null) it.remove(AdsSettingsRepository.LAST_SHOWN)
                else it[AdsSettingsRepository.LAST_SHOWN] = System.currentTimeMillis() - shownAgo
            }
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // the ads decision and the load rules are read off the main thread
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (home.getAdsHelper().adInfo != null) return home
            Thread.sleep(20)
        }
        throw AssertionError("no interstitial loaded")
    }

    @Test
    fun firstBackShowsTheLoadedInterstitial() {
        val home = home(shownAgo = null)
        home.onBackPressed()
        assertNull(home.getAdsHelper().adInfo) // shown (a shown ad is cleared)
        assertFalse(home.isFinishing)
    }

    @Test
    fun within180sOfTheLastAdBackShowsNoneAndASecondPressExits() {
        val home = home(shownAgo = 60000L)
        home.onBackPressed()
        assertNotNull(home.getAdsHelper().adInfo)
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
