/*
 * Turns the result of a lunar-data lookup for one date into display state. accept takes an
 * Optional; when it is empty, accept reports "No data available." to the fragment held in the view
 * model's tag. Otherwise accept converts the YunoLunar into localised strings, icons and colours,
 * writes them into the view model's presenter, rechecks the bookmark and starts a 200 ms
 * main-thread timer whose outcome goes to YunoLunarErrorHandler. Localisation sources live in
 * static fields of ChineseCalendarText and are created on first use, so every call shares them.
 * run only rechecks the bookmark for the stored calendar.
 */
package app.ui.lunardisplay;


import ui.details.YunoLunarDetailsPresenter;

import app.almanac.format.LunarTextFormatter;

import app.calendar.localisation.LocalisationSource;

import calendar.ChineseCalendarText;

import app.base.BaseFragment;

import androidx.databinding.ObservableField;


import timber.log.Timber;


import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableInt;

import com.velrobex.almanac.base.CalculationTimeZoneUtil;
import com.velrobex.almanac.base.model.yunolunar.FiveElements;
import com.velrobex.almanac.base.model.yunolunar.YunoLunar;
import com.velrobex.almanac.base.model.yunolunar.ZodiacChongSha;
import com.velrobex.chineselunarcalendar.data.model.Optional;
import com.velrobex.chineselunarcalendar.ui.yunolunardisplay.YunoLunarDisplayViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Implements Consumer for the lookup result and Action for the bookmark recheck; the two entry
 * points share only the stored model and calendar.
 */
public final class YunoLunarUpdater implements Consumer<Object>, Action {
    /**
     * View model whose presenter, loading and isDataLoaded fields are written here and whose tag
     * must hold a YunoLunarDisplayFragment.
     */
    public final YunoLunarDisplayViewModel model;

    /**
     * Date being displayed. accept copies only its year, month and day into the presenter, but
     * formats its full instant for the month and weekday names and passes it to checkBookmark.
     */
    public final Calendar calendar;

    /**
     * Read only by run to choose a branch.
     */
    public final int mode;

    public YunoLunarUpdater(YunoLunarDisplayViewModel model, Calendar calendar, int mode) {
        this.mode = mode;
        this.model = model;
        this.calendar = calendar;
    }

    /**
     * Rechecks the bookmark state of the stored calendar on the view model.
     */
    @Override
    public void run() {
        switch (this.mode) {
            case 1:
                YunoLunarDisplayViewModel model = this.model;
                Intrinsics.checkNotNullParameter(model, "this$0");
                model.checkBookmark(this.calendar);
                break;
            default:
                YunoLunarDisplayViewModel model2 = this.model;
                Intrinsics.checkNotNullParameter(model2, "this$0");
                model2.checkBookmark(this.calendar);
                break;
        }
    }

