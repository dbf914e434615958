package ui.details;

import observable.ObservableString;

import checks.Preconditions;

import calendar.ChineseCalendarText;

import detailsview.DetailsView;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.velrobex.almanac.base.model.yunolunar.FiveElements;
import com.velrobex.almanac.base.model.yunolunar.YunoLunar;
import com.velrobex.almanac.ui.details.DetailsItem;
import com.velrobex.chineselunarcalendar.R;
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkActivity;
import com.velrobex.chineselunarcalendar.ui.home.HomeActivity;
import com.velrobex.chineselunarcalendar.ui.yunolunardisplay.YunoLunarDisplayViewModel;

import app.ui.callbacks.BookmarkCompanion;

import app.ui.lunardisplay.YunoLunarDisplayFragment;

import host.HostActivity;

import app.almanac.format.LunarTextFormatter;

import app.calendar.localisation.LocalisationSource;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds the observable fields bound to the lunar details screen and builds lists of DetailsItem
 * for the attached DetailsView. All display and navigation calls are skipped while view is null.
 */
public final class YunoLunarDetailsPresenter {

    /**
     * Every text lookup below goes through this context.
     */
    public final Context context;

    /**
     * Text fields start as empty strings, so bound views never read null before the first load.
     */
    public final ObservableString queryText = new ObservableString("");
    public final ObservableString titleText = new ObservableString("");
    public final ObservableString subtitleText = new ObservableString("");
    public final ObservableString yearText = new ObservableString("");
    public final ObservableString monthText = new ObservableString("");
    public final ObservableString dayText = new ObservableString("");
    public final ObservableString solarTermText = new ObservableString("");
    public final ObservableString hourText = new ObservableString("");
    public final ObservableString zodiacText = new ObservableString("");
    public final ObservableString lunarDateText = new ObservableString("");
    public final ObservableString gregorianDateText = new ObservableString("");
    public final ObservableString weekdayText = new ObservableString("");
    public final ObservableString noteText = new ObservableString("");
    public final ObservableString chongShaText = new ObservableString("");
    public final ObservableString hourlyChongShaText = new ObservableString("");
    /**
     * Icons show the info circle until a load sets them.
     */
    public final ObservableInt yearIconRes = new ObservableInt(R.drawable.info_circle);

    public final ObservableInt monthIconRes = new ObservableInt(R.drawable.info_circle);
    public final ObservableInt dayIconRes = new ObservableInt(R.drawable.info_circle);
    public final ObservableInt hourIconRes = new ObservableInt(R.drawable.info_circle);
    public final ObservableString yearTitleText = new ObservableString("");
    public final ObservableString monthTitleText = new ObservableString("");
    public final ObservableString yearSummary = new ObservableString("");
    public final ObservableString monthSummary = new ObservableString("");
    public final ObservableString daySummary = new ObservableString("");
    public final ObservableString hourSummary = new ObservableString("");
    public final ObservableString solarTermSummary = new ObservableString("");
    public final ObservableInt iconRes = new ObservableInt(R.drawable.info_circle);
    public final ObservableString yearElementText = new ObservableString("");
    public final ObservableString monthElementText = new ObservableString("");
    public final ObservableString dayElementText = new ObservableString("");
    public final ObservableString hourElementText = new ObservableString("");
    public final ObservableBoolean detailsVisible = new ObservableBoolean(true);
    /**
     * The constructor sets none of these. The load methods read language, secondLanguage,
     * isBilingual and lunar directly, so they must be assigned first.
     */
    public String language;
    public String secondLanguage;
    public boolean isBilingual;
    public Calendar calendar;
    public YunoLunar lunar;
    public String chineseDateText;
    public String westernDateText;
    public String lunarDetailText;
    public Locale locale;
    public Locale secondLocale;



    public final ObservableString yiText = new ObservableString("");
    public final ObservableString twelveGodsText = new ObservableString("");
    public final ObservableString twentyEightStarText = new ObservableString("");
    public final ObservableString zodiacSignText = new ObservableString("");

    public final ObservableString yearGanZhiText = new ObservableString("");

