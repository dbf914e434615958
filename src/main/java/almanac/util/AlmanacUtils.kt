/*
 * Builds a full almanac day record from a civil date and provides a few small shared helpers.
 * getYunoLunar copies the caller's year, month and day into a calendar in the calculation zone.
 * From it, it derives the stem-branch indices of the year, month, day and twelve hours, the
 * current solar term and the lunar date. These indices are then used as keys into the JSON tables
 * and direction arrays of AlmanacJsonData, and everything is packed into one YunoLunar.
 * formatDateKey prints dates in the same zone through a formatter that is created lazily and
 * shared, and the remaining functions keep a shared list and show two text-only dialogs built from
 * string resources.
 */
@file:JvmName("AlmanacUtils")

package almanac.util

import almanac.data.AlmanacJsonData
import almanac.data.AssetUtil
import almanac.lunar.LunarCalendarUtil
import almanac.lunar.LunarMonthUtil
import almanac.lunar.SolarTermData
import com.alibaba.fastjson.JSON
import android.content.Context
import com.velrobex.almanac.base.CalculationTimeZoneUtil
import com.velrobex.almanac.base.model.yunolunar.BaseYunoLunar
import com.velrobex.almanac.base.model.yunolunar.FiveElements
import com.velrobex.almanac.base.model.yunolunar.GodDirection
import com.velrobex.almanac.base.model.yunolunar.YunoLunar
import com.velrobex.almanac.base.model.yunolunar.ZodiacChongSha
import java.text.SimpleDateFormat
import almanac.dialog.YiJiDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import java.util.ArrayList
import java.util.Calendar


/**
 * Created on the first getCachedList call; as a public var, any code may replace it or set it back
 * to null.
 */
@JvmField
var itemList: ArrayList<Any?>? = null

/**
 * Created on the first formatDateKey call and reused after that; its zone is the calculation zone,
 * so the printed day is the day copied into the key calendar.
 */
@JvmField
var dateFormat: SimpleDateFormat? = null

/**
 * The passed calendar is left as it is; a copy of it has its zone switched to the calculation
 * zone and its year,
 * month and day are set back. The key therefore keeps the caller's civil date rather than shifting
 * the instant. Month and day are zero-padded to two digits.
 */
fun formatDateKey(calendar: Calendar): String {
    val calendar = calendar.clone() as Calendar
    val year = calendar[Calendar.YEAR]
    val month = calendar[Calendar.MONTH]
    val day = calendar[Calendar.DAY_OF_MONTH]
    calendar.timeZone = CalculationTimeZoneUtil.getCalculationTimeZone()
    calendar[Calendar.YEAR] = year
    calendar[Calendar.MONTH] = month
    calendar[Calendar.DAY_OF_MONTH] = day
    if (dateFormat == null) dateFormat =
        SimpleDateFormat("yyyy_MM_dd").apply { timeZone = CalculationTimeZoneUtil.getCalculationTimeZone() }
    // For 3 March 2024 the key is 2024_03_03.
    return dateFormat!!.format(calendar.time)
}

