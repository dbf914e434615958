/*
 * Checks AlmanacUtils.getYunoLunar day by day. Most tests build dates through day(), which fixes a
 * late evening in a non-Chinese zone, then read pillars, lunar month and day, solar terms, officer
 * and gods from the returned YunoLunar. textsOfTheDay passes those ids to the formatters and
 * localisation tables for names. Pillar indices run on the 60-day cycle from 甲子 at 0, as the
 * comments beside them show (40 is 甲辰), and leap months come back negative.
 */
package almanac;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import almanac.util.AlmanacUtils;

import app.almanac.format.LunarTextFormatter;

import calendar.ChineseCalendarText;

import com.velrobex.almanac.base.model.yunolunar.YunoLunar;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The day's almanac through getYunoLunar, against dates of published Chinese calendars. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlmanacEngineTest {

    private static YunoLunar day(int y, int m, int d) {
        // A caller in another zone keeps its civil date.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
        // At 23:30 New York time the instant already falls on the next calendar day in China, 12
        // or 13 hours ahead. So the expected dates hold only if getYunoLunar reads the Calendar's
        // own date fields. The month is 1-based here and made 0-based for Calendar.
        c.set(y, m - 1, d, 23, 30);
        return AlmanacUtils.getYunoLunar(RuntimeEnvironment.getApplication(), c);
    }

    @Test
    public void anchorDates() {
        assertEquals(54, day(2000, 1, 1).getDayGanZhiIndex());       // 戊午
        // The first hourly entry is the 子 hour; on a 戊 day it is 壬子, by the rule that 戊 and 癸 days
        // start their hours at 壬子.
        assertEquals(48, day(2000, 1, 1).getHourlyGanZhiIndex().get(0).intValue()); // 壬子 hour
        YunoLunar newYear = day(2024, 2, 10);                          // lunar 1-1 of 甲辰
        assertEquals(1, newYear.getLunarMonth());
        assertEquals(1, newYear.getLunarDayOfMonth());
        assertEquals(40, newYear.getDayGanZhiIndex());
        assertEquals(40, newYear.getYearGanZhiIndex());
        // The zodiac follows the year's branch: 40 mod 12 = 4, counting from the rat at 0.
        assertEquals(4, newYear.getZodiac());                           // dragon
        assertEquals(2, newYear.getMonthGanZhiIndex());                 // 丙寅
        // The officer counts from 建 on the day whose branch equals the month's: 辰 is two branches
        // after 寅, so 2.
        assertEquals(2, newYear.getTwelveGods());                       // 甲辰 day in 寅 month: 满
        assertEquals(Arrays.asList(11, 15, 6, 79, 82, 47), newYear.getYi());     // 满: 祭祀 祈福 开市 交易 纳财 裁衣
        YunoLunar qingming = day(2024, 4, 4);
        assertTrue(qingming.isTodaySolarTerm());
        // 立春 is 2 here and 清明 6, four terms apart, consistent with counting from 小寒 at 0.
        assertEquals(6, qingming.getSolarTermId());
        assertEquals("04-04-2024", qingming.getSolarTermDate());
        // This date and 2099-12-31 below test the two ends of the span: the first is a lunar new
        // year, the last falls inside lunar month 11.
        YunoLunar first = day(1901, 2, 19);                             // 辛丑 year starts, 庚寅 month, 戊辰 day
        assertArrayEquals(new int[]{1, 1, 37, 26, 4}, new int[]{first.getLunarMonth(), first.getLunarDayOfMonth(),
                first.getYearGanZhiIndex(), first.getMonthGanZhiIndex(), first.getDayGanZhiIndex()});
        YunoLunar last = day(2099, 12, 31);                             // 己未 year, 丙子 month, 壬寅 day, lunar 11-20
        assertArrayEquals(new int[]{11, 20, 55, 12, 38}, new int[]{last.getLunarMonth(), last.getLunarDayOfMonth(),
                last.getYearGanZhiIndex(), last.getMonthGanZhiIndex(), last.getDayGanZhiIndex()});
    }

    @Test
    public void leapMonths() {
        // A leap month comes back negated: -2 is the leap month after month 2, which begins the
        // day after 2023-03-21.
        assertEquals(-2, day(2023, 3, 22).getLunarMonth());            // 闰二月 1
        assertEquals(1, day(2023, 3, 22).getLunarDayOfMonth());
        assertEquals(2, day(2023, 3, 21).getLunarMonth());
        assertEquals(-11, day(2033, 12, 23).getLunarMonth());          // 2033's leap eleventh month
        assertEquals(-6, day(1987, 7, 26).getLunarMonth());
        assertEquals(29, day(2023, 3, 22).getDaysInLunarMonth());
    }

    @Test
    public void monthChangesOnTheJieDayAndTheOfficerRepeats() {
        YunoLunar eve = day(2024, 2, 3);
        YunoLunar lichun = day(2024, 2, 4);
        assertTrue(eve.isTomorrowSolarTerm());
        assertTrue(lichun.isTodaySolarTerm());
        assertEquals(2, lichun.getSolarTermId());
        assertEquals(1, eve.getMonthGanZhiIndex());                     // 乙丑
        assertEquals(2, lichun.getMonthGanZhiIndex());                  // 丙寅
        // The officer stays the same across the month change. Counting back 7 days from 40 on
        // 02-10, 2024-02-03 is day 33 (branch 9) in a 丑 month (branch 1), so 9 - 1 = 8. The next
        // day is 34 (branch 10) in a 寅 month (branch 2), so 10 - 2 = 8.
        assertEquals(8, eve.getTwelveGods());                           // 成 on both days
        assertEquals(8, lichun.getTwelveGods());
        assertEquals(11, eve.getZhiShen());                             // 勾陈
        assertEquals(10, lichun.getZhiShen());                          // 司命
    }

    @Test
    public void yearPillarChangesAtLichunNotAtLunarNewYear() {
        assertEquals(36, day(2021, 2, 2).getYearGanZhiIndex());        // 庚子 before 立春 (Feb 3)
        assertEquals(37, day(2021, 2, 5).getYearGanZhiIndex());        // 辛丑 after 立春, lunar year still 2020
        // The zodiac year's elements still follow the lunar year, 36 (庚子), while the year pillar
        // has already moved to 37.
        assertEquals(36, day(2021, 2, 5).getYearFiveElementsForZodiac().getGanZhiIndex());
        assertEquals(38, day(2023, 1, 25).getYearGanZhiIndex());       // 壬寅: lunar 2023 began, 立春 not yet
        assertEquals(39, day(2023, 2, 4).getYearGanZhiIndex());        // 癸卯
    }

    @Test
    public void textsOfTheDay() {
        Application app = RuntimeEnvironment.getApplication();
        YunoLunar d = day(2024, 2, 10);
        assertEquals("甲辰", LunarTextFormatter.ganZhiName(app, d.getDayGanZhiIndex(), "zh"));
        // With no day count and the last flag false, the month name carries no 大/小 size. In the
        // leap month below, 29 days give 小 and the negative month gives 閏.
        assertEquals("正月初一", LunarTextFormatter.lunarMonthName(d.getLunarMonth(), 0, "zh", true, false)
                + LunarTextFormatter.lunarDayName("zh", d.getLunarDayOfMonth()));
        assertEquals("閏二月小", LunarTextFormatter.lunarMonthName(-2, 29, "zhtw", true, true));
        assertEquals("祭祀", ChineseCalendarText.getInstance().getYiJiTexts(app, d.getYi(), false)[0]);
        assertEquals("Worship", LunarTextFormatter.yiName(app, d.getYi().get(0), "en"));
        assertEquals("滿日", ChineseCalendarText.twelveGodsLocalisation.getLocalizedName(app, d.getTwelveGods(), "zhtw"));
        assertEquals("清明", ChineseCalendarText.solarTermLocalisation.getLocalizedName(app, day(2024, 4, 4).getSolarTermId(), "zh"));
        // The clashed animal takes the branch six places from the day's: 辰 is 4, 4 + 6 = 10, which
        // is 戌, the dog.
        assertEquals("冲狗(戊戌) 煞正南", LunarTextFormatter.chongShaText(app, d.getChongSha(), "zh"));   // 甲辰 day
        assertEquals("覆灯火", LunarTextFormatter.ganZhiElementName(app, d.getDayGanZhiIndex(), "zh"));
    }

    @Test
    public void everyGodOfTheDayHasTheNameTheDayPageReads() {
        // The day page joins the 吉神/凶神 ids through the jxdata table (LocalisationSource 9, ids from 1).
        Application app = RuntimeEnvironment.getApplication();
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.JANUARY, 1, 12, 0);
        // 366 steps from 2026-01-01 cover all of 2026 plus 2027-01-01. The date moves after each
        // body, and the default-zone Calendar stays at noon.
        for (int i = 0; i < 366; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            YunoLunar d = AlmanacUtils.getYunoLunar(app, c);
            for (java.util.List<Integer> ids : Arrays.asList(d.getJiShenYiQu(), d.getXiongShenYiJi())) {
                String names = ChineseCalendarText.luckyLocalisation.getNamesJoined(app, ids, "zh");
                // An empty list passes whatever the join returns. Otherwise a missing name shows
                // up as the text null in the joined string, and the message gives the date and ids
                // that failed.
                assertTrue(c.getTime() + " " + ids + " " + names, ids.isEmpty() || !names.contains("null"));
            }
        }
        assertEquals("天德", ChineseCalendarText.luckyLocalisation.getLocalizedName(app, 1, "zh"));
    }
}
