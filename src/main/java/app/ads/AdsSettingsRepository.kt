package app.ads

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlin.random.Random

/**
 * The ads settings, kept in the "ads_preferences" store (the Kotlin side of the readers, writers
 * and the decision combiner under app/ads).
 */
class AdsSettingsRepository(val dataStore: DataStore<Preferences>) : AdsRepository {

    /** Consent (absent: true), an ads-free account (absent: false) and a paid removal (absent: false). */
    val adsConsent: Flow<Boolean> = dataStore.data.map { it[CONSENT] ?: true }
    val adsFreeAccount: Flow<Boolean> = dataStore.data.map { it[ADS_FREE] ?: false }
    val adsPaid: Flow<Boolean> = dataStore.data.map { it[PAID] ?: false }

    /** YES only with consent and neither an ads-free account nor a paid removal. */
    val adsDecision: Flow<AdsDecision> = combine(adsConsent, adsFreeAccount, adsPaid) { consent, adsFree, paid ->
        if (consent && !adsFree && !paid) AdsDecision.YES else AdsDecision.NO
    }

    suspend fun updateAdsPaid(paid: Boolean) {
        dataStore.edit { it[PAID] = paid }
    }

    /** The decision, then the load interval, then the probability; a load that passes is recorded. */
    suspend fun decide(withWaiting: Boolean): Boolean {
        if (adsDecision.first() != AdsDecision.YES) return false
        val now = System.currentTimeMillis()
        if (!checkLoadTime(now)) return false
        if (!checkAdsLimit(now, Random.nextInt(100))) return false
        dataStore.edit { it[LAST_LOAD] = now }
        return true
    }

    /** True once minTimeBetweenAds (default 180000 ms) has passed since the last load. */
    suspend fun checkLoadTime(now: Long): Boolean {
        val preferences = dataStore.data.first()
        val last = preferences[LAST_LOAD] ?: 0L
        val minTime = preferences[MIN_TIME] ?: DEFAULT_MIN_TIME
        return now - last >= minTime
    }

    /** True when the draw (0..99) falls under adsProbability percent (default 40). */
    suspend fun checkAdsLimit(now: Long, draw: Int): Boolean {
        val probability = dataStore.data.first()[PROBABILITY] ?: DEFAULT_PROBABILITY
        return draw < probability
    }

    /** True once [timeMillis] has passed since the last shown ad (waiting for it when asked); the show is recorded. */
    suspend fun checkDelay(timeMillis: Long, withWaiting: Boolean): Boolean {
        val now = System.currentTimeMillis()
        val remaining = (dataStore.data.first()[LAST_SHOWN] ?: 0L) + timeMillis - now
        if (remaining > 0) {
            if (!withWaiting) return false
            delay(remaining)
        }
        dataStore.edit { it[LAST_SHOWN] = System.currentTimeMillis() }
        return true
    }

    override suspend fun shouldLoadInterstitials(withWaiting: Boolean): Boolean = decide(withWaiting)

    override suspend fun awaitTimeout(timeMillis: Long, withWaiting: Boolean): Boolean = checkDelay(timeMillis, withWaiting)

    companion object {
        const val DEFAULT_PROBABILITY = 40L
        const val DEFAULT_MIN_TIME = 180000L
        val CONSENT = booleanPreferencesKey("user_has_consent_to_receive_ads")
        val ADS_FREE = booleanPreferencesKey("user_has_ads_free_account")
        val PAID = booleanPreferencesKey("user_has_paid_to_remove_ads")
        val PROBABILITY = longPreferencesKey("adsProbability")
        val MIN_TIME = longPreferencesKey("minTimeBetweenAds")
        val LAST_LOAD = longPreferencesKey("lastLoadAdsTime")
        val LAST_SHOWN = longPreferencesKey("lastAdsShownTime")
    }
}
