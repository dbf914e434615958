/*
 * Keeps the language code and locale used by the reminder and Yi/Ji features, reading them from
 * the LocalDataRepository DataStore through the yiji loader classes. The code is cached in a
 * private field the first time getLanguageCode needs it. The locale prefers
 * LocaleHolder.currentLocale and otherwise builds one from that cached code. Synchronous getters
 * reach the suspend loaders through runBlocking, while fetchDataOnIoDispatcher and loadYiJiData
 * run their work on Dispatchers.IO.
 */
package app.almanac.loader

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.ads.AdsRepository
import app.helpers.AppHelpers
import app.iap.IapRepository
import app.logging.Logger
import app.evvivia.DatabaseHolder
import app.text.LocaleHolder
import app.yiji.LegacyLanguageCodeWriter
import app.yiji.LocalDataRepository
import app.yiji.YiJiIndexLoader
import app.yiji.YiJiWordsLoader
import com.velrobex.chineselunarcalendar.data.local.prefs.InstallationRecordDataSource
import com.velrobex.chineselunarcalendar.data.local.prefs.PreferencesObserver
import com.velrobex.chineselunarcalendar.data.local.prefs.PreferencesPlaceholder
import com.velrobex.chineselunarcalendar.data.remote.aliyun.AliyunConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.Locale

class LanguageRepository(
    @JvmField val context: Context,
    preferencesHelper: PreferencesPlaceholder,
    override val localDataRepository: LocalDataRepository,
    @JvmField val installationRecordDataRepository: InstallationRecordDataSource,
    val reminderSettingsPreferencesRepository: PreferencesObserver,
    private val mAdsRepository: AdsRepository,
    mIapRepository: IapRepository,
    aliyunHelper: AliyunConstants,
    @JvmField val roomDbHelper: DatabaseHolder,
) : ReminderRepository {

    companion object

    @set:JvmName("setCachedLanguageCode") @get:JvmName("getCachedLanguageCode")
    private var languageCode: String? = null
    private val _languageCodeFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val languageCodeFlow: StateFlow<String?> = _languageCodeFlow.asStateFlow()

    private val _locale: MutableStateFlow<Locale?> = MutableStateFlow(null)
    val localeFlow: StateFlow<Locale?> = _locale.asStateFlow()

    private val _yijiIdListFlow: MutableStateFlow<List<Int>?> = MutableStateFlow(null)
    val yijiIdListFlow: StateFlow<List<Int>?> = _yijiIdListFlow.asStateFlow()

    val locale: Locale
        get() {
            // With no LocaleHolder locale and a non-blank code, the built Locale is stored in
            // LocaleHolder so later reads return it directly; with a blank code the default locale
            // is returned without caching, so every read repeats getLanguageCode.
            return LocaleHolder.currentLocale ?: run {
                val locale = getLanguageCode()
                return if (locale.isNotBlank()) AppHelpers.getLocale(locale).also {
                    LocaleHolder.currentLocale = it
                } else {
                    Locale.getDefault()
                }
            }
        }

    fun getLanguageCode(): String {
        // Blank counts like null here, so a stored blank value is never returned while
        // fetchLanguageCode gives something non-blank.
        if (languageCode.isNullOrBlank()) {
            Logger.debug("languageCode is NULL or Blank. Getting preferred language code...")
            languageCode = fetchLanguageCode()
        }

        Logger.debug("languageCode: $languageCode")

        // The !! holds because fetchLanguageCode is declared to return a non-null String.
        return languageCode!!
    }

    fun fetchLanguageCode(): String =
        LocaleHolder.currentLocale?.let {
            AppHelpers.getLanguageCode(it)
        } ?: runBlocking { YiJiIndexLoader(localDataRepository).invoke() }

    /**
     * Blocks the calling thread until YiJiWordsLoader yields its first value;
     * readStoredLanguageCode returns this same result.
     */
    fun getPreferredLanguageCode(): String = runBlocking {
        YiJiWordsLoader(localDataRepository).invoke()
    }

    override fun readStoredLanguageCode(): String = getPreferredLanguageCode()

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchDataOnIoDispatcher(index: Int): String =
        withContext(Dispatchers.IO, LocalizedTitleLoader(this, index, null) as suspend CoroutineScope.() -> String)

    /** The Yi/Ji activities by category (YiJiCategoryLoader), built on the IO dispatcher, and the notChinese flag. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadYiJiData(): Pair<LinkedHashMap<String, List<Pair<Int, String>>>, Boolean> =
        withContext(Dispatchers.IO, YiJiCategoryLoader(this, null) as suspend CoroutineScope.() -> Pair<LinkedHashMap<String, List<Pair<Int, String>>>, Boolean>)

    // Legacy
    suspend fun setLegacyLanguageCode(languageCode: String?) {
        Logger.debug("setLegacyLanguageCode: $languageCode")
        // The DataStore edit comes before the cache update, so if the edit throws the cached code
        // keeps its old value; passing null makes the next getLanguageCode fetch from storage
        // again.
        localDataRepository.dataStore.edit(LegacyLanguageCodeWriter(languageCode))
        this.languageCode = languageCode
    }

}