    public final ObservableString monthGanZhiText = new ObservableString("");
    public final ObservableString dayGanZhiText = new ObservableString("");
    public final ObservableString hourGanZhiText = new ObservableString("");
    public final ObservableString jiText = new ObservableString("");
    public final ObservableString yearDescriptionText = new ObservableString("");
    public final ObservableString monthDescriptionText = new ObservableString("");
    public final ObservableString dayDescriptionText = new ObservableString("");
    public final ObservableString hourDescriptionText = new ObservableString("");
    public final ObservableString starDescriptionText = new ObservableString("");
    public final ObservableString godDescriptionText = new ObservableString("");
    public final ObservableString yiDescriptionText = new ObservableString("");
    public final ObservableString jiDescriptionText = new ObservableString("");
    public final ObservableInt backgroundRes = new ObservableInt(2131230818);
    /**
     * Text colours start as black until set.
     */
    public final ObservableInt yearTextColor = new ObservableInt(android.R.color.black);
    public final ObservableInt monthTextColor = new ObservableInt(android.R.color.black);
    public final ObservableInt dayTextColor = new ObservableInt(android.R.color.black);
    public String[] hourNames;

    public DetailsView view;


    public YunoLunarDetailsPresenter(  Context context) {
        // Result is unused.
        new ObservableString("");
        this.context = context;
    }








    /**
     * Hands the calendar field to the view as it stands. Any change of date has to be made to
     * calendar before this runs.
     */
    public final void onToday() {
        // Each action does nothing while no view is attached.
        if (view != null) {
            view.showDate(calendar);
        }
    }

    public final void onResetDate() {
        if (view != null) {
            view.showDate(calendar);
        }
    }

    public final void onPreviousDay() {
        if (view != null) {
            view.showDate(calendar);
        }
    }

    public final void onNextDay() {
        if (view != null) {
            view.showDate(calendar);
        }
    }






    public final void loadYearInfo() {
        if (isBilingual) {
            // This uses getYearFiveElementsForZodiac rather than getYearFiveElements, and only its
            // gan element is shown.
            String ganZhi = LunarTextFormatter.ganZhiName( context, lunar.getYearGanZhiIndex(), secondLanguage);
            String zodiac =  ChineseCalendarText.zodiacTexts().getName( context, lunar.getZodiac(), secondLanguage);
            FiveElements yearElement = lunar.getYearFiveElementsForZodiac();
            String ganElement = LunarTextFormatter.elementName( context, yearElement.getGanElement(), secondLanguage);

            String yearInfo = LunarTextFormatter.yearSummary(ganZhi, ganElement, zodiac, secondLanguage);

            if (view != null) {
                // The second-language summary goes on its own line after the current yearSummary
                // value. In single-language mode, yearSummary is shown as it is.
                view.showYearInfo((String) yearSummary.value + "\n" + yearInfo);
            }
        } else {
            if (view != null) {
                view.showYearInfo((String) yearSummary.value);
            }
        }
    }

