/*
 * Builds the almanac's display texts in Chinese, traditional Chinese or English. Stem-branch,
 * direction, zodiac and yi/ji names come from ChineseCalendarText's localisation tables through a
 * Context, while lunar day and month names, category names and summary lines are assembled here
 * from fixed arrays. The lang string picks the form: any code starting with "zh" gets Chinese,
 * "zhtw" or "zh_tw" also gets traditional characters, and anything else gets English. The hourly
 * texts pair each list element with the hourNames entry at the same index. The object holds no
 * mutable state.
 */
package app.almanac.format

import android.content.Context
import calendar.ChineseCalendarText
import com.velrobex.almanac.base.model.yunolunar.GodDirection
import com.velrobex.almanac.base.model.yunolunar.YiJiCategory
import com.velrobex.almanac.base.model.yunolunar.ZodiacChongSha

/**
 * Texts of the day's almanac in a table language ("zh", "zhtw", "en"): names from the localisation tables, and the
 * lunar month and day names (正月 … 腊月, 初一 … 三十).
 */
object LunarTextFormatter {
    /**
     * Indexed by day / 10, so 1–9 read 初, 11–19 read 十 and 21–29 read 廿. Example: 21 gives 廿 plus
     * DIGITS[1], which is 廿一.
     */
    private val DAY_TENS = arrayOf("初", "十", "廿", "三")
    /**
     * Index 0 is 十, so a ones digit of 0 reads as ten.
     */
    private val DIGITS = arrayOf("十", "一", "二", "三", "四", "五", "六", "七", "八", "九")
    /**
     * Indexed by month − 1, so only months 1 to 12 are valid.
     */
    private val MONTHS = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    /**
     * Each row holds simplified, traditional and English text. Rows are read by YiJiCategory
     * ordinal, so their order must match the enum's order.
     */
    private val CATEGORIES = arrayOf(
        arrayOf("家庭社交", "家庭社交", "Domestic and social affairs"),
        arrayOf("文化宗教", "文化宗教", "Cultural and religious activities"),
        arrayOf("教育进修", "教育進修", "Education and personal development"),
        arrayOf("医疗健康", "醫療健康", "Health and medicine"),
        arrayOf("建筑工程", "建築工程", "Construction and engineering"),
        arrayOf("商业买卖", "商業買賣", "Commerce and business"),
        arrayOf("法律行政", "法律行政", "Legal and administrative matters"),
        arrayOf("出行交通", "出行交通", "Travel and transportation"),
        arrayOf("农牧渔猎", "農牧漁獵", "Agriculture and animal husbandry"),
        arrayOf("其他", "其他", "Miscellaneous"),
    )

    /**
     * This is also true for "zhtw" and "zh_tw", so callers test tw first when the two forms
     * differ.
     */
    private fun isChinese(lang: String) = lang.startsWith("zh")
    private fun tw(lang: String) = lang == "zhtw" || lang == "zh_tw"

    @JvmStatic
    fun ganZhiName(context: Context, ganZhi: Int, lang: String): String =
        ChineseCalendarText.ganZhiLocalisation.getLocalizedName(context, ganZhi, lang)

    @JvmStatic
    fun ganZhiDescription(context: Context, ganZhi: Int, lang: String): String =
        ChineseCalendarText.ganZhiLocalisation.getDescription(context, ganZhi, lang)

    @JvmStatic
    fun ganName(context: Context, gan: Int, lang: String): String =
        ChineseCalendarText.ganLocalisation.getLocalizedName(context, gan, lang)

    @JvmStatic
    fun elementName(context: Context, element: Int, lang: String): String =
        ChineseCalendarText.dayGoodTexts.getLocalizedName(context, element, lang)

    /** The 納音 element of a stem-branch: the table holds a row for each stem-branch, a pair sharing one name. */
    @JvmStatic
    fun ganZhiElementName(context: Context, ganZhi: Int, lang: String): String =
        ChineseCalendarText.ganZhiTexts.getLocalizedName(context, ganZhi, lang)

    @JvmStatic
    fun directionName(context: Context, god: GodDirection, lang: String): String =
        ChineseCalendarText.compassDirectionLocalisation.getLocalizedName(context, god.direction, lang)

    @JvmStatic
    fun yiName(context: Context, id: Int, lang: String): String =
        ChineseCalendarText.yiJiLocalisation().getLocalizedName(context, id, lang)

    @JvmStatic
    fun yiDescription(context: Context, id: Int, lang: String): String =
        ChineseCalendarText.yiJiLocalisation().getDescription(context, id, lang)

    /**
     * The column is 1 for traditional Chinese, 0 for other Chinese and 2 for anything else.
     */
    @JvmStatic
    fun getCategoryName(category: YiJiCategory, lang: String): String =
        CATEGORIES[category.ordinal][if (tw(lang)) 1 else if (isChinese(lang)) 0 else 2]

    /** Drawable of a zodiac animal, "ic_zodiac_<animal>", or 0 when the app has none. */
    @JvmStatic
    fun zodiacIconRes(context: Context, zhi: Int): Int {
        // The English name is always used, lowercased, whatever the display language is.
        val name = ChineseCalendarText.zodiacLocalisation().getLocalizedName(context, zhi, "en").lowercase()
        // getIdentifier returns 0 when no drawable has this name.
        return context.resources.getIdentifier("ic_zodiac_$name", "drawable", context.packageName)
    }