@Suppress("UNCHECKED_CAST")
fun Context.getYunoLunar(
    calendar: Calendar,
): YunoLunar {
    // The caller's calendar is only read. A fresh calendar takes its year, month and day in the
    // calculation zone but keeps the current time of day, and every later count and field read
    // uses this calendar.
    val newCalendar = Calendar.getInstance()
    val year = calendar[Calendar.YEAR]
    val month = calendar[Calendar.MONTH]
    val day = calendar[Calendar.DAY_OF_MONTH]

    newCalendar.timeZone = CalculationTimeZoneUtil.getCalculationTimeZone()
    newCalendar[Calendar.YEAR] = year
    newCalendar[Calendar.MONTH] = month
    newCalendar[Calendar.DAY_OF_MONTH] = day

    val solarYear = newCalendar[Calendar.YEAR]
    val solarMonth = newCalendar[Calendar.MONTH] + 1
    val solarDay = newCalendar[Calendar.DAY_OF_MONTH]
    val dayOfWeek = newCalendar[Calendar.DAY_OF_WEEK]
    val weekOfYear = newCalendar[Calendar.WEEK_OF_YEAR]
    val dayOfYear = newCalendar[Calendar.DAY_OF_YEAR]

    // The base is 4 February 1899, since Calendar months are zero-based; it is created once and
    // shared through LunarCalendarUtil.
    if (LunarCalendarUtil.baseCalendar == null) {
        LunarCalendarUtil.baseCalendar = Calendar.getInstance(LunarCalendarUtil.getTimeZone()).apply { set(1899, 1, 4) }
    }
    // Day stem-branch (0..59) counted from the base date
    val daysSinceBase = LunarCalendarUtil.daysBetween(LunarCalendarUtil.baseCalendar, newCalendar)
    // With d days since the base, the stem is d mod 10 and the branch is (d+4) mod 12. Because
    // stem and branch always share parity, (6*stem - 5*branch + 60) mod 60 is the one cycle index
    // that matches both: d=0 gives stem 0 and branch 4, so 40; d=1 gives 41. A negative d gives
    // -1.
    val dayGanZhi = if (daysSinceBase + 1L > 0L) {
        (((daysSinceBase + 10L) % 10L).toInt() * 6 - ((daysSinceBase + 4L) % 12L).toInt() * 5 + 60) % 60
    } else {
        -1
    }
    // The remainders recover the stem and branch, so 40 gives stem 0 and branch 4.
    val dayGan = dayGanZhi % 10
    val dayZhi = dayGanZhi % 12

    // Index of the solar term the day falls in
    val yearOffset = solarYear - 1900
    // dayOfYearTable holds 24 day-of-year values per year, starting from 1900. The result is the
    // last term on or before this day: -1 before the first term, 23 after the last, and -1 for
    // years outside the table, including 1900 itself, because yearOffset must be positive.
    var termIndex: Int
    if (yearOffset > 0) {
        val termTable = SolarTermData.dayOfYearTable
        if (yearOffset < termTable.size / 24) {
            val start = yearOffset * 24
            val termDays = IntArray(24)
            for (i in start..start + 23) {
                termDays[i - start] = termTable[i]
            }
            // For example, with term days 6, 20, 35, 50… and dayOfYear 40, the search stops at 50
            // and gives 2.
            var i = 0
            while (true) {
                if (i >= 24) {
                    termIndex = -1
                    break
                }
                val termDay = termDays[i]
                if (dayOfYear == termDay) {
                    termIndex = i
                    break
                }
                if (dayOfYear < termDay) {
                    termIndex = i - 1
                    break
                }
                i++
            }
            if (i == 24 && termIndex == -1) {
                termIndex = i - 1
            }
        } else {
            termIndex = -1
        }
    } else {
        termIndex = -1
    }

    // The base is checked again because its year is read on the next line.
    if (LunarCalendarUtil.baseCalendar == null) {
        LunarCalendarUtil.baseCalendar = Calendar.getInstance(LunarCalendarUtil.getTimeZone()).apply { set(1899, 1, 4) }
    }
    // (termIndex+2)/2 uses integer division, so each pair of terms advances one month. For 1900
    // with termIndex 2: 2 + 12 - 2 + 2 = 14, which gives stem 4, branch 2 and index 14 by the same
    // combination used for the day.
    val monthCount = (solarYear - LunarCalendarUtil.baseCalendar[Calendar.YEAR]) * 12
    val monthValue = Math.floor(((termIndex + 2) / 2 + monthCount - 2).toDouble()) + 2.0
    var monthGanZhi = ((monthValue % 10.0).toInt() * 6 - (monthValue % 12.0).toInt() * 5 + 60) % 60
    var monthGan = monthGanZhi % 10
    var monthZhi = monthGanZhi % 12

    val lunarDate = LunarCalendarUtil.getLunarDate(newCalendar)
    val lunarYear = lunarDate[0]
    val lunarMonth = lunarDate[1]
    val lunarDay = lunarDate[2]
    // Lunar year minus 4 gives the lunar year's stem and branch, for example 2024 gives 2020, so
    // stem 0 and branch 4. This value is adjusted later around the start of spring.
    val yearIndex = lunarYear - 4
    var yearGan = yearIndex % 10
    val yearZhi = yearIndex % 12
    val yearGanZhi = BaseYunoLunar.getGanZhiIndexFromGanIndexZhiIndex(yearGan, yearZhi)

    // The first hour's stem is twice the day stem, with stem 0 counted as 10 and results of 10 or
    // more taken mod 10: stem 3 gives 6, and stems 0 and 5 both give 0. It is paired with branch
    // 0.
    val hourBaseGan = if (dayGan != 0) dayGan else 10
    val doubledGan = hourBaseGan * 2
    val firstHourGanZhi = BaseYunoLunar.getGanZhiIndexFromGanIndexZhiIndex(
        if (doubledGan >= 10) doubledGan % 10 else doubledGan,
        0
    )

    val referenceCalendar = Calendar.getInstance(LunarCalendarUtil.getTimeZone())
    referenceCalendar.set(1901, 0, 1)
    val leapMonthInfo = LunarCalendarUtil.getLeapMonthInfo(newCalendar)
    var dayCycleIndex: Int
    // The cycle index is computed only when the leap info has two entries. The adjustment is the
    // first value halved and rounded up, plus one more when that value is even and the second is
    // nonzero: 5 gives 3, and 4 with a nonzero second gives 3. The result is (|days to 1 January
    // 1901 + 1| + 5 - adjustment) mod 12, since multiplying and dividing by 86400 cancel out.
    if (leapMonthInfo.size == 2) {
        val firstValue = leapMonthInfo[0]
        val lastValue = leapMonthInfo[leapMonthInfo.size - 1]
        val remainder = firstValue % 2
        var half = firstValue / 2
        if (remainder != 0) {
            half++
        }
        val adjustment = if (lastValue != 0 && remainder == 0) half + 1 else half
        dayCycleIndex = Math.ceil(
            ((Math.abs((LunarCalendarUtil.daysBetween(newCalendar, referenceCalendar) + 1L) * 86400L) / 86400L + 5L - adjustment) % 12L).toDouble()
        ).toInt()
    } else {
        dayCycleIndex = -1
    }

    // Twelve consecutive indices starting from the first hour's, one for each two-hour branch.
    val hourGanZhiList = ArrayList<Int>()
    for (i in 0 until 12) {
        hourGanZhiList.add(firstHourGanZhi + i)
    }

    val currentTerm = LunarCalendarUtil.getCurrentSolarTerm(newCalendar)
    val nextTerm = LunarCalendarUtil.getNextSolarTerm(newCalendar)
    var termCalendar: Calendar = currentTerm.second
    val nextTermCalendar = nextTerm.second
    val solarTermIndex: Int
    // The earlier of the current and next term calendars is kept, together with its index, as the
    // term this day is measured against.
    if (termCalendar.after(nextTermCalendar)) {
        solarTermIndex = nextTerm.first
        termCalendar = nextTermCalendar
    } else {
        solarTermIndex = currentTerm.first
    }
    val termLunarDate = LunarCalendarUtil.getLunarDate(termCalendar)

    val isTermDay: Boolean
    val isTermEve: Boolean
    // The eve test subtracts one from the day field inside the same year and month, so it matches
    // only when the term does not fall on the 1st.
    if (newCalendar[Calendar.YEAR] == termCalendar[Calendar.YEAR] &&
        newCalendar[Calendar.MONTH] == termCalendar[Calendar.MONTH] &&
        newCalendar[Calendar.DAY_OF_MONTH] == termCalendar[Calendar.DAY_OF_MONTH]
    ) {
        isTermDay = true
        isTermEve = false
    } else if (newCalendar[Calendar.YEAR] == termCalendar[Calendar.YEAR] &&
        newCalendar[Calendar.MONTH] == termCalendar[Calendar.MONTH] &&
        newCalendar[Calendar.DAY_OF_MONTH] == termCalendar[Calendar.DAY_OF_MONTH] - 1
    ) {
        // On the eve of an even-indexed term, the month pillar steps back one (0 wraps to 59) and
        // the day cycle index steps forward one (11 wraps to 0).
        if (solarTermIndex % 2 == 0) {
            var previousMonthGanZhi = monthGanZhi - 1
            if (previousMonthGanZhi < 0) {
                previousMonthGanZhi = monthGanZhi + 59
            }
            monthGan = BaseYunoLunar.getGanIndexFromGanZhiIndex(previousMonthGanZhi)
            monthZhi = BaseYunoLunar.getZhiIndexFromGanZhiIndex(previousMonthGanZhi)
            val nextCycleIndex = dayCycleIndex + 1
            if (nextCycleIndex < 12) {
                dayCycleIndex = nextCycleIndex
            } else {
                dayCycleIndex -= 11
            }
            monthGanZhi = previousMonthGanZhi
        }
        isTermDay = false
        isTermEve = true
    } else {
        isTermDay = false
        isTermEve = false
    }

    // The start of spring (index 2) counts as passed only on its own term day or for higher
    // indices. isEarlyInYear reduces to an index below 6.
    val isAfterSpringStart = if (solarTermIndex == 2) isTermDay else solarTermIndex > 2
    val isEarlyInYear = !(solarTermIndex == 23 || solarTermIndex >= 6)
    // Lunar months 1 and 2, with either sign, always count as after new year. Other lunar months
    // count from March onward, unless they are 11 or 12.
    val isAfterLunarNewYear =
        solarMonth > 2 && lunarMonth != 11 && lunarMonth != -11 && lunarMonth != 12 && lunarMonth != -12 ||
            lunarMonth == 1 || lunarMonth == 2 || lunarMonth == -1 || lunarMonth == -2

    // The stem-branch year changes at the start of spring, not at lunar new year
    val adjustedYearZhi: Int
    var adjustedYearGanZhi: Int
    // The stem-branch year moves back one between lunar new year and the start of spring, wrapping
    // 0 to 59. It moves forward one when the start of spring has passed but lunar new year has
    // not, wrapping 59 to 0.
    if (isAfterLunarNewYear && !isAfterSpringStart && isEarlyInYear) {
        // For example, index 0 becomes 59 here, and in the next branch 59 becomes 0.
        adjustedYearGanZhi = yearGanZhi - 1
        if (adjustedYearGanZhi < 0) {
            adjustedYearGanZhi = yearGanZhi + 59
        }
        yearGan = BaseYunoLunar.getGanIndexFromGanZhiIndex(adjustedYearGanZhi)
        adjustedYearZhi = BaseYunoLunar.getZhiIndexFromGanZhiIndex(adjustedYearGanZhi)
    } else if (!isAfterLunarNewYear && isAfterSpringStart && isEarlyInYear) {
        adjustedYearGanZhi = yearGanZhi + 1
        if (adjustedYearGanZhi >= 60) {
            adjustedYearGanZhi = yearGanZhi - 59
        }
        yearGan = BaseYunoLunar.getGanIndexFromGanZhiIndex(adjustedYearGanZhi)
        adjustedYearZhi = BaseYunoLunar.getZhiIndexFromGanZhiIndex(adjustedYearGanZhi)
    } else {
        adjustedYearGanZhi = yearGanZhi
        adjustedYearZhi = yearZhi
    }

    // Month and day are packed as month*100 + day. 5 April gives 405, so sign 0; 25 January gives
    // 125, so 10; 10 March gives 310, so 11; 25 December and 10 January both fall through to 9.
    val monthDay = (newCalendar[Calendar.MONTH] + 1) * 100 + newCalendar[Calendar.DAY_OF_MONTH]
    val zodiacSign = when {
        monthDay >= 321 && monthDay <= 419 -> 0
        monthDay >= 420 && monthDay <= 520 -> 1
        monthDay >= 521 && monthDay <= 620 -> 2
        monthDay >= 621 && monthDay <= 722 -> 3
        monthDay >= 723 && monthDay <= 822 -> 4
        monthDay >= 823 && monthDay <= 922 -> 5
        monthDay >= 923 && monthDay <= 1022 -> 6
        monthDay >= 1023 && monthDay <= 1121 -> 7
        monthDay >= 1122 && monthDay <= 1221 -> 8
        monthDay < 1222 && monthDay > 119 -> if (monthDay <= 218) 10 else 11
        else -> 9
    }

    var monthDayFirstList: List<String> = ArrayList()
    var monthDaySecondList: List<String> = ArrayList()
    // The key joins the month branch and the day index, for example "2-40". When there is no
    // entry, both lists stay empty. Entries are cast to string lists without a check.
    val monthDayJson = AlmanacJsonData.getMonthDayJson(this)
    if (monthDayJson.getJSONObject("$monthZhi-$dayGanZhi") != null) {
        monthDayFirstList = AlmanacJsonData.getMonthDayJson(this).getJSONObject("$monthZhi-$dayGanZhi")["JSYQ"] as List<String>
        monthDaySecondList = AlmanacJsonData.getMonthDayJson(this).getJSONObject("$monthZhi-$dayGanZhi")["XSYJ"] as List<String>
    }

    val keyParts = LunarCalendarUtil.getKeyParts(newCalendar)
    // On the eve of an even-indexed term, the second key part advances one, with 11 wrapping to 0,
    // which mirrors the month shift above. The shifted parts key both the term-day table and the
    // fetus-god id.
    if (isTermEve && solarTermIndex % 2 == 0) {
        val parsed = Integer.parseInt(keyParts[1])
        val next = parsed + 1
        keyParts[1] = (if (next > 11) parsed - 11 else next).toString()
    }
    val termDayFirstList: List<String>
    val termDaySecondList: List<String>
    if (AlmanacJsonData.getTermDayJson(this).getJSONObject(keyParts[1] + "-" + keyParts[0]) != null) {
        termDayFirstList = AlmanacJsonData.getTermDayJson(this).getJSONObject(keyParts[1] + "-" + keyParts[0])["y"] as List<String>
        termDaySecondList = AlmanacJsonData.getTermDayJson(this).getJSONObject(keyParts[1] + "-" + keyParts[0])["j"] as List<String>
    } else {
        termDayFirstList = ArrayList()
        termDaySecondList = ArrayList()
    }

    val lunarMonthValue = LunarMonthUtil.getMonthValue(lunarYear, lunarMonth)
    // The asset is parsed once and cached in AlmanacJsonData. The id lookup expects its key to be
    // present, since Integer.valueOf cannot parse a null string.
    if (AlmanacJsonData.fetusGodJson == null) {
        AlmanacJsonData.fetusGodJson = JSON.parseObject(AssetUtil.readAssetFile(this, "fetusgod_id.txt", "fetusgod_id"))
    }
    val fetusGodId: Int = Integer.valueOf(AlmanacJsonData.fetusGodJson.getString(keyParts[1] + "-" + keyParts[0]))

    // Position in the 28-day cycle
    var mansion: Int
    // DAY_OF_WEEK 5 is Thursday. The count takes 365 days per past year, adds (year-1)/4,
    // subtracts 13, adds 1 from March of a leap year, adds 23 and reduces mod 28. Thursday then
    // gets the first value of its seven-day block: 1, 8, 15 or 22, with 0 and 22..27 both giving
    // 22.
    if (newCalendar[Calendar.DAY_OF_WEEK] == 5) {
        val daysBeforeYear = (newCalendar[Calendar.YEAR] - 1) * 365
        val dayNumber = newCalendar[Calendar.DAY_OF_YEAR] + daysBeforeYear
        val cycleYear = newCalendar[Calendar.YEAR]
        val leapCorrection = if ((cycleYear % 4 == 0 && cycleYear % 100 != 0 || cycleYear % 400 == 0) &&
            (newCalendar[Calendar.MONTH] + 1 > 3 || newCalendar[Calendar.MONTH] + 1 == 3 && newCalendar[Calendar.DAY_OF_MONTH] >= 1)
        ) 1 else 0
        val cycle = ((dayNumber + Math.floor(((newCalendar[Calendar.YEAR] - 1) / 4 - 13 + leapCorrection).toDouble()) + 23.0) % 28.0).toInt()
        mansion = if (cycle >= 1 && cycle <= 7) {
            1
        } else if (cycle >= 8 && cycle <= 14) {
            8
        } else if (cycle >= 15 && cycle <= 21) {
            15
        } else {
            22
        }
    } else {
        // Other days take the previous day's block and add its weekday offset (dow+3) mod 7, which
        // is 1 when the previous day is Thursday, so a Friday in the first block gets 2. The last
        // block wraps mod 28, and a result of 28 becomes 0.
        val previousDay = newCalendar.clone() as Calendar
        previousDay.add(Calendar.DAY_OF_YEAR, -1)
        var weekOffset = (previousDay[Calendar.DAY_OF_WEEK] + 3) % 7
        val daysBeforeYear = (previousDay[Calendar.YEAR] - 1) * 365
        val dayNumber = previousDay[Calendar.DAY_OF_YEAR] + daysBeforeYear
        val cycleYear = previousDay[Calendar.YEAR]
        val leapCorrection = if ((cycleYear % 4 == 0 && cycleYear % 100 != 0 || cycleYear % 400 == 0) &&
            (previousDay[Calendar.MONTH] + 1 > 3 || previousDay[Calendar.MONTH] + 1 == 3 && previousDay[Calendar.DAY_OF_MONTH] >= 1)
        ) 1 else 0
        val cycle = ((dayNumber + Math.floor(((previousDay[Calendar.YEAR] - 1) / 4 - 13 + leapCorrection).toDouble()) + 23.0) % 28.0).toInt()
        if (cycle < 1 || cycle > 7) {
            if (cycle >= 8 && cycle <= 14) {
                weekOffset += 7
            } else if (cycle >= 15 && cycle <= 21) {
                weekOffset += 14
            } else {
                weekOffset += 21
                weekOffset %= 28
            }
        }
        mansion = weekOffset + 1
        if (mansion >= 28) {
            mansion = 0
        }
    }
    // Mansions 1..7 map to group 0, 8..14 to 3, 15..21 to 2, and all others, including 0, to 1.
    val mansionGroup = if (mansion >= 1 && mansion <= 7) {
        0
    } else if (mansion >= 8 && mansion <= 14) {
        3
    } else if (mansion >= 15 && mansion <= 21) {
        2
    } else {
        1
    }

    // Clash data uses the unadjusted lunar year index; the adjusted index feeds only
    // yearFiveElements. For the hours, the loop index serves as the branch.
    val zodiacChongSha = LunarCalendarUtil.getZodiacChongSha(dayZhi, yearGanZhi, dayGanZhi)
    val dayFiveElements = FiveElements(dayGanZhi)
    val monthFiveElements = FiveElements(monthGanZhi)
    val yearFiveElements = FiveElements(adjustedYearGanZhi)
    val lunarYearFiveElements = FiveElements(yearGanZhi)
    val hourChongShaList = ArrayList<ZodiacChongSha>()
    val hourFiveElementsList = ArrayList<FiveElements>()
    for (i in 0 until 12) {
        hourChongShaList.add(LunarCalendarUtil.getZodiacChongSha(i, yearGanZhi, hourGanZhiList[i]))
        val hourGanZhi = hourGanZhiList[i]
        hourFiveElementsList.add(FiveElements(hourGanZhi))
    }

    // The day officer is the day branch minus this month offset, wrapped into 0..11. For example,
    // month branch 0 gives offset 8, so day branch 4 gives -4 and then 8.
    val monthZhiOffset = when (monthZhi) {
        0, 6 -> 8
        1, 7 -> 10
        2, 8 -> 0
        3, 9 -> 2
        4, 10 -> 4
        5, 11 -> 6
        else -> 0
    }
    val dayOffset = dayZhi - monthZhiOffset
    val dayOfficerIndex = if (dayOffset < 0) dayOffset + 12 else dayOffset

    val hourIndexList = ArrayList<Int>()
    val hourLuckyList = ArrayList<Boolean>()
    for (hour in 0 until 12) {
        // The offset depends only on dayZhi, so it is the same on every pass. Values outside
        // 0..11, such as -1, take 0. With day branch 2 the offset is 0, and hours 0, 1, 4, 5, 7
        // and 10 are marked lucky.
        val dayZhiOffset = when (dayZhi) {
            0, 6 -> 8
            1, 7 -> 10
            2, 8 -> 0
            3, 9 -> 2
            4, 10 -> 4
            5, 11 -> 6
            else -> 0
        }
        var hourIndex = hour - dayZhiOffset
        if (hourIndex < 0) {
            hourIndex += 12
        }
        hourIndexList.add(hourIndex)
        hourLuckyList.add(hourIndex == 0 || hourIndex == 1 || hourIndex == 4 || hourIndex == 5 || hourIndex == 7 || hourIndex == 10)
    }

    // Each direction array is indexed by stem; the day uses dayGan, and each hour uses the stem of
    // its own index.
    val wealthDirections = AlmanacJsonData.wealthGodDirections
    val wealthGod = GodDirection(GodDirection.GOD_OF_WEALTH, wealthDirections[dayGan])
    val happinessDirections = AlmanacJsonData.happinessGodDirections
    val happinessGod = GodDirection(GodDirection.GOD_OF_HAPPINESS, happinessDirections[dayGan])
    val prosperityDirections = AlmanacJsonData.prosperityGodDirections
    val prosperityGod = GodDirection(GodDirection.GOD_OF_PROSPERITY, prosperityDirections[dayGan])
    val hourWealthGods = ArrayList<GodDirection>()
    val hourHappinessGods = ArrayList<GodDirection>()
    val hourProsperityGods = ArrayList<GodDirection>()
    for (i in 0 until hourGanZhiList.size) {
        val hourGan = BaseYunoLunar.getGanIndexFromGanZhiIndex(hourGanZhiList[i])
        hourWealthGods.add(GodDirection(GodDirection.GOD_OF_WEALTH, wealthDirections[hourGan]))
        hourHappinessGods.add(GodDirection(GodDirection.GOD_OF_HAPPINESS, happinessDirections[hourGan]))
        hourProsperityGods.add(GodDirection(GodDirection.GOD_OF_PROSPERITY, prosperityDirections[hourGan]))
    }

    // Solar term date as dd-MM-yyyy
    val termYear = termCalendar[Calendar.YEAR]
    val termMonth = termCalendar[Calendar.MONTH] + 1
    val termDay = termCalendar[Calendar.DAY_OF_MONTH]
    val termDayText = termDay.toString()
    val paddedTermDay = if (termDay < 10) "0$termDayText" else termDayText
    val termMonthText = termMonth.toString()
    // For example, 5 April 2024 gives "05-04-2024".
    val termDate = paddedTermDay + "-" + (if (termMonth < 10) "0$termMonthText" else termMonthText) + "-" + termYear

    // Arguments are positional, so their order must follow YunoLunar's constructor. Both the
    // adjusted and the lunar year branch are passed.
    return YunoLunar(
        solarYear, solarMonth, solarDay, dayOfWeek, weekOfYear, yearGan, adjustedYearZhi, adjustedYearGanZhi,
        monthGan, monthZhi, monthGanZhi, dayGan, dayZhi, dayGanZhi, hourGanZhiList, termDayFirstList,
        termDaySecondList, monthDayFirstList, monthDaySecondList, dayOfficerIndex, hourIndexList, hourLuckyList,
        yearZhi, zodiacSign, isTermDay, isTermEve, solarTermIndex, termLunarDate, termDate, lunarDay, lunarMonth,
        lunarMonthValue, mansionGroup, fetusGodId, mansion, zodiacChongSha, hourChongShaList, dayCycleIndex,
        dayFiveElements, monthFiveElements, yearFiveElements, lunarYearFiveElements, hourFiveElementsList,
        wealthGod, hourWealthGods, happinessGod, hourHappinessGods, prosperityGod, hourProsperityGods,
    )
}