    /**
     * Builds the solar term sheet: a title, bilingual when enabled, then one item with the term
     * name and its dates, then one with its description.
     */
    public final void loadSolarTerm() {
        String title = ChineseCalendarText.labelTexts().getName( context, 18, language);
        if (isBilingual) {
            StringBuilder titleBuilder = ConfigAdapter.newBuilder(title, " ");
            title = ConfigAdapter.appendName(ChineseCalendarText.labelTexts(),  context, 18, secondLanguage, titleBuilder);
        }
        String subtitle = ChineseCalendarText.labelTexts().getDescription( context, 18, language);

        ArrayList<DetailsItem> details = new ArrayList<>();



        StringBuilder sb = new StringBuilder();
        // First line:
        int[] solarTermLunarDate = lunar.getSolarTermLunarDate();
        // Only elements 1 and 2 (lunar month and day) are read, so the array needs at least three
        // entries. English puts a space between the month and day names; other languages join them
        // directly.
        String month_lunar = language.equals("en") ? LunarTextFormatter.lunarMonthName(solarTermLunarDate[1], 0, language, true, false) + " " + LunarTextFormatter.lunarDayName(language, solarTermLunarDate[2]) :
                LunarTextFormatter.lunarMonthName(solarTermLunarDate[1], 0, language, true, false) + LunarTextFormatter.lunarDayName(language, solarTermLunarDate[2]);

        sb.append(month_lunar + " ");
        // Add solar date:
        String solarTermDate;

        // Parses the term date as day-month-year with dashes, in the default locale. If the text
        // does not match, the stack trace is printed and the current date is shown in its place
        // instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date date;
        try {
            date = sdf.parse(lunar.getSolarTermDate());
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        // FULL style in the primary locale spells out the weekday, month name, day and year. The
        // finished line is the lunar month and day, a space, then this long Gregorian date.
        DateFormat df = DateFormat.getDateInstance(DateFormat.FULL, locale);
        solarTermDate = df.format(date);
        sb.append(solarTermDate);


        if (ChineseCalendarText.solarTermTexts == null) {
            ChineseCalendarText.solarTermTexts = new LocalisationSource(12);
        }
        // The solar term name and its description use secondLanguage whether or not isBilingual is
        // set. The date text in parentheses uses language and locale.
        String bilingualSolarTerm = ChineseCalendarText.solarTermTexts.getName( context, lunar.getSolarTermId(), secondLanguage) + " (" + sb.toString() + ")";
        details.add(new DetailsItem(bilingualSolarTerm, 2, isWeekday(lunar)));

        if (ChineseCalendarText.solarTermTexts == null) {
            ChineseCalendarText.solarTermTexts = new LocalisationSource(12);
        }
        String solarTermChineseDetail = ChineseCalendarText.solarTermTexts.getDescription(context, lunar.getSolarTermId(), secondLanguage);
        details.add(new DetailsItem(solarTermChineseDetail, 2, isWeekday(lunar)));

        if (view != null) {
            view.showDetails(title, subtitle, details);
        }
    }



    public final void submitSearch() {
        if (view != null) {
            // queryText must hold a non-null string, or trim throws. The trimmed query may be
            // empty and is still passed on to search.
            String query = ((String) queryText.value).trim();
            view.getClass();
            Preconditions.checkParameterNotNull("s", query);
            // view.viewModel must be a YunoLunarDisplayViewModel whose navigator is a
            // YunoLunarDisplayFragment, or the cast throws. The null check stops here while the
            // navigator is still unset.
            YunoLunarDisplayViewModel yunoLunarDisplayViewModel = ((YunoLunarDisplayViewModel) view.viewModel);
            YunoLunarDisplayFragment fragment = (YunoLunarDisplayFragment) yunoLunarDisplayViewModel.navigator;
            Preconditions.checkNotNull(fragment);
            fragment.search(yunoLunarDisplayViewModel.selectedDate, query);
        }

    }

    public final void openHome() {
        if (view != null) {
            YunoLunarDisplayViewModel yunoLunarDisplayViewModel = ((YunoLunarDisplayViewModel) view.viewModel);
            YunoLunarDisplayFragment fragment = (YunoLunarDisplayFragment) yunoLunarDisplayViewModel.navigator;
            Preconditions.checkNotNull(fragment);
            // The fragment's host must be a HomeActivity, or this cast throws.
            HomeActivity activity = (HomeActivity) fragment.k();
            Preconditions.checkNotNull(activity);
            activity.showHome();
        }

    }

    public final void openCalendar() {
        if (view != null) {
            YunoLunarDisplayViewModel yunoLunarDisplayViewModel = ((YunoLunarDisplayViewModel) view.viewModel);
            YunoLunarDisplayFragment fragment = (YunoLunarDisplayFragment) yunoLunarDisplayViewModel.navigator;
            Preconditions.checkNotNull(fragment);
            HomeActivity activity = (HomeActivity) fragment.k();
            Preconditions.checkNotNull(activity);
            activity.showCalendar();
        }

    }

    public final void openBookmarks() {
        if (view != null) {
            YunoLunarDisplayViewModel yunoLunarDisplayViewModel = ((YunoLunarDisplayViewModel) view.viewModel);
            Object navigator = yunoLunarDisplayViewModel.navigator;
            Preconditions.checkNotNull(navigator);
            androidx.fragment.app.b_2 fragment = (YunoLunarDisplayFragment) navigator;
            BookmarkCompanion bookmarkCompanion = BookmarkActivity.Companion;
            HostActivity host = fragment.P();
            bookmarkCompanion.getClass();
            // The bookmark screen's result reaches the host with request code 5550, so a result
            // handler there has to check for that same value.
            host.startActivityForResult(new Intent(host, BookmarkActivity.class), 5550);

        }

    }

    /**
     * Day numbers 1 and 7 count as non-weekdays. Every other value, including out-of-range ones,
     * counts as a weekday.
     */
    public static boolean isWeekday(YunoLunar yunoLunar) {
        return yunoLunar.getDayOfWeek() != 1 && yunoLunar.getDayOfWeek() != 7;
    }

    public final void showDatePicker() {
        if (view != null) {
            YunoLunarDisplayViewModel yunoLunarDisplayViewModel = ((YunoLunarDisplayViewModel) view.viewModel);
            YunoLunarDisplayFragment fragment = (YunoLunarDisplayFragment) yunoLunarDisplayViewModel.navigator;
            Preconditions.checkNotNull(fragment);
            fragment.showDatePicker(yunoLunarDisplayViewModel.selectedDate);
        }
    }


    /**
     * Builds the day sheet. Each section is a label item followed by its content, all in the
     * primary language except the star description in bilingual mode.
     */
    public final void loadDayDetails() {

        String title = ChineseCalendarText.labelTexts().getName( context, 23, language);
        String yearLabel = ChineseCalendarText.labelTexts().getName( context, 43, language);
        String monthLabel = ChineseCalendarText.labelTexts().getName( context, 44, language);
        String dayLabel = ChineseCalendarText.labelTexts().getName( context, 45, language);
        String jam = ChineseCalendarText.labelTexts().getName( context, 46, language);

        StringBuilder jamString = new StringBuilder();
        // hourNames is read here without a null check. The constructor leaves it unset, so it must
        // be assigned before this runs.
        for (int i = 0; i < hourNames.length; i++) {
            // Each hour name needs at least two characters. Its first character goes with the gan
            // element and its second with the zhi element, each joined through the title label.
            // getHourlyFiveElements() needs an entry for every index of hourNames.
            jamString.append(hourNames[i] + ": " + hourNames[i].charAt(0) + title + LunarTextFormatter.elementName( context, lunar.getHourlyFiveElements().get(i).getGanElement(), language) + " " + hourNames[i].charAt(1) + title + LunarTextFormatter.elementName( context, lunar.getHourlyFiveElements().get(i).getZhiElement(), language) + "\n");
        }
        // trim drops the newline after the last hour.
        String jamTranslated = jamString.toString().trim();

        String dayGood = ChineseCalendarText.labelTexts().getName( context, 22, language);
        String timeGood = ChineseCalendarText.labelTexts().getName( context, 24, language);
        String monthGood = ChineseCalendarText.labelTexts().getName( context, 25, language);
        // The day, time and month labels are joined by single spaces, with a trailing space left
        // before the last label is appended.
        StringBuilder yearGoodBuilder = new StringBuilder().append(dayGood).append(" ").append(timeGood).append(" ").append(monthGood).append(" ");
        String yearGood = ConfigAdapter.appendName(ChineseCalendarText.labelTexts(),  context, 26, language, yearGoodBuilder);

        // Items are shown in the order they are added: good-day notes, year, month and day
        // elements, hourly elements, gan-zhi descriptions, the twenty-eight star, then the twelve
        // gods.
        ArrayList<DetailsItem> details = new ArrayList<>();

        // Day of:
        StringBuilder dayGoodString = new StringBuilder();
        dayGoodString.append(ChineseCalendarText.labelTexts().getDescription( context, 22, language) + "\n\n");
        // Adds exactly five entries, indices 0 to 4, each followed by a blank line. The trim below
        // removes the trailing pair of newlines.
        for (int i = 0; i < 5; i++) {
            // The shared text sources are created on first use. Repeating the check before each
            // read keeps every block working whatever order the load methods run in.
            if (ChineseCalendarText.dayGoodTexts == null) {
                ChineseCalendarText.dayGoodTexts = new LocalisationSource(2);
            }
            dayGoodString.append(ChineseCalendarText.dayGoodTexts.getDescription( context, i, language) + "\n\n");
        }
        String dayGoodTranslated = dayGoodString.toString().trim();

        details.add(new DetailsItem( ChineseCalendarText.labelTexts().getName( context, 22, language), dayGoodTranslated, 1, isWeekday(lunar)));

        // Year info
        String yearInfo = LunarTextFormatter.ganZhiName( context, lunar.getYearGanZhiIndex(), language) + yearLabel
                + ": " + LunarTextFormatter.ganName( context, lunar.getYearGanIndex(), language)
                + title
                + LunarTextFormatter.elementName( context, lunar.getYearFiveElements().getGanElement(), language)
                + " " + ChineseCalendarText.branchTexts().getName( context, lunar.getYearZhiIndex(), language)
                + title
                + LunarTextFormatter.elementName( context, lunar.getYearFiveElements().getZhiElement(), language);
        details.add(new DetailsItem(yearInfo, 3, isWeekday(lunar)));

        // Month info
        String monthInfo = LunarTextFormatter.ganZhiName( context, lunar.getMonthGanZhiIndex(), language) + monthLabel
                + ": " + LunarTextFormatter.ganName( context, lunar.getMonthGanIndex(), language)
                + title
                + LunarTextFormatter.elementName( context, lunar.getMonthFiveElements().getGanElement(), language)
                + " " + ChineseCalendarText.branchTexts().getName( context, lunar.getMonthZhiIndex(), language)
                + title
                + LunarTextFormatter.elementName( context, lunar.getMonthFiveElements().getZhiElement(), language);
        details.add(new DetailsItem(monthInfo, 3, isWeekday(lunar)));

        // Day info
        String dayInfo = LunarTextFormatter.ganZhiName( context, lunar.getDayGanZhiIndex(), language) + dayLabel
                + ": " + LunarTextFormatter.ganName( context, lunar.getDayGanIndex(), language)
                + title
                + LunarTextFormatter.elementName( context, lunar.getDayFiveElements().getGanElement(), language)
                + " " + ChineseCalendarText.branchTexts().getName( context, lunar.getDayZhiIndex(), language)
                + title
                + LunarTextFormatter.elementName( context, lunar.getDayFiveElements().getZhiElement(), language);
        details.add(new DetailsItem(dayInfo, 3, isWeekday(lunar)));

        // Hourly five elements
        details.add(new DetailsItem(jam, 2, isWeekday(lunar)));
        details.add(new DetailsItem(jamTranslated, 3, isWeekday(lunar)));

        String daySubtitle = ChineseCalendarText.labelTexts().getName( context, 24, language);
        String detail = ChineseCalendarText.labelTexts().getDescription( context, 24, language);
        details.add(new DetailsItem(daySubtitle, detail, 1, isWeekday(lunar)));

        // Year, month and day gan-zhi descriptions
        String yearGanZhi = LunarTextFormatter.ganZhiName( context, lunar.getYearGanZhiIndex(), language) + yearLabel
                + ": " + LunarTextFormatter.ganZhiDescription( context, lunar.getYearGanZhiIndex(), language);
        if (ChineseCalendarText.ganZhiTexts == null) {
            ChineseCalendarText.ganZhiTexts = new LocalisationSource(3);
        }
        String yearGanZhiDetail = ChineseCalendarText.ganZhiTexts.getDescription( context, lunar.getYearGanZhiIndex(), language);
        details.add(new DetailsItem(yearGanZhi, yearGanZhiDetail, 3, isWeekday(lunar)));

        String monthGanZhi = LunarTextFormatter.ganZhiName( context, lunar.getMonthGanZhiIndex(), language) + monthLabel
                + ": " + LunarTextFormatter.ganZhiDescription( context, lunar.getMonthGanZhiIndex(), language);
        if (ChineseCalendarText.ganZhiTexts == null) {
            ChineseCalendarText.ganZhiTexts = new LocalisationSource(3);
        }
        String monthGanZhiDetail = ChineseCalendarText.ganZhiTexts.getDescription( context, lunar.getMonthGanZhiIndex(), language);
        details.add(new DetailsItem(monthGanZhi, monthGanZhiDetail, 3, isWeekday(lunar)));

        String dayGanZhi = LunarTextFormatter.ganZhiName( context, lunar.getDayGanZhiIndex(), language) + dayLabel
                + ": " + LunarTextFormatter.ganZhiDescription( context, lunar.getDayGanZhiIndex(), language);
        if (ChineseCalendarText.ganZhiTexts == null) {
            ChineseCalendarText.ganZhiTexts = new LocalisationSource(3);
        }
        String dayGanZhiDetail = ChineseCalendarText.ganZhiTexts.getDescription( context, lunar.getDayGanZhiIndex(), language);
        details.add(new DetailsItem(dayGanZhi, dayGanZhiDetail, 3, isWeekday(lunar)));

        String monthSubtitle = ChineseCalendarText.labelTexts().getName( context, 25, language);
        String monthDetail = ChineseCalendarText.labelTexts().getDescription( context, 25, language);
        details.add(new DetailsItem(monthSubtitle, monthDetail, 1, isWeekday(lunar)));

        if (isBilingual) {
            if (ChineseCalendarText.twentyEightStarTexts == null) {
                ChineseCalendarText.twentyEightStarTexts = new LocalisationSource(13);
            }
            // The bilingual star title gives both names joined by " - ", but its description comes
            // only from secondLanguage.
            String twentyEightStarBilingual = ChineseCalendarText.twentyEightStarTexts.getName( context, lunar.getTwentyEightStar(), language)
                    + " - " + ChineseCalendarText.twentyEightStarTexts.getName( context, lunar.getTwentyEightStar(), secondLanguage);
            String twentyEightStarBilingualDetail = ChineseCalendarText.twentyEightStarTexts.getDescription( context, lunar.getTwentyEightStar(), secondLanguage);
            details.add(new DetailsItem(twentyEightStarBilingual, twentyEightStarBilingualDetail, 3, isWeekday(lunar)));
        } else {
            if (ChineseCalendarText.twentyEightStarTexts == null) {
                ChineseCalendarText.twentyEightStarTexts = new LocalisationSource(13);
            }
            String title_28 = ChineseCalendarText.twentyEightStarTexts.getName( context, lunar.getTwentyEightStar(), language);
            String detail_28 = ChineseCalendarText.twentyEightStarTexts.getDescription( context, lunar.getTwentyEightStar(), language);
            details.add(new DetailsItem(title_28, detail_28, 3, isWeekday(lunar)));
        }
        String daySubtitle2 = ChineseCalendarText.labelTexts().getName( context, 27, language);
        String detail2 = ChineseCalendarText.labelTexts().getDescription( context, 27, language);
        details.add(new DetailsItem(daySubtitle2, detail2, 1, isWeekday(lunar)));
        if (ChineseCalendarText.twelveGodsTexts == null) {
            ChineseCalendarText.twelveGodsTexts = new LocalisationSource(15);
        }
        String title34 = ChineseCalendarText.twelveGodsTexts.getName( context, lunar.getTwelveGods(), language);
        String detail34 = ChineseCalendarText.twelveGodsTexts.getDescription( context, lunar.getTwelveGods(), language);
        details.add(new DetailsItem(title34, detail34, 3, isWeekday(lunar)));

        if (view != null) {
            view.showDayDetails(yearGood, details);
        }
    }

    /**
     * Builds the Yi sheet. In bilingual mode, each title holds the primary name, a space, then the
     * second-language name.
     */
    public final void loadYi() {
        if (isBilingual) {
            StringBuilder titleBuilder = new StringBuilder().append(ChineseCalendarText.labelTexts().getName( context, 40, language)).append(" ");
            String title = ConfigAdapter.appendName(ChineseCalendarText.labelTexts(),  context, 40, secondLanguage, titleBuilder);
            String subtitle = ChineseCalendarText.labelTexts().getDescription( context, 40, language);
            ArrayList<DetailsItem> details = new ArrayList<>();
            // Each Yi entry adds two items, a name and its description, so the list holds twice as
            // many items as getYi() returns. An empty list still shows the title and subtitle. The
            // description stays in the primary language even in bilingual mode.
            for (int i = 0; i < lunar.getYi().size(); i++) {
                String chineseWord = LunarTextFormatter.yiName( context, lunar.getYi().get(i), language);
                String translation = LunarTextFormatter.yiName( context, lunar.getYi().get(i), secondLanguage);
                String combinedTitle = chineseWord + " " + translation;

                details.add(new DetailsItem(combinedTitle, 2, isWeekday(lunar)));
                details.add(new DetailsItem(LunarTextFormatter.yiDescription( context, lunar.getYi().get(i), language), 3, isWeekday(lunar)));
            }

            if (view != null) {
                view.showDetails(title, subtitle, details);
            }
        } else {
            String title = ChineseCalendarText.labelTexts().getName( context, 40, language);
            String subtitle = ChineseCalendarText.labelTexts().getDescription( context, 40, language);
            ArrayList<DetailsItem> details = new ArrayList<>();
            for (int i = 0; i < lunar.getYi().size(); i++) {
                details.add(new DetailsItem(LunarTextFormatter.yiName( context, lunar.getYi().get(i), language), 2, isWeekday(lunar)));
                details.add(new DetailsItem(LunarTextFormatter.yiDescription( context, lunar.getYi().get(i), language), 3, isWeekday(lunar)));
            }
            if (view != null) {
                view.showDetails(title, subtitle, details);
            }
        }
    }
    /**
     * Builds the chong-sha sheet. The bilingual title puts both languages together; otherwise the
     * primary-language title is used alone.
     */
    public final void loadDetails() {
        String chineseTitle = ChineseCalendarText.labelTexts().getName( context, 16, language);

        if (isBilingual) {
            StringBuilder titleBuilder = ConfigAdapter.newBuilder(chineseTitle, " ");
            String englishTitle = ConfigAdapter.appendName(ChineseCalendarText.labelTexts(),  context, 16, secondLanguage, titleBuilder);
            String gregorianTitle = ChineseCalendarText.labelTexts().getDescription( context, 16, language);
            ArrayList<DetailsItem> items = new ArrayList<>();
            // The bilingual chong-sha item gives the primary text, a newline, then the
            // second-language text.
            String chongs = LunarTextFormatter.chongShaText( context, lunar.getChongSha(), language) + "\n" + LunarTextFormatter.chongShaText( context, lunar.getChongSha(), secondLanguage);
            items.add(new DetailsItem(chongs, 2, isWeekday(lunar)));
            StringBuilder jamBuilder = new StringBuilder().append(ChineseCalendarText.labelTexts().getName( context, 46, language));
            // The hour heading and the hourly list use the primary language in both modes.
            String jam = ConfigAdapter.appendName(ChineseCalendarText.labelTexts(),  context, 13, language, jamBuilder);
            items.add(new DetailsItem(jam, 2, isWeekday(lunar)));
            String hours = LunarTextFormatter.hourlyChongShaText( context, hourNames, lunar.getHourlyChongSha(), language);
            items.add(new DetailsItem(hours, 3, isWeekday(lunar)));

            if (view != null) {
                view.showDetails(englishTitle, gregorianTitle, items);
            }
        } else {
            String gregorianTitle = ChineseCalendarText.labelTexts().getDescription( context, 16, language);
            ArrayList<DetailsItem> items = new ArrayList<>();

            String chongs = LunarTextFormatter.chongShaText( context, lunar.getChongSha(), language);
            items.add(new DetailsItem(chongs, 2, isWeekday(lunar)));
            StringBuilder jamBuilder = new StringBuilder().append(ChineseCalendarText.labelTexts().getName( context, 46, language));
            String jam = ConfigAdapter.appendName(ChineseCalendarText.labelTexts(),  context, 13, language, jamBuilder);
            items.add(new DetailsItem(jam, 2, isWeekday(lunar)));
            String hours = LunarTextFormatter.hourlyChongShaText( context, hourNames, lunar.getHourlyChongSha(), language);
            items.add(new DetailsItem(hours, 3, isWeekday(lunar)));


            if (view != null) {
                view.showDetails(chineseTitle, gregorianTitle, items);
            }
        }
    }



}