    /** 初一 … 三十; "Day n" in other languages. */
    @JvmStatic
    fun lunarDayName(lang: String, day: Int): String = when {
        !isChinese(lang) -> "Day $day"
        // The formula would give 十十 here.
        day == 10 -> "初十"
        // The formula would give 廿十 here.
        day == 20 -> "二十"
        day == 30 -> "三十"
        else -> DAY_TENS[day / 10] + DIGITS[day % 10]
    }

    /**
     * Month name; a negative month is the leap month (闰/閏). [traditional] gives 正/冬/腊 rather than 一/十一/十二, and
     * [withSize] adds 大 (30 days) or 小 (29) when [days] is known.
     */
    @JvmStatic
    fun lunarMonthName(month: Int, days: Int, lang: String, traditional: Boolean, withSize: Boolean): String {
        val m = Math.abs(month)
        if (!isChinese(lang)) {
            // Any known length other than 30 reads "(29 days)". Example: month −4 with 30 days
            // gives "Leap month 4 (30 days)".
            val size = if (withSize && days > 0) (if (days == 30) " (30 days)" else " (29 days)") else ""
            return (if (month < 0) "Leap month $m" else "Month $m") + size
        }
        // Plain names give 一 to 九 from DIGITS, 十 for 10, and 十 plus a digit for 11 and 12.
        // Example: 11 gives 十一.
        val name = if (traditional) MONTHS[m - 1] else if (m <= 10) DIGITS[m % 10].let { if (m == 10) "十" else it } else "十" + DIGITS[m - 10]
        val leap = if (month < 0) (if (tw(lang)) "閏" else "闰") else ""
        // Any known length other than 30 is written as 小. Example: month −4 with 29 days, "zh",
        // withSize gives 闰四月小.
        val size = if (withSize && days > 0) (if (days == 30) "大" else "小") else ""
        val text = leap + name + "月" + size
        // Only the traditional twelfth month contains 腊, so only that case needs the traditional
        // character.
        return if (tw(lang) && traditional && m == 12) text.replace("腊", "臘") else text
    }

    @JvmStatic
    fun yearSummary(ganZhi: String, element: String, zodiac: String, lang: String): String =
        if (isChinese(lang)) "${ganZhi}年 $element 属$zodiac".let { if (tw(lang)) it.replace("属", "屬") else it }
        else "Year of $ganZhi, $element, $zodiac"

    @JvmStatic
    fun yearSummaryText(ganZhi: String, element: String, zodiac: String, lang: String): String =
        yearSummary(ganZhi, element, zodiac, lang)

    @JvmStatic
    fun daySummaryText(date: String, element: String, zodiac: String, month: String, day: String, weekday: String, lang: String): String =
        if (isChinese(lang)) "$date $element $zodiac $month$day $weekday" else "$date, $element, $zodiac, $month $day, $weekday"

    /** "沖X(clashed stem-branch) 煞direction" for the day or an hour. */
    @JvmStatic
    fun chongShaText(context: Context, chongSha: ZodiacChongSha, lang: String): String {
        val animal = ChineseCalendarText.zodiacLocalisation().getLocalizedName(context, chongSha.chongZodiac, lang)
        val ganZhi = ganZhiName(context, chongSha.chongGanZhiIndex, lang)
        val sha = ChineseCalendarText.compassDirectionLocalisation.getLocalizedName(context, chongSha.shaDirection, lang)
        return when {
            // Traditional is tested first, because isChinese is also true for it.
            tw(lang) -> "沖$animal($ganZhi) 煞$sha"
            isChinese(lang) -> "冲$animal($ganZhi) 煞$sha"
            else -> "Clashes $animal ($ganZhi), evil in the $sha"
        }
    }

    /**
     * hourNames must have at least as many entries as the list, or indexing throws.
     */
    @JvmStatic
    fun hourlyChongShaText(context: Context, hourNames: Array<String>, list: List<ZodiacChongSha>, lang: String): String =
        list.indices.joinToString("\n") { hourNames[it] + " " + chongShaText(context, list[it], lang) }

    /** As hourlyChongShaText, with the age of the clashed person. */
    @JvmStatic
    fun hourlyChongShaDetail(context: Context, hourNames: Array<String>, list: List<ZodiacChongSha>, lang: String): String =
        list.indices.joinToString("\n") {
            // The age suffix is the last operand of the concatenation. Example: age 30 in "zh"
            // adds " 30岁".
            hourNames[it] + " " + chongShaText(context, list[it], lang) + if (isChinese(lang)) " ${list[it].age}岁".let { s -> if (tw(lang)) s.replace("岁", "歲") else s } else " age ${list[it].age}"
        }

    @JvmStatic
    fun hourlyDirectionText(context: Context, hourNames: Array<String>, list: List<GodDirection>, lang: String): String =
        list.indices.joinToString("\n") { hourNames[it] + " " + directionName(context, list[it], lang) }

    /** A space-separated list of names, joined with 、 (Chinese) or ", ". */
    @JvmStatic
    fun formatList(text: String): String =
        text.trim().split(" ").filter { it.isNotEmpty() }.joinToString(if (text.any { it.code >= 0x2E80 }) "、" else ", ")
}