    @Override
    public void accept(Object object) {
        // The emitted value must be an Optional; anything else throws ClassCastException before
        // any state changes.
        Optional optional = (Optional) object;
        YunoLunarDisplayViewModel model = this.model;
        Intrinsics.checkNotNullParameter(model, "this$0");
        Intrinsics.checkNotNullParameter(optional, "yunoLunarOptional");
        // The empty path writes nothing to the presenter; after handleError the method still
        // reaches the final two lines below.
        if (optional.isEmpty()) {
            Timber.d("No data");
            Object tag = model.tag;
            Intrinsics.checkNotNull(tag);
            ((BaseFragment) ((YunoLunarDisplayFragment) tag)).handleError(new Throwable("No data available."));
        } else {
            YunoLunar lunar = (YunoLunar) optional.get();
            YunoLunarDetailsPresenter details = model.presenter;
            Calendar calendar = this.calendar;
            // getClass is called only for its null check: a null presenter throws
            // NullPointerException here, before any field is written.
            details.getClass();
            // A new Calendar starts at the current instant; after it is switched to the
            // calculation zone only year, month and day are overwritten, so its time-of-day fields
            // keep the current wall time in that zone.
            details.calendar = Calendar.getInstance();
            // These fields are read in the source calendar's own zone and written as the same
            // field values in the calculation zone, so the presenter keeps the calendar day rather
            // than the same instant.
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            details.calendar.setTimeZone(CalculationTimeZoneUtil.getCalculationTimeZone());
            details.calendar.set(Calendar.YEAR, year);
            // MONTH is zero-based in both calendars, so copying it unchanged keeps the month.
            details.calendar.set(Calendar.MONTH, month);
            details.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            details.lunar = lunar;
            SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            fullDateFormat.setTimeZone(CalculationTimeZoneUtil.getCalculationTimeZone());
            fullDateFormat.format(calendar.getTime());
            SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", details.locale);
            monthFormat.setTimeZone(CalculationTimeZoneUtil.getCalculationTimeZone());
            // No-argument toUpperCase uses the default locale; the result is stored in
            // twentyEightStarText further down.
            String monthName = monthFormat.format(calendar.getTime()).toUpperCase();
            SimpleDateFormat chineseMonthFormat = new SimpleDateFormat("MMMM", Locale.CHINESE);
            chineseMonthFormat.setTimeZone(CalculationTimeZoneUtil.getCalculationTimeZone());
            // Month name in Chinese, stored later in twelveGodsText.
            String chineseMonthName = chineseMonthFormat.format(calendar.getTime());
            int zodiac = lunar.getZodiac();
            String zodiacLanguage = details.language;
            Context context = details.context;
            String zodiacName = ChineseCalendarText.zodiacLocalisation().getLocalizedName(context, zodiac, zodiacLanguage);
            int yearZodiac = lunar.getZodiac();
            String yearLanguage = details.language;
            // Same zodiac index and language as zodiacName above, so this looks up the same text
            // again.
            String yearZodiacName = ChineseCalendarText.zodiacLocalisation().getLocalizedName(context, yearZodiac, yearLanguage);
            // Only "en", ignoring case, gets the English form: for a name N, "en" gives "Year of
            // N" and every other language gives "N年".
            String yearOfZodiac = yearLanguage.equalsIgnoreCase("en") ? "Year of " + yearZodiacName : yearZodiacName + "年";
            int zhiIndex = lunar.getChongSha().getZhiIndex();
            // The day's branch, its clash zodiac and the two lucky zodiacs each become a drawable
            // id, stored in the four icon fields further down.
            int zodiacIcon = LunarTextFormatter.zodiacIconRes(context, zhiIndex);
            int chongZodiac = lunar.getChongSha().getChongZodiac();
            int clashZodiacIcon = LunarTextFormatter.zodiacIconRes(context, chongZodiac);
            int luckyZodiac1 = lunar.getChongSha().getLuckyZodiac1();
            int luckyZodiac1Icon = LunarTextFormatter.zodiacIconRes(context, luckyZodiac1);
            int luckyZodiac2 = lunar.getChongSha().getLuckyZodiac2();
            int luckyZodiac2Icon = LunarTextFormatter.zodiacIconRes(context, luckyZodiac2);
            int lunarDayOfMonth = lunar.getLunarDayOfMonth();
            String lunarDayName = LunarTextFormatter.lunarDayName(details.language, lunarDayOfMonth);
            // The short month name passes 0 days and both flags false. The long form passes the
            // month's day count with both flags true and is the one shown in yearDetailText,
            // monthDetailText and daySummary.
            String lunarMonthName = LunarTextFormatter.lunarMonthName(lunar.getLunarMonth(), 0, details.language, false, false);
            String lunarMonthLongName = LunarTextFormatter.lunarMonthName(lunar.getLunarMonth(), lunar.getDaysInLunarMonth(), details.language, true, true);
            lunar.getDayOfWeek();
            SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", details.locale);
            weekdayFormat.setTimeZone(CalculationTimeZoneUtil.getCalculationTimeZone());
            SimpleDateFormat chineseWeekdayFormat = new SimpleDateFormat("EEEE", Locale.CHINESE);
            chineseWeekdayFormat.setTimeZone(CalculationTimeZoneUtil.getCalculationTimeZone());
            String weekday = weekdayFormat.format(calendar.getTime());
            String chineseWeekday = chineseWeekdayFormat.format(calendar.getTime());
            // isWeekday picks one of two fixed sets of values for textColor, textColorSecondary,
            // backgroundColor and iconResPrimary; both branches write the same four fields.
            boolean isWeekday = YunoLunarDetailsPresenter.isWeekday(lunar);
            ObservableInt iconResPrimary = details.iconResPrimary;
            ObservableInt backgroundColor = details.backgroundColor;
            ObservableInt textColorSecondary = details.textColorSecondary;
            ObservableInt textColor = details.textColor;
            if (!isWeekday) {
                textColor.set(2131099928);
                textColorSecondary.set(2131099928);
                backgroundColor.set(2131099930);
                iconResPrimary.set(2131230820);
            } else {
                textColor.set(2131099926);
                textColorSecondary.set(2131099926);
                backgroundColor.set(2131099929);
                iconResPrimary.set(2131230819);
            }
            // Year, month and day ganzhi names go into chineseDateText, westernDateText and
            // lunarDetailText in that order. lunarDetailText is later read with charAt(0) and
            // charAt(1), so it must hold at least two characters.
            details.chineseDateText = LunarTextFormatter.ganZhiName(context, lunar.getYearGanZhiIndex(), details.language);
            details.westernDateText = LunarTextFormatter.ganZhiName(context, lunar.getMonthGanZhiIndex(), details.language);
            details.lunarDetailText = LunarTextFormatter.ganZhiName(context, lunar.getDayGanZhiIndex(), details.language);
            // Hour names come from splitting one joined string on single spaces. Later loops index
            // this array by position in each hourly list, and hourNames[0] is read directly. It
            // must therefore have at least as many entries as those lists, and a name containing a
            // space would shift every later index.
            details.hourNames = ChineseCalendarText.hourLocalisation().getNamesJoined(context, lunar.getHourlyGanZhiIndex(), details.language).split(" ");
            String yearElementName = LunarTextFormatter.elementName(context, lunar.getYearFiveElementsForZodiac().getGanElement(), details.language);
            // Both summaries use the year ganzhi, the year's gan element and zodiacName; the day
            // summary adds the short lunar month, the lunar day and the Chinese weekday.
            String yearSummaryText = LunarTextFormatter.yearSummaryText(details.chineseDateText, yearElementName, zodiacName, details.language);
            String daySummaryText = LunarTextFormatter.daySummaryText(details.chineseDateText, yearElementName, zodiacName, lunarMonthName, lunarDayName, chineseWeekday, details.language);
            int horoscope = lunar.getHoroscope();
            String horoscopeLanguage = details.language;
            // Created on first use and kept in the static field, so every later update reuses the
            // same source; the same check repeats before each read below.
            if (ChineseCalendarText.horoscopeLocalisation == null) {
                ChineseCalendarText.horoscopeLocalisation = new LocalisationSource(8);
            }
            String horoscopeName = ChineseCalendarText.horoscopeLocalisation.getLocalizedName(context, horoscope, horoscopeLanguage);
            int horoscopeIndex = lunar.getHoroscope();
            StringBuilder iconNameBuilder = new StringBuilder("ic_horoscope_");
            if (ChineseCalendarText.horoscopeLocalisation == null) {
                ChineseCalendarText.horoscopeLocalisation = new LocalisationSource(8);
            }
            // The English name is requested whatever the display language, then lowercased and
            // appended to "ic_horoscope_". An English name "Ab" gives "ic_horoscope_ab".
            // getIdentifier returns 0 when no drawable of that name exists.
            String englishHoroscopeName = ChineseCalendarText.horoscopeLocalisation.getLocalizedName(context, horoscopeIndex, "en").toLowerCase();
            iconNameBuilder.append(englishHoroscopeName);
            int identifier = context.getResources().getIdentifier(iconNameBuilder.toString(), "drawable", context.getPackageName());
            List<Integer> jiShenYiQu = lunar.getJiShenYiQu();
            String jiShenLanguage = details.language;
            // Stays "-" when the list is empty, so formatList below always receives text; the
            // xiongShen branch keeps the same rule.
            String jiShenText = "-";
            if (!jiShenYiQu.isEmpty()) {
                if (ChineseCalendarText.luckyLocalisation == null) {
                    ChineseCalendarText.luckyLocalisation = new LocalisationSource(9);
                }
                jiShenText = ChineseCalendarText.luckyLocalisation.getNamesJoined(context, jiShenYiQu, jiShenLanguage);
            }
            List<Integer> xiongShenYiJi = lunar.getXiongShenYiJi();
            String xiongShenLanguage = details.language;
            String xiongShenText;
            if (xiongShenYiJi.isEmpty()) {
                xiongShenText = "-";
            } else {
                if (ChineseCalendarText.luckyLocalisation == null) {
                    ChineseCalendarText.luckyLocalisation = new LocalisationSource(9);
                }
                xiongShenText = ChineseCalendarText.luckyLocalisation.getNamesJoined(context, xiongShenYiJi, xiongShenLanguage);
            }
            // Yi and ji names are joined even for empty lists; the emptiness checks further down
            // decide whether "-" is shown instead.
            String yiNames = ChineseCalendarText.yiJiLocalisation().getNamesJoined(context, lunar.getYi(), details.language);

            String jiNames = ChineseCalendarText.yiJiLocalisation().getNamesJoined(context, lunar.getJi(), details.language);

            int fetusGod = lunar.getFetusGod();
            String fetusGodLanguage = details.language;
            if (ChineseCalendarText.fetusGodLocalisation == null) {
                ChineseCalendarText.fetusGodLocalisation = new LocalisationSource(1);
            }
            String fetusGodName = ChineseCalendarText.fetusGodLocalisation.getLocalizedName(context, fetusGod, fetusGodLanguage);
            int twentyEightStar = lunar.getTwentyEightStar();
            String starLanguage = details.language;
            if (ChineseCalendarText.twentyEightStarLocalisation == null) {
                ChineseCalendarText.twentyEightStarLocalisation = new LocalisationSource(13);
            }
            String twentyEightStarName = ChineseCalendarText.twentyEightStarLocalisation.getLocalizedName(context, twentyEightStar, starLanguage);
            int twentyEightStarIndex = lunar.getTwentyEightStar();
            String starDetailLanguage = details.language;
            if (ChineseCalendarText.twentyEightDetailLocalisation == null) {
                ChineseCalendarText.twentyEightDetailLocalisation = new LocalisationSource(16);
            }
            ChineseCalendarText.twentyEightDetailLocalisation.getLocalizedName(context, twentyEightStarIndex, starDetailLanguage);
            int gongFangShou = lunar.getGongFangShou();
            String gongFangShouLanguage = details.language;
            if (ChineseCalendarText.gongFangShouLocalisation == null) {
                ChineseCalendarText.gongFangShouLocalisation = new LocalisationSource(7);
            }
            String gongFangShouName = ChineseCalendarText.gongFangShouLocalisation.getLocalizedName(context, gongFangShou, gongFangShouLanguage);
            int twelveGods = lunar.getTwelveGods();
            String twelveGodsLanguage = details.language;
            if (ChineseCalendarText.twelveGodsLocalisation == null) {
                ChineseCalendarText.twelveGodsLocalisation = new LocalisationSource(15);
            }
            String twelveGodsName = ChineseCalendarText.twelveGodsLocalisation.getLocalizedName(context, twelveGods, twelveGodsLanguage);
            int dayGanIndex = lunar.getDayGanIndex();
            int dayZhiIndex = lunar.getDayZhiIndex();
            String dayGanZhiLanguage = details.language;
            // Gan name, a space, then zhi name; the result is shown in shaDetail.
            StringBuilder dayGanZhiBuilder = new StringBuilder();
            if (ChineseCalendarText.dayGanLocalisation == null) {
                ChineseCalendarText.dayGanLocalisation = new LocalisationSource(10);
            }
            dayGanZhiBuilder.append(ChineseCalendarText.dayGanLocalisation.getLocalizedName(context, dayGanIndex, dayGanZhiLanguage));
            dayGanZhiBuilder.append(" ");
            if (ChineseCalendarText.dayZhiLocalisation == null) {
                ChineseCalendarText.dayZhiLocalisation = new LocalisationSource(11);
            }
            dayGanZhiBuilder.append(ChineseCalendarText.dayZhiLocalisation.getLocalizedName(context, dayZhiIndex, dayGanZhiLanguage));
            String dayGanZhiName = dayGanZhiBuilder.toString();
            ZodiacChongSha chongSha = lunar.getChongSha();
            String chongShaLanguage = details.language;
            String dayZodiacName = ChineseCalendarText.zodiacLocalisation().getLocalizedName(context, chongSha.getZhiIndex(), chongShaLanguage);
            String clashZodiacName = ChineseCalendarText.zodiacLocalisation().getLocalizedName(context, chongSha.getChongZodiac(), chongShaLanguage);

            String clashText;
            // There are three forms: "zh" uses 冲, "en" spells the clash out, and every other
            // language uses 沖. For day zodiac D and clash zodiac C, "zh" gives "D日冲C" and "en"
            // gives "Day of D; Clashing with C".
            if (chongShaLanguage.equalsIgnoreCase("zh")) {
                clashText = dayZodiacName + "日冲" + clashZodiacName;
            } else if (chongShaLanguage.equalsIgnoreCase("en")) {
                clashText = "Day of " + dayZodiacName + "; Clashing with " + clashZodiacName;
            } else {
                clashText = dayZodiacName + "日沖" + clashZodiacName;
            }

            String chongShaText = LunarTextFormatter.chongShaText(context, lunar.getChongSha(), details.language);
            // The day's combined ganzhi element and its separate gan and zhi elements feed
            // lunarDayText below.
            String dayGanZhiElement = LunarTextFormatter.ganZhiElementName(context, lunar.getDayFiveElements().getGanZhiIndex(), details.language);
            String dayGanElement = LunarTextFormatter.elementName(context, lunar.getDayFiveElements().getGanElement(), details.language);
            String dayZhiElement = LunarTextFormatter.elementName(context, lunar.getDayFiveElements().getZhiElement(), details.language);
            LunarTextFormatter.ganZhiElementName(context, lunar.getMonthFiveElements().getGanZhiIndex(), details.language);
            LunarTextFormatter.ganZhiElementName(context, lunar.getYearFiveElements().getGanZhiIndex(), details.language);

            LunarTextFormatter.hourlyChongShaText(context, details.hourNames, lunar.getHourlyChongSha(), details.language);
            LunarTextFormatter.hourlyChongShaDetail(context, details.hourNames, lunar.getHourlyChongSha(), details.language);
            String[] hourNames = details.hourNames;
            List<FiveElements> hourlyFiveElements = lunar.getHourlyFiveElements();
            String fiveElementsLanguage = details.language;
            ArrayList hourlyElements = new ArrayList();
            for (int i = 0; i < hourlyFiveElements.size(); i++) {
                hourlyElements.add(LunarTextFormatter.ganZhiElementName(context, hourlyFiveElements.get(i).getGanZhiIndex(), fiveElementsLanguage));
            }
            StringBuilder hourlyElementsBuilder = new StringBuilder();
            for (int i = 0; i < hourlyElements.size(); i++) {
                hourlyElementsBuilder.append(hourNames[i] + " " + ((String) hourlyElements.get(i)) + "\n");
            }
            hourlyElementsBuilder.toString();
            int zhiShen = lunar.getZhiShen();
            String zhiShenLanguage = details.language;
            if (ChineseCalendarText.zhiShenLocalisation == null) {
                ChineseCalendarText.zhiShenLocalisation = new LocalisationSource(19);
            }
            // The day's zhiShen name, shown later in yiDetail.
            String zhiShenName = ChineseCalendarText.zhiShenLocalisation.getLocalizedName(context, zhiShen, zhiShenLanguage);
            String[] zhiShenHourNames = details.hourNames;
            List<Integer> hourlyZhiShen = lunar.getHourlyZhiShen();
            String hourlyZhiShenLanguage = details.language;
            StringBuilder hourlyZhiShenBuilder = new StringBuilder();
            for (int i = 0; i < hourlyZhiShen.size(); i++) {
                StringBuilder lineBuilder = new StringBuilder();
                lineBuilder.append(zhiShenHourNames[i]);
                lineBuilder.append(" ");
                int zhiShenIndex = hourlyZhiShen.get(i).intValue();
                if (ChineseCalendarText.zhiShenLocalisation == null) {
                    ChineseCalendarText.zhiShenLocalisation = new LocalisationSource(19);
                }
                lineBuilder.append(ChineseCalendarText.zhiShenLocalisation.getLocalizedName(context, zhiShenIndex, hourlyZhiShenLanguage));
                lineBuilder.append("\n");
                hourlyZhiShenBuilder.append(lineBuilder.toString());
            }
            hourlyZhiShenBuilder.toString();
            String[] jiXiongHourNames = details.hourNames;
            List<Boolean> hourlyJiXiong = lunar.getHourlyJiXiong();
            StringBuilder hourlyJiXiongBuilder = new StringBuilder();
            // Each line is an hour name, a space, then 吉 when the flag is true or 凶 when it is
            // false. The trim below removes only the last newline and outer spaces. An empty list
            // leaves an empty string, which the check before the regrouping skips.
            for (int i = 0; i < hourlyJiXiong.size(); i++) {
                StringBuilder lineBuilder = new StringBuilder();
                lineBuilder.append(jiXiongHourNames[i]);
                lineBuilder.append(" ");
                boolean lucky = hourlyJiXiong.get(i).booleanValue();
                lineBuilder.append(lucky ? "吉" : "凶");
                lineBuilder.append("\n");
                hourlyJiXiongBuilder.append(lineBuilder.toString());
            }
            String hourlyJiXiongText = hourlyJiXiongBuilder.toString().trim();
            // Kept for the vertical layout further down, where they are written as columns in the
            // order happiness, prosperity, wealth.
            String wealthDirection = LunarTextFormatter.directionName(context, lunar.getWealthDirection(), details.language);
            String happinessDirection = LunarTextFormatter.directionName(context, lunar.getHappinessDirection(), details.language);
            String prosperityDirection = LunarTextFormatter.directionName(context, lunar.getProsperityDirection(), details.language);
            LunarTextFormatter.hourlyDirectionText(context, details.hourNames, lunar.getHourlyWealthDirection(), details.language);
            LunarTextFormatter.hourlyDirectionText(context, details.hourNames, lunar.getHourlyHappinessDirection(), details.language);
            LunarTextFormatter.hourlyDirectionText(context, details.hourNames, lunar.getHourlyProsperityDirection(), details.language);
            // From here values go into presenter fields whose names differ from their content. The
            // lunar year number goes into yearGanZhiText, the Gregorian month names into
            // twentyEightStarText and twelveGodsText, and the weekdays into ganZhiText and
            // elementText.
            String lunarYear = String.valueOf(lunar.getYear());
            ObservableField<String> yearGanZhiText = details.yearGanZhiText;
            yearGanZhiText.set(lunarYear);
            details.twentyEightStarText.set(monthName);
            details.twelveGodsText.set(chineseMonthName);
            ObservableField<String> yearDetailText = details.yearDetailText;
            yearDetailText.set(yearOfZodiac + " " + lunarMonthLongName);
            details.yearSummary.set(yearSummaryText);
            details.monthDetailText.set(lunarMonthLongName + " " + lunarDayName);
            details.daySummary.set(lunarMonthLongName);
            details.hourSummary.set(lunarDayName);
            String dayOfMonthText = String.valueOf(lunar.getDay());
            details.solarTermSummary.set(dayOfMonthText);
            // yiText receives the same yearOfZodiac text that begins yearDetailText.
            details.yiText.set(yearOfZodiac);
            details.zodiacIcon.set(zodiacIcon);
            details.clashZodiacIcon.set(clashZodiacIcon);
            details.luckyZodiac1Icon.set(luckyZodiac1Icon);
            details.luckyZodiac2Icon.set(luckyZodiac2Icon);
            details.zodiacSummary.set(horoscopeName);
            // May be 0 when no matching horoscope drawable exists.
            details.iconRes.set(identifier);
            details.ganZhiText.set(weekday);
            details.elementText.set(chineseWeekday);
            details.lunarDateText.set(daySummaryText);
            String solarTermLanguage = details.language;
            StringBuilder solarTermBuilder = new StringBuilder();
            // Today is checked before Tomorrow, so a day flagged both shows Today. Otherwise a
            // term in the current lunar month shows only its lunar day, and a term in another
            // month shows month and day. solarTermLunarDate is read at indices 1 (month) and 2
            // (day), so it needs at least three entries.
            boolean isTodaySolarTerm = lunar.isTodaySolarTerm();
            boolean isTomorrowSolarTerm = lunar.isTomorrowSolarTerm();
            int[] solarTermLunarDate = lunar.getSolarTermLunarDate();
            int lunarMonth = lunar.getLunarMonth();
            if (isTodaySolarTerm) {
                solarTermBuilder.append(solarTermLanguage.equalsIgnoreCase("en") ? "Today\n" : "今天\n");
            } else if (isTomorrowSolarTerm) {
                solarTermBuilder.append(solarTermLanguage.equalsIgnoreCase("en") ? "Tomorrow\n" : "明天\n");
            } else if (solarTermLunarDate[1] == lunarMonth) {
                solarTermBuilder.append(LunarTextFormatter.lunarDayName(solarTermLanguage, solarTermLunarDate[2]) + "\n");
            } else {
                solarTermBuilder.append(LunarTextFormatter.lunarMonthName(solarTermLunarDate[1], 0, solarTermLanguage, true, false) + LunarTextFormatter.lunarDayName(solarTermLanguage, solarTermLunarDate[2]) + "\n");
            }
            // The localised term name follows the prefix on its own line.
            int solarTermId = lunar.getSolarTermId();
            if (ChineseCalendarText.solarTermLocalisation == null) {
                ChineseCalendarText.solarTermLocalisation = new LocalisationSource(12);
            }
            solarTermBuilder.append(ChineseCalendarText.solarTermLocalisation.getLocalizedName(context, solarTermId, solarTermLanguage));
            String solarTermLine = solarTermBuilder.toString();
            details.solarTermLine.set(solarTermLine);
            // Every branch above ends its prefix with a newline, so contains("\n") is true and the
            // flag is false after either set.
            details.singleLineFlag.set(!solarTermLine.contains("\n"));
            details.singleLineFlag.set(false);
            // Labels are looked up in labelTexts() by fixed index, in the presenter's language.
            String yearLabel = ChineseCalendarText.labelTexts().getLocalizedName(context, 38, details.language);
            details.yearText.set(yearLabel);
            // weekText and monthNameText show the jiShen and xiongShen texts through formatList,
            // or "-" when the list was empty.
            details.weekText.set(LunarTextFormatter.formatList(jiShenText));
            String monthLabel = ChineseCalendarText.labelTexts().getLocalizedName(context, 39, details.language);
            details.monthText.set(monthLabel);
            details.monthNameText.set(LunarTextFormatter.formatList(xiongShenText));
            String dayNameLabel = ChineseCalendarText.labelTexts().getLocalizedName(context, 40, details.language);
            details.dayNameText.set(dayNameLabel);
            String hourBranchLabel = ChineseCalendarText.labelTexts().getLocalizedName(context, 41, details.language);
            details.hourBranchText.set(hourBranchLabel);
            // An empty yi or ji list shows "-"; otherwise the names joined earlier are used.
            if (lunar.getYi().isEmpty()) {
                details.hourStemText.set("-");
            } else {
                details.hourStemText.set(yiNames);
            }
            if (lunar.getJi().isEmpty()) {
                details.solarTermDateText.set("-");
            } else {
                details.solarTermDateText.set(jiNames);
            }

            StringBuilder lunarMonthBuilder = new StringBuilder();
            // Five labels, at indices 0, 1, 22, 25 and 26, joined by newlines with none after the
            // last.
            lunarMonthBuilder.append(ChineseCalendarText.labelTexts().getLocalizedName(context, 0, details.language));
            lunarMonthBuilder.append("\n");
            lunarMonthBuilder.append(ChineseCalendarText.labelTexts().getLocalizedName(context, 1, details.language));
            lunarMonthBuilder.append("\n");
            lunarMonthBuilder.append(ChineseCalendarText.labelTexts().getLocalizedName(context, 22, details.language));
            lunarMonthBuilder.append("\n");
            lunarMonthBuilder.append(ChineseCalendarText.labelTexts().getLocalizedName(context, 25, details.language));
            lunarMonthBuilder.append("\n");
            String lunarMonthDetail = lunarMonthBuilder.append(ChineseCalendarText.labelTexts().getLocalizedName(context, 26, details.language)).toString();
            details.lunarMonthText.set(lunarMonthDetail);
            StringBuilder lunarDayBuilder = new StringBuilder();
            // Builds five lines: the first ganzhi character plus label 23 plus the gan element,
            // the second character plus label 23 plus the zhi element, the day's combined element,
            // the star name, and the twelve-gods name.
            lunarDayBuilder.append(details.lunarDetailText.charAt(0));
            lunarDayBuilder.append(ChineseCalendarText.labelTexts().getLocalizedName(context, 23, details.language));
            lunarDayBuilder.append(dayGanElement);
            lunarDayBuilder.append("\n");
            lunarDayBuilder.append(details.lunarDetailText.charAt(1));
            lunarDayBuilder.append(ChineseCalendarText.labelTexts().getLocalizedName(context, 23, details.language));
            lunarDayBuilder.append(dayZhiElement);
            lunarDayBuilder.append("\n");
            lunarDayBuilder.append(dayGanZhiElement);
            lunarDayBuilder.append("\n");
            // Every occurrence of 宿星 in the star name becomes two spaces.
            lunarDayBuilder.append(twentyEightStarName.replace("宿星", "  "));
            String lunarDayDetail = lunarDayBuilder.append("\n").append(twelveGodsName).toString();
            details.lunarDayText.set(lunarDayDetail);
            String subtitleLabel = ChineseCalendarText.labelTexts().getLocalizedName(context, 16, details.language);
            details.subtitleText.set(subtitleLabel);
            details.clashText.set(clashText);
            String titleLabel = ChineseCalendarText.labelTexts().getLocalizedName(context, 12, details.language);
            details.titleText.set(titleLabel);
            details.zhiElementText.set(chongShaText);
            String dayLabel = ChineseCalendarText.labelTexts().getLocalizedName(context, 19, details.language);
            details.dayText.set(dayLabel);
            // Year, month and day ganzhi names, then the first hour name, one per line, stored in
            // twelveGodsDetail.
            StringBuilder ganZhiBuilder = new StringBuilder();
            ganZhiBuilder.append(details.chineseDateText);
            ganZhiBuilder.append("\n");
            ganZhiBuilder.append(details.westernDateText);
            ganZhiBuilder.append("\n");
            ganZhiBuilder.append(details.lunarDetailText);
            ganZhiBuilder.append("\n");
            ganZhiBuilder.append(details.hourNames[0]);
            String ganZhiSummary = ganZhiBuilder.toString();
            details.twelveGodsDetail.set(ganZhiSummary);
            // Stays empty when there are no hourly flags.
            String jiXiongColumns = "";
            // Regroups the hourly lines into rows of their first, second and fourth characters.
            if (hourlyJiXiongText != null && !TextUtils.isEmpty(hourlyJiXiongText)) {
                // For lines "AB 吉" and "CD 凶" the rows are "A C", "B D" and "吉 凶". Index 3 holds
                // the flag only when each hour name is two characters; a shorter line throws
                // StringIndexOutOfBoundsException.
                StringBuilder firstChars = new StringBuilder();
                StringBuilder secondChars = new StringBuilder();
                StringBuilder fourthChars = new StringBuilder();
                String[] lines = hourlyJiXiongText.split("\n");
                for (int i = 0; i < lines.length; i++) {
                    firstChars.append(lines[i].charAt(0) + " ");
                    secondChars.append(lines[i].charAt(1) + " ");
                    fourthChars.append(lines[i].charAt(3) + " ");
                }
                String joined = firstChars.toString().trim() + "\n" + secondChars.toString().trim() + "\n" + fourthChars.toString().trim();
                jiXiongColumns = joined;
            }
            details.twentyEightDetailText.set(jiXiongColumns);
            String hourLabel = ChineseCalendarText.labelTexts().getLocalizedName(context, 20, details.language);
            details.hourText.set(hourLabel);
            details.yiDetail.set(zhiShenName);
            String zodiacLabel = ChineseCalendarText.labelTexts().getLocalizedName(context, 31, details.language);
            details.zodiacText.set(zodiacLabel);
            details.jiDetail.set(gongFangShouName);
            String fetusGodLabel = ChineseCalendarText.labelTexts().getLocalizedName(context, 34, details.language);
            details.fetusGodLabel.set(fetusGodLabel);
            details.chongDetail.set(fetusGodName);
            String solarTermLabel = ChineseCalendarText.labelTexts().getLocalizedName(context, 30, details.language);
            details.solarTermText.set(solarTermLabel);

            // Writes the three direction names vertically, one per column.
            StringBuilder directionColumns = new StringBuilder();
            // Each row takes the character at that position from each name, padded with a space
            // when a name is shorter. For "AB", "CDE" and "F" the rows are "ACF", "BD " and " E ".
            // Every row gets a newline, and the final trim drops the last newline and trailing
            // space, giving "ACF\nBD \n E".
            ArrayList directions = new ArrayList();
            directions.add(happinessDirection);
            directions.add(prosperityDirection);
            directions.add(wealthDirection);
            if (!directions.isEmpty()) {
                // If all three names are empty, maxLength stays 0 and pengzuDetail gets an empty
                // string.
                int maxLength = 0;
                for (int i = 0; i < directions.size(); i++) {
                    if (((String) directions.get(i)).length() > maxLength) {
                        maxLength = ((String) directions.get(i)).length();
                    }
                }
                ArrayList rows = new ArrayList();
                for (int i = 0; i < maxLength; i++) {
                    rows.add(new StringBuilder());
                }
                for (int row = 0; row < maxLength; row++) {
                    for (int column = 0; column < directions.size(); column++) {
                        if (((String) directions.get(column)).length() >= row + 1) {
                            ((StringBuilder) rows.get(row)).append(((String) directions.get(column)).charAt(row));
                        } else {
                            ((StringBuilder) rows.get(row)).append(" ");
                        }
                    }
                }
                StringBuilder rowsBuilder = new StringBuilder();
                for (int i = 0; i < maxLength; i++) {
                    rowsBuilder.append(((StringBuilder) rows.get(i)).toString());
                    // i never exceeds maxLength - 1 in this loop, so every row is followed by a
                    // newline.
                    if (i <= maxLength - 1) {
                        rowsBuilder.append("\n");
                    }
                }
                directionColumns.append(rowsBuilder.toString().trim());
            }
            details.pengzuDetail.set(directionColumns.toString());
            String monthGanZhiLabel = ChineseCalendarText.labelTexts().getLocalizedName(context, 37, details.language);
            details.monthGanZhiText.set(monthGanZhiLabel);
            details.shaDetail.set(dayGanZhiName);
            // The bookmark is rechecked and isDataLoaded set only after every presenter field is
            // filled.
            YunoLunarDisplayViewModel viewModel = model;
            // checkBookmark receives the original calendar, not the presenter's copy in the
            // calculation zone.
            viewModel.checkBookmark(calendar);
            viewModel.isDataLoaded.set(true);
            // The 200 ms timer is subscribed on the io scheduler, and its completion or error is
            // delivered on the main thread.
            Completable timer = Completable.timer(200L, TimeUnit.MILLISECONDS);
            // getClass only throws NullPointerException if prefs is null.
            viewModel.prefs.getClass();
            Completable scheduled = timer.subscribeOn(Schedulers.io());
            Scheduler subscriber = AndroidSchedulers.mainThread();
            // One handler object is both the completion action and the error consumer: completion
            // calls its run, an error its accept.
            YunoLunarErrorHandler errorHandler = new YunoLunarErrorHandler(viewModel);
            CallbackCompletableObserver observer = new CallbackCompletableObserver(errorHandler, errorHandler);

            // Subscribes directly; any failure other than a NullPointerException is reported and wrapped in one.
            try {
                // subscribe returns at once; the handler runs later on the main thread, after
                // loading has already been cleared at the end of this method.
                scheduled.observeOn(subscriber).subscribe(observer);
            } catch (NullPointerException npe) {
                // A NullPointerException is rethrown unchanged.
                throw npe;
            } catch (Throwable error) {
                // throwIfFatal rethrows fatal errors such as VirtualMachineError before they reach
                // the plugin handler.
                Exceptions.throwIfFatal(error);
                RxJavaPlugins.onError(error);
                NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                // The original error stays reachable through getCause.
                npe.initCause(error);
                throw npe;
            }

        }
        // This runs after both the empty and the filled result. Even after "No data", loading ends
        // and isDataLoaded is set.
        model.loading.set(false);
        model.isDataLoaded.set(true);
    }
}