fun areEqual(first: Int, second: Int): Boolean {
    return first == second
}
/**
 * Returns the same list on every call; a new one is made only while itemList is null.
 */
fun getCachedList(): MutableList<Any?> {
    if (itemList == null) {
        itemList = ArrayList()
    }
    return itemList!!
}

/**
 * Shows a cancelable dialog with no icon, close button, or title and message flags, using colors
 * and text taken from resources.
 */
fun showPrivacyPolicy(activity: AppCompatActivity) {
    val dialog = YiJiDialog(activity)
    dialog.apply {
        cancelable = true
        titleColor = ContextCompat.getColor(context, 2131099709)
        messageColor = ContextCompat.getColor(context, 2131099710)
        buttonColor = ContextCompat.getColor(context, android.R.color.white)
        icon = -1
        showIcon = false
        showTitle = false
        showMessage = false
        // Converts 16 density-independent pixels to whole pixels with rounding: density 2.75 gives
        // 44.5, which truncates to 44.
        iconPadding = (16.0f * activity.resources.displayMetrics.density + 0.5).toInt().toFloat()
        showClose = false
        title = context.getString(2131821081)
        // The message joins two string resources; the second one is also appended in the terms
        // dialog.
        show(activity.getString(2131821082) + activity.getString(2131821222))
    }
}

/**
 * Uses the same dialog setup as the privacy policy, with a different title and first message
 * resource, taking density and strings from the receiver Context.
 */
fun Context.showTermsOfUse() {
    val dialog = YiJiDialog(this)
    dialog.apply {
        cancelable = true
        titleColor = ContextCompat.getColor(context, 2131099709)
        messageColor = ContextCompat.getColor(context, 2131099710)
        buttonColor = ContextCompat.getColor(context, android.R.color.white)
        icon = -1
        showIcon = false
        showTitle = false
        showMessage = false
        iconPadding = (16.0f * this@showTermsOfUse.resources.displayMetrics.density + 0.5).toInt().toFloat()
        showClose = false
        title = context.getString(2131821210)
        show(this@showTermsOfUse.getString(2131821211) + this@showTermsOfUse.getString(2131821222))
    }
}
