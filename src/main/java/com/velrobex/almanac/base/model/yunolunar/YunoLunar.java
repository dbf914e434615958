/*
 * Holds every computed value of one day's almanac as a plain value object. The constructor takes
 * the values in field order and stores each one as given. The getters hand back the stored values,
 * and lists and the int array come back as the same references, not copies. Nothing here checks
 * that related fields agree, such as a stem, a branch and their combined index, or that the hourly
 * lists share a length. Stem-branch index arithmetic comes from the static helpers of
 * BaseYunoLunar, and the FiveElements, GodDirection and ZodiacChongSha objects carry their own
 * derived values.
 */
package com.velrobex.almanac.base.model.yunolunar;

import java.util.List;

/**
 * One day's almanac, as computed by getYunoLunar (almanac/util/AlmanacUtils.kt). Gson writes and reads it by field
 * name, so the field names stay as they are. Yi/Ji and god lists hold the ids of the asset tables (see README).
 */
public class YunoLunar extends BaseYunoLunar {
    private int year;
    private int month;
    private int day;
    private int dayOfWeek;
    private int weekOfYear;
    /**
     * The stem, branch and combined index are stored separately, and the constructor never derives
     * one from the others. For example, getGanZhiIndexFromGanIndexZhiIndex(4, 6) gives (24 - 30 +
     * 60) % 60 = 54, and 54 % 10 = 4 and 54 % 12 = 6 lead back to the same pair.
     */
    private int yearGanIndex;
    private int yearZhiIndex;
    private int yearGanZhiIndex;
    private int monthGanIndex;
    private int monthZhiIndex;
    private int monthGanZhiIndex;
    private int dayGanIndex;
    private int dayZhiIndex;
    private int dayGanZhiIndex;
    /**
     * One entry per hourly slot, in whatever length and order the caller built; the same holds for
     * every hourly list below.
     */
    private List<Integer> hourlyGanZhiIndex;
    private List<Integer> yi;
    private List<Integer> ji;
    private List<Integer> jiShenYiQu;
    private List<Integer> xiongShenYiJi;
    private int zhiShen;
    private List<Integer> hourlyZhiShen;
    private List<Boolean> hourlyJiXiong;
    private int zodiac;
    private int horoscope;
    private boolean todaySolarTerm;
    private boolean tomorrowSolarTerm;
    private int solarTermId;
    /**
     * Stored and returned as the same array, so a change made through getSolarTermLunarDate also
     * shows in this object.
     */
    private int[] solarTermLunarDate;
    private String solarTermDate;
    private int lunarDayOfMonth;
    private int lunarMonth;
    private int daysInLunarMonth;
    private int gongFangShou;
    private int fetusGod;
    private int twentyEightStar;
    /**
     * Worked case for ZodiacChongSha: branch 0 with day stem-branch 0 gives clash branch 6, lucky
     * branches 4 and 8, and sha direction SHA[0] = 4. The clashed stem-branch is (6*4 - 5*6 + 60)
     * % 60 = 54, and with year stem-branch 40 the age is (40 - 54 + 60) % 60 + 1 = 47.
     */
    private ZodiacChongSha chongSha;
    private List<ZodiacChongSha> hourlyChongSha;
    private int twelveGods;
    /**
     * A FiveElements built from index 0 has stem element GAN_ELEMENT[0] = 1 and branch element
     * ZHI_ELEMENT[0] = 2. yearFiveElements and yearFiveElementsForZodiac are stored independently
     * and can differ.
     */
    private FiveElements dayFiveElements;
    private FiveElements monthFiveElements;
    private FiveElements yearFiveElements;
    private FiveElements yearFiveElementsForZodiac;
    private List<FiveElements> hourlyFiveElements;
    /**
     * Each GodDirection pairs a type constant (0, 1 or 2) with a direction from 0 to 7. Nothing
     * here checks that wealthDirection carries GOD_OF_WEALTH, or that the happiness and prosperity
     * fields carry their matching types.
     */
    private GodDirection wealthDirection;
    private List<GodDirection> hourlyWealthDirection;
    private GodDirection happinessDirection;
    private List<GodDirection> hourlyHappinessDirection;
    private GodDirection prosperityDirection;
    private List<GodDirection> hourlyProsperityDirection;

