package app.helpers

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.util.TypedValue
import android.widget.EditText
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.LocaleListCompat
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.Properties

/**
 * The app members of the merged AppHelpers.java (dialog, number-picker and locale helpers, the
 * asset property reader); that file's other members are library internals (Compose, Guava,
 * OkHttp, WorkManager, emoji2, typeface) and stay in it, out of the build.
 */
object AppHelpers {

    @JvmStatic
    fun showDialog(
        activity: AppCompatActivity, title: String?, message: String?, positiveText: String?,
        negativeText: String?, listener: DialogInterface.OnClickListener?
    ) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton(positiveText, listener)
        builder.setNegativeButton(negativeText, null)
        val dialog = builder.show()
        val value = TypedValue()
        // resolveRefs is true, so value.data holds the final colour value, not a reference to
        // another resource. (The raw attr id 0x7F0400CB cannot be pinned with aapt v1, where attrs
        // are type 1: it is the theme's accent colour.)
        activity.theme.resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true)
        val color = value.data
        // Tint the positive and negative buttons with the theme colour
        dialog.getButton(-1).setTextColor(color)
        dialog.getButton(-2).setTextColor(color)
    }

    /** Returns the first EditText child, or null if the picker has none. */
    @JvmStatic
    fun findEditText(picker: NumberPicker): EditText? {
        for (i in 0 until picker.childCount) {
            if (picker.getChildAt(i) is EditText) {
                return picker.getChildAt(i) as EditText
            }
        }
        return null
    }

    /**
     * The zh check ignores case, like the hk, tw and hant checks (which compare the lowercased
     * code); any code passing those maps to traditional Chinese, the rest to simplified Chinese.
     * Codes starting with "id" become Locale("in"), which is how Indonesian appears in
     * getSupportedLocales. For codes with a region, only the part before the first '-' (or '_')
     * is compared with the supported languages, '-' being tried before '_'; no match gives English.
     */
    @JvmStatic
    fun getLocale(languageCode: String): Locale {
        if (languageCode.contains("zh", ignoreCase = true)) {
            val lowerCode = languageCode.lowercase(Locale.ROOT)
            return if (lowerCode.contains("hk") || lowerCode.contains("tw") || lowerCode.contains("hant")) {
                Locale.TRADITIONAL_CHINESE
            } else {
                Locale.SIMPLIFIED_CHINESE
            }
        }
        if (languageCode.startsWith("id")) {
            return Locale("in")
        }
        val requested = when {
            languageCode.contains("-") -> Locale(languageCode.split("-")[0]).language
            languageCode.contains("_") -> Locale(languageCode.split("_")[0]).language
            else -> languageCode
        }
        return getSupportedLocales().firstOrNull { it.language.contains(requested) } ?: Locale.ENGLISH
    }

    /**
     * The tag string is split on commas and each tag is offered to the supported list in that
     * order. Below API 24 with no match, tags mentioning both zh and tw still resolve to
     * traditional Chinese; otherwise the result can be null.
     */
    @JvmStatic
    fun getMatchingLocale(localeList: LocaleListCompat): Locale? {
        val languageTags = localeList.toLanguageTags()
        val supported = LocaleListCompat.create(*getSupportedLocales().toTypedArray())
        val tags = languageTags.split(",").toTypedArray()
        var locale = supported.getFirstMatch(tags)
        if (locale == null) {
            val lowerTags = languageTags.lowercase(Locale.ROOT)
            locale = if (Build.VERSION.SDK_INT < 24 && lowerTags.contains("zh") && lowerTags.contains("tw")) {
                Locale.TRADITIONAL_CHINESE
            } else {
                null
            }
        }
        return locale
    }

    /**
     * The app's language code of a supported locale: "in" for both "in" and "id", "zh_cn"/"zh_tw"
     * for Chinese (matching the cases in getLanguageDisplayName); locales not listed go through
     * getLanguageCodeFromTag.
     */
    @JvmStatic
    fun getLanguageCode(locale: Locale): String = when (locale) {
        Locale.ENGLISH -> "en"
        Locale("da") -> "da"
        Locale.GERMAN -> "de"
        Locale("es") -> "es"
        Locale.FRENCH -> "fr"
        Locale("hi") -> "hi"
        Locale("in"), Locale("id") -> "in"
        Locale.ITALIAN -> "it"
        Locale.JAPANESE -> "ja"
        Locale.KOREAN -> "ko"
        Locale("ms") -> "ms"
        Locale("nl") -> "nl"
        Locale("pt") -> "pt"
        Locale("ro") -> "ro"
        Locale("ru") -> "ru"
        Locale("th") -> "th"
        Locale.SIMPLIFIED_CHINESE -> "zh_cn"
        Locale.TRADITIONAL_CHINESE -> "zh_tw"
        else -> getLanguageCodeFromTag(locale)
    }

    /**
     * Tags starting with "id" return "in", keeping Indonesian on one code. A hans match wins over
     * hant, hk and tw, so a tag carrying both gives "zh_cn"; a bare "zh", or any tag with "cn",
     * also becomes "zh_cn". Every other tag is returned lowercased, with '-' as '_'.
     */
    @JvmStatic
    fun getLanguageCodeFromTag(locale: Locale): String {
        var lowerTag = locale.toLanguageTag().lowercase(Locale.ROOT)
        if (lowerTag.startsWith("id")) {
            return "in"
        }
        if (lowerTag.contains("-")) {
            lowerTag = lowerTag.replace("-", "_")
        }
        if (!lowerTag.contains("hans")) {
            if (lowerTag.contains("hant") || lowerTag.contains("hk") || lowerTag.contains("tw")) {
                return "zh_tw"
            }
            if (lowerTag != "zh" && !lowerTag.contains("cn")) {
                return lowerTag
            }
        }
        return "zh_cn"
    }

    /**
     * Keep this list in step with getLanguageCode and the cases in getLanguageDisplayName.
     * getLocale returns the first entry whose language matches, so entries need distinct
     * languages. Indonesian is listed under the code "in", not "id".
     */
    @JvmStatic
    fun getSupportedLocales(): List<Locale> = listOf(
        Locale.ENGLISH, Locale("da"), Locale.GERMAN, Locale("es"), Locale.FRENCH, Locale("hi"), Locale("in"),
        Locale.ITALIAN, Locale.JAPANESE, Locale.KOREAN, Locale("ms"), Locale("nl"), Locale("pt"), Locale("ro"),
        Locale("ru"), Locale("th"), Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE
    )

    /**
     * The name of a language for the settings list. A blank code shows the device default language,
     * named in that language itself; an unlisted code is named in its own language.
     */
    @JvmStatic
    fun getLanguageDisplayName(activity: Context, languageCode: String): String {
        if (languageCode.isBlank()) {
            return Locale.getDefault().getDisplayLanguage(Locale.getDefault())
        }
        return when (languageCode) {
            "da" -> activity.getString(2131820678)
            "de" -> activity.getString(2131820730)
            "en" -> activity.getString(2131820699)
            "es" -> activity.getString(2131821191)
            "fr" -> activity.getString(2131820728)
            "hi" -> activity.getString(2131820743)
            // "id" and "in" share one string, since both spellings reach this method.
            "id", "in" -> activity.getString(2131820768)
            "it" -> activity.getString(2131820771)
            "ja" -> activity.getString(2131820774)
            "ko" -> activity.getString(2131820814)
            "ms" -> activity.getString(2131820874)
            "nl" -> activity.getString(2131820691)
            "pt" -> activity.getString(2131821056)
            "ro" -> activity.getString(2131821149)
            "ru" -> activity.getString(2131821150)
            "th" -> activity.getString(2131821212)
            "zh_cn" -> activity.getString(2131820630)
            "zh_tw" -> activity.getString(2131820631)
            else -> Locale(languageCode).getDisplayLanguage(Locale(languageCode))
        }
    }

    /** One key of a UTF-8 .properties asset; an unreadable file or an absent key both give "". */
    @JvmStatic
    fun getAssetProperty(context: Context, fileName: String, key: String): String {
        try {
            val properties = Properties()
            context.assets.open(fileName).use { stream ->
                InputStreamReader(stream, "UTF-8").use { reader -> properties.load(reader) }
            }
            if (properties.containsKey(key)) {
                return properties.getProperty(key)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }

    // The names some callers use for the members above.
    @JvmStatic
    fun toLocale(languageCode: String): Locale = getLocale(languageCode)

    @JvmStatic
    fun toLanguageCode(locale: Locale): String = getLanguageCode(locale)

    @JvmStatic
    fun getBestLocale(localeList: LocaleListCompat): Locale? = getMatchingLocale(localeList)

    @JvmStatic
    fun firstLocale(localeList: LocaleListCompat): Locale? = getMatchingLocale(localeList)

    @JvmStatic
    fun getLanguageName(activity: Context, languageCode: String): String = getLanguageDisplayName(activity, languageCode)

    @JvmStatic
    fun showConfirmDialog(
        activity: AppCompatActivity, title: String?, message: String?, positiveText: String?,
        negativeText: String?, listener: DialogInterface.OnClickListener?
    ) = showDialog(activity, title, message, positiveText, negativeText, listener)
}
