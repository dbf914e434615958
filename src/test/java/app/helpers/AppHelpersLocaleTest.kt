/*
 * Plain JVM tests, without Robolectric, of AppHelpers' mapping between language codes and Locale,
 * in both directions.
 */
package app.helpers

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

/** The language code <-> locale rules the splash and settings rest on. */
class AppHelpersLocaleTest {
    @Test
    fun chineseVariantsIgnoreCase() {
        // Slip S17: an upper-case code used to resolve to simplified Chinese.
        assertEquals(Locale.TRADITIONAL_CHINESE, AppHelpers.getLocale("ZH-TW"))
        assertEquals(Locale.TRADITIONAL_CHINESE, AppHelpers.getLocale("zh_tw"))
        assertEquals(Locale.SIMPLIFIED_CHINESE, AppHelpers.getLocale("zh_cn"))
    }

    @Test
    fun codesRoundTrip() {
        // de-AT resolves to plain German, dropping the region.
        assertEquals(Locale.GERMAN, AppHelpers.getLocale("de-AT"))
        assertEquals(Locale("in"), AppHelpers.getLocale("id"))
        assertEquals(Locale.ENGLISH, AppHelpers.getLocale("xx"))
        assertEquals("zh_tw", AppHelpers.getLanguageCode(Locale.TRADITIONAL_CHINESE))
        assertEquals(Locale.TRADITIONAL_CHINESE, AppHelpers.getLocale(AppHelpers.getLanguageCode(Locale.TRADITIONAL_CHINESE)))
        // The Hant script picks the traditional code even with HK as the region, while pt-BR keeps
        // its region in the code.
        assertEquals("zh_tw", AppHelpers.getLanguageCodeFromTag(Locale.forLanguageTag("zh-Hant-HK")))
        assertEquals("pt_br", AppHelpers.getLanguageCodeFromTag(Locale.forLanguageTag("pt-BR")))
    }
}