    /**
     * The suppression covers the raw List parameters yi, ji, jiShenYiQu and xiongShenYiJi, which
     * are assigned to List<Integer> fields. Because of erasure, no element is type-checked when
     * stored, so a wrong element type only fails where a caller reads it as an Integer.
     */
    @SuppressWarnings("unchecked")
    public YunoLunar(int year, int month, int day, int dayOfWeek, int weekOfYear, int yearGanIndex, int yearZhiIndex, int yearGanZhiIndex, int monthGanIndex, int monthZhiIndex, int monthGanZhiIndex, int dayGanIndex, int dayZhiIndex, int dayGanZhiIndex, List<Integer> hourlyGanZhiIndex, List yi, List ji, List jiShenYiQu, List xiongShenYiJi, int zhiShen, List<Integer> hourlyZhiShen, List<Boolean> hourlyJiXiong, int zodiac, int horoscope, boolean todaySolarTerm, boolean tomorrowSolarTerm, int solarTermId, int[] solarTermLunarDate, String solarTermDate, int lunarDayOfMonth, int lunarMonth, int daysInLunarMonth, int gongFangShou, int fetusGod, int twentyEightStar, ZodiacChongSha chongSha, List<ZodiacChongSha> hourlyChongSha, int twelveGods, FiveElements dayFiveElements, FiveElements monthFiveElements, FiveElements yearFiveElements, FiveElements yearFiveElementsForZodiac, List<FiveElements> hourlyFiveElements, GodDirection wealthDirection, List<GodDirection> hourlyWealthDirection, GodDirection happinessDirection, List<GodDirection> hourlyHappinessDirection, GodDirection prosperityDirection, List<GodDirection> hourlyProsperityDirection) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.dayOfWeek = dayOfWeek;
        this.weekOfYear = weekOfYear;
        this.yearGanIndex = yearGanIndex;
        this.yearZhiIndex = yearZhiIndex;
        this.yearGanZhiIndex = yearGanZhiIndex;
        this.monthGanIndex = monthGanIndex;
        this.monthZhiIndex = monthZhiIndex;
        this.monthGanZhiIndex = monthGanZhiIndex;
        this.dayGanIndex = dayGanIndex;
        this.dayZhiIndex = dayZhiIndex;
        this.dayGanZhiIndex = dayGanZhiIndex;
        this.hourlyGanZhiIndex = hourlyGanZhiIndex;
        this.yi = yi;
        this.ji = ji;
        this.jiShenYiQu = jiShenYiQu;
        this.xiongShenYiJi = xiongShenYiJi;
        this.zhiShen = zhiShen;
        this.hourlyZhiShen = hourlyZhiShen;
        this.hourlyJiXiong = hourlyJiXiong;
        this.zodiac = zodiac;
        this.horoscope = horoscope;
        this.todaySolarTerm = todaySolarTerm;
        this.tomorrowSolarTerm = tomorrowSolarTerm;
        this.solarTermId = solarTermId;
        this.solarTermLunarDate = solarTermLunarDate;
        this.solarTermDate = solarTermDate;
        this.lunarDayOfMonth = lunarDayOfMonth;
        this.lunarMonth = lunarMonth;
        this.daysInLunarMonth = daysInLunarMonth;
        this.gongFangShou = gongFangShou;
        this.fetusGod = fetusGod;
        this.twentyEightStar = twentyEightStar;
        this.chongSha = chongSha;
        this.hourlyChongSha = hourlyChongSha;
        this.twelveGods = twelveGods;
        this.dayFiveElements = dayFiveElements;
        this.monthFiveElements = monthFiveElements;
        this.yearFiveElements = yearFiveElements;
        this.yearFiveElementsForZodiac = yearFiveElementsForZodiac;
        this.hourlyFiveElements = hourlyFiveElements;
        this.wealthDirection = wealthDirection;
        this.hourlyWealthDirection = hourlyWealthDirection;
        this.happinessDirection = happinessDirection;
        this.hourlyHappinessDirection = hourlyHappinessDirection;
        this.prosperityDirection = prosperityDirection;
        this.hourlyProsperityDirection = hourlyProsperityDirection;
    }

    /**
     * getYear, getMonth and getDay return the values exactly as they were passed in; no calendar
     * normalisation happens here.
     */
    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getWeekOfYear() {
        return weekOfYear;
    }

    public int getYearGanIndex() {
        return yearGanIndex;
    }

    public int getYearZhiIndex() {
        return yearZhiIndex;
    }

    public int getYearGanZhiIndex() {
        return yearGanZhiIndex;
    }

    public int getMonthGanIndex() {
        return monthGanIndex;
    }

    public int getMonthZhiIndex() {
        return monthZhiIndex;
    }

    public int getMonthGanZhiIndex() {
        return monthGanZhiIndex;
    }

    public int getDayGanIndex() {
        return dayGanIndex;
    }

    public int getDayZhiIndex() {
        return dayZhiIndex;
    }

    public int getDayGanZhiIndex() {
        return dayGanZhiIndex;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this day's data; the
     * same holds for every other list getter.
     */
    public List<Integer> getHourlyGanZhiIndex() {
        return hourlyGanZhiIndex;
    }

    public List<Integer> getYi() {
        return yi;
    }

    public List<Integer> getJi() {
        return ji;
    }

    public List<Integer> getJiShenYiQu() {
        return jiShenYiQu;
    }

    public List<Integer> getXiongShenYiJi() {
        return xiongShenYiJi;
    }

    public int getZhiShen() {
        return zhiShen;
    }

    public List<Integer> getHourlyZhiShen() {
        return hourlyZhiShen;
    }

    public List<Boolean> getHourlyJiXiong() {
        return hourlyJiXiong;
    }

    public int getZodiac() {
        return zodiac;
    }

    public int getHoroscope() {
        return horoscope;
    }

    public boolean isTodaySolarTerm() {
        return todaySolarTerm;
    }

    public boolean isTomorrowSolarTerm() {
        return tomorrowSolarTerm;
    }

    public int getSolarTermId() {
        return solarTermId;
    }

    public int[] getSolarTermLunarDate() {
        return solarTermLunarDate;
    }

    public String getSolarTermDate() {
        return solarTermDate;
    }

    public int getLunarDayOfMonth() {
        return lunarDayOfMonth;
    }

    public int getLunarMonth() {
        return lunarMonth;
    }

    public int getDaysInLunarMonth() {
        return daysInLunarMonth;
    }

    public int getGongFangShou() {
        return gongFangShou;
    }

    public int getFetusGod() {
        return fetusGod;
    }

    public int getTwentyEightStar() {
        return twentyEightStar;
    }

    public ZodiacChongSha getChongSha() {
        return chongSha;
    }

    public List<ZodiacChongSha> getHourlyChongSha() {
        return hourlyChongSha;
    }

    public int getTwelveGods() {
        return twelveGods;
    }

    public FiveElements getDayFiveElements() {
        return dayFiveElements;
    }

    public FiveElements getMonthFiveElements() {
        return monthFiveElements;
    }

    public FiveElements getYearFiveElements() {
        return yearFiveElements;
    }

    public FiveElements getYearFiveElementsForZodiac() {
        return yearFiveElementsForZodiac;
    }

    public List<FiveElements> getHourlyFiveElements() {
        return hourlyFiveElements;
    }

    public GodDirection getWealthDirection() {
        return wealthDirection;
    }

    public List<GodDirection> getHourlyWealthDirection() {
        return hourlyWealthDirection;
    }

    public GodDirection getHappinessDirection() {
        return happinessDirection;
    }

    public List<GodDirection> getHourlyHappinessDirection() {
        return hourlyHappinessDirection;
    }

    public GodDirection getProsperityDirection() {
        return prosperityDirection;
    }

    public List<GodDirection> getHourlyProsperityDirection() {
        return hourlyProsperityDirection;
    }
}
