/*
 * Turns one YunoLunar day into localised text for a details screen and forwards the navigation
 * actions that screen offers. The caller fills the public state fields first: context in the
 * constructor, then language, secondLanguage, isBilingual, lunar, locale, hourNames and view. Each
 * load method reads lunar and builds title, subtitle and DetailsItem lists from
 * ChineseCalendarText localisation sources and LunarTextFormatter, then hands them to view. The
 * navigation methods reach the hosting fragment through view.viewModel.tag and cast it to
 * YunoLunarDisplayFragment. Every view call is skipped when view is null, but lunar, hourNames and
 * the language fields are used without null checks.
 */
package ui.details;

import androidx.databinding.ObservableField;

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

import androidx.fragment.app.FragmentActivity;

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
 * Holds two kinds of state: Observable fields that bound layouts read and that other code fills,
 * and plain public fields that the load methods below read at call time.
 */
public final class YunoLunarDetailsPresenter {

    /**
     * Passed to every localisation lookup and formatter call. Without it no label, name or
     * description can be resolved.
     */
    public final Context context;

    /**
     * Read by submitSearch, which trims it before searching. Starting from an empty string means
     * get() returns "" rather than null until the binding writes to it.
     */
    public final ObservableField<String> queryText = new ObservableField<>("");
    public final ObservableField<String> titleText = new ObservableField<>("");
    public final ObservableField<String> subtitleText = new ObservableField<>("");
    public final ObservableField<String> yearText = new ObservableField<>("");
    public final ObservableField<String> monthText = new ObservableField<>("");
    public final ObservableField<String> dayText = new ObservableField<>("");
    public final ObservableField<String> solarTermText = new ObservableField<>("");
    public final ObservableField<String> hourText = new ObservableField<>("");
    public final ObservableField<String> zodiacText = new ObservableField<>("");
    public final ObservableField<String> lunarDateText = new ObservableField<>("");
    public final ObservableField<String> gregorianDateText = new ObservableField<>("");
    public final ObservableField<String> weekdayText = new ObservableField<>("");
    public final ObservableField<String> noteText = new ObservableField<>("");
    public final ObservableField<String> chongShaText = new ObservableField<>("");
    public final ObservableField<String> hourlyChongShaText = new ObservableField<>("");
    /**
     * Each icon field starts on info_circle, so a layout shows that drawable until something sets
     * a real icon.
     */
    public final ObservableInt yearIconRes = new ObservableInt(R.drawable.info_circle);

    public final ObservableInt monthIconRes = new ObservableInt(R.drawable.info_circle);
    public final ObservableInt dayIconRes = new ObservableInt(R.drawable.info_circle);
    public final ObservableInt hourIconRes = new ObservableInt(R.drawable.info_circle);
    public final ObservableField<String> yearTitleText = new ObservableField<>("");
    public final ObservableField<String> monthTitleText = new ObservableField<>("");
    /**
     * loadYearInfo shows this text as it stands. In bilingual mode it becomes the first line, with
     * the second-language summary appended after a newline.
     */
    public final ObservableField<String> yearSummary = new ObservableField<>("");
    public final ObservableField<String> monthSummary = new ObservableField<>("");
    public final ObservableField<String> daySummary = new ObservableField<>("");
    public final ObservableField<String> hourSummary = new ObservableField<>("");
    public final ObservableField<String> solarTermSummary = new ObservableField<>("");
    public final ObservableInt iconRes = new ObservableInt(R.drawable.info_circle);
    public final ObservableField<String> yearElementText = new ObservableField<>("");
    public final ObservableField<String> monthElementText = new ObservableField<>("");
    public final ObservableField<String> dayElementText = new ObservableField<>("");
    public final ObservableField<String> hourElementText = new ObservableField<>("");
    public final ObservableBoolean detailsVisible = new ObservableBoolean(true);
    /**
     * Primary language code, passed to every lookup. loadSolarTerm compares it with "en" to decide
     * whether the month and day names get a space between them.
     */
    public String language;
    /**
     * Read only on the isBilingual branches, and in loadSolarTerm's solar-term name and
     * description.
     */
    public String secondLanguage;
    /**
     * Selects the bilingual branch in loadYearInfo, loadSolarTerm, loadYi, loadDetails and the
     * star section of loadDayDetails.
     */
    public boolean isBilingual;
    /**
     * The four date-navigation handlers pass this object to view.showDate exactly as it is. They
     * never move it, so the view gets whatever date the field holds at the time of the call.
     */
    public Calendar calendar;
    /**
     * Source of every value the load methods show. It must be set before any of them runs, except
     * loadYearInfo when isBilingual is false.
     */
    public YunoLunar lunar;
    public String chineseDateText;
    public String westernDateText;
    public String lunarDetailText;
    /**
     * Locale for the full-style solar-term date in loadSolarTerm. secondLocale below is not read
     * anywhere in this class.
     */
    public Locale locale;
    public Locale secondLocale;



    public final ObservableField<String> yiText = new ObservableField<>("");
    public final ObservableField<String> twelveGodsText = new ObservableField<>("");
    public final ObservableField<String> twentyEightStarText = new ObservableField<>("");
    public final ObservableField<String> zodiacSignText = new ObservableField<>("");

    public final ObservableField<String> yearGanZhiText = new ObservableField<>("");

    public final ObservableField<String> monthGanZhiText = new ObservableField<>("");
    public final ObservableField<String> dayGanZhiText = new ObservableField<>("");
    public final ObservableField<String> hourGanZhiText = new ObservableField<>("");
    public final ObservableField<String> jiText = new ObservableField<>("");
    public final ObservableField<String> yearDescriptionText = new ObservableField<>("");
    public final ObservableField<String> monthDescriptionText = new ObservableField<>("");
    public final ObservableField<String> dayDescriptionText = new ObservableField<>("");
    public final ObservableField<String> hourDescriptionText = new ObservableField<>("");
    public final ObservableField<String> starDescriptionText = new ObservableField<>("");
    public final ObservableField<String> godDescriptionText = new ObservableField<>("");
    public final ObservableField<String> yiDescriptionText = new ObservableField<>("");
    public final ObservableField<String> jiDescriptionText = new ObservableField<>("");
    public final ObservableInt backgroundRes = new ObservableInt(2131230818);
    public final ObservableInt yearTextColor = new ObservableInt(android.R.color.black);
    public final ObservableInt monthTextColor = new ObservableInt(android.R.color.black);
    public final ObservableInt dayTextColor = new ObservableInt(android.R.color.black);
    /**
     * Hour labels used by loadDayDetails and loadDetails. loadDayDetails reads charAt(0) and
     * charAt(1) of each entry, so every name needs at least two characters. Its length also drives
     * the loop that indexes lunar.getHourlyFiveElements().
     */
    public String[] hourNames;

    /**
     * Target of every show... call. While it is null, the load methods still build their text and
     * then drop it, and the navigation methods do nothing.
     */
    public DetailsView view;

    /**
     * Day-page fields the updater fills (YunoLunarUpdater) and layout_yuno_lunar_display shows.
     */
    public final ObservableField<String> chongDetail = new ObservableField<>("");
    public final ObservableField<String> solarTermLine = new ObservableField<>("");
    public final ObservableField<String> dayNameText = new ObservableField<>("");
    public final ObservableField<String> elementText = new ObservableField<>("");
    public final ObservableField<String> fetusGodLabel = new ObservableField<>("");
    public final ObservableField<String> clashText = new ObservableField<>("");
    public final ObservableField<String> ganZhiText = new ObservableField<>("");
    public final ObservableField<String> hourBranchText = new ObservableField<>("");
    public final ObservableField<String> hourStemText = new ObservableField<>("");
    public final ObservableField<String> jiDetail = new ObservableField<>("");
    public final ObservableField<String> lunarDayText = new ObservableField<>("");
    public final ObservableField<String> lunarMonthText = new ObservableField<>("");
    public final ObservableField<String> monthDetailText = new ObservableField<>("");
    public final ObservableField<String> monthNameText = new ObservableField<>("");
    public final ObservableField<String> pengzuDetail = new ObservableField<>("");
    public final ObservableField<String> shaDetail = new ObservableField<>("");
    public final ObservableField<String> solarTermDateText = new ObservableField<>("");
    public final ObservableField<String> twelveGodsDetail = new ObservableField<>("");
    public final ObservableField<String> twentyEightDetailText = new ObservableField<>("");
    public final ObservableField<String> weekText = new ObservableField<>("");
    public final ObservableField<String> yearDetailText = new ObservableField<>("");
    public final ObservableField<String> yiDetail = new ObservableField<>("");
    public final ObservableField<String> zhiElementText = new ObservableField<>("");
    public final ObservableField<String> zodiacSummary = new ObservableField<>("");
    public final ObservableInt zodiacIcon = new ObservableInt(R.drawable.info_circle);
    public final ObservableInt clashZodiacIcon = new ObservableInt(R.drawable.info_circle);
    public final ObservableInt luckyZodiac1Icon = new ObservableInt(R.drawable.info_circle);
    public final ObservableInt luckyZodiac2Icon = new ObservableInt(R.drawable.info_circle);
    /** Weekday (green) or weekend (red) page background, text colours and background colour. */
    public final ObservableInt iconResPrimary = new ObservableInt(2131230818);
    public final ObservableInt textColor = new ObservableInt(2131099926);
    public final ObservableInt textColorSecondary = new ObservableInt(2131099926);
    public final ObservableInt backgroundColor = new ObservableInt(2131099929);
    public final ObservableBoolean singleLineFlag = new ObservableBoolean(false);


    /**
     * Stores only the context. All other state is assigned through the public fields after
     * construction.
     */
    public YunoLunarDetailsPresenter(  Context context) {
        // Result is unused.
        new ObservableField<>("");
        this.context = context;
    }








    /**
     * Like onResetDate, onPreviousDay and onNextDay below, this hands the current calendar to the
     * view unchanged.
     */
    public final void onToday() {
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






    /**
     * In single-language mode this shows yearSummary alone. In bilingual mode it appends a second
     * line built from the year's gan-zhi name, zodiac and gan element, all in secondLanguage.
     */
    public final void loadYearInfo() {
        if (isBilingual) {
            String ganZhi = LunarTextFormatter.ganZhiName( context, lunar.getYearGanZhiIndex(), secondLanguage);
            String zodiac =  ChineseCalendarText.zodiacLocalisation().getLocalizedName( context, lunar.getZodiac(), secondLanguage);
            // Uses the zodiac-based five-elements pair, not getYearFiveElements as loadDayDetails
            // does. Only its gan element reaches the summary.
            FiveElements yearElement = lunar.getYearFiveElementsForZodiac();
            String ganElement = LunarTextFormatter.elementName( context, yearElement.getGanElement(), secondLanguage);

            String yearInfo = LunarTextFormatter.yearSummary(ganZhi, ganElement, zodiac, secondLanguage);

            if (view != null) {
                // If yearSummary holds "S", the view receives "S\n" followed by the formatted
                // second-language summary.
                view.showYearInfo(yearSummary.get() + "\n" + yearInfo);
            }
        } else {
            if (view != null) {
                view.showYearInfo(yearSummary.get());
            }
        }
    }

    /**
     * Builds a two-item page: the solar-term name with its lunar and Gregorian dates in
     * parentheses, then the solar-term description. Label index 18 provides the title and, in the
     * primary language only, the subtitle.
     */
    public final void loadSolarTerm() {
        String title = ChineseCalendarText.labelTexts().getLocalizedName( context, 18, language);
        if (isBilingual) {
            // In bilingual mode the title becomes "<primary> <secondary>", joined by one space.
            StringBuilder titleBuilder = new StringBuilder().append(title).append(" ");
            title = titleBuilder.append(ChineseCalendarText.labelTexts().getLocalizedName(context, 18, secondLanguage)).toString();
        }
        String subtitle = ChineseCalendarText.labelTexts().getDescription( context, 18, language);

        ArrayList<DetailsItem> details = new ArrayList<>();



        StringBuilder sb = new StringBuilder();
        // First line:
        int[] solarTermLunarDate = lunar.getSolarTermLunarDate();
        // getSolarTermLunarDate is read at index 1 for the month and index 2 for the day. English
        // puts a space between the month and day names; every other language joins them directly.
        String month_lunar = language.equals("en") ? LunarTextFormatter.lunarMonthName(solarTermLunarDate[1], 0, language, true, false) + " " + LunarTextFormatter.lunarDayName(language, solarTermLunarDate[2]) :
                LunarTextFormatter.lunarMonthName(solarTermLunarDate[1], 0, language, true, false) + LunarTextFormatter.lunarDayName(language, solarTermLunarDate[2]);

        sb.append(month_lunar + " ");
        // Add solar date:
        String solarTermDate;

        // Expects the solar-term date as two-digit day, two-digit month and four-digit year
        // separated by hyphens. It is parsed in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date date;
        try {
            date = sdf.parse(lunar.getSolarTermDate());
        } catch (ParseException e) {
            e.printStackTrace();
            // If parsing fails, the stack trace is printed and the current time is used, so the
            // page shows today's Gregorian date instead of throwing.
            date = new Date();
        }
        // FULL style in locale includes the weekday name, so the Gregorian part reads as a
        // complete spelled-out date.
        DateFormat df = DateFormat.getDateInstance(DateFormat.FULL, locale);
        solarTermDate = df.format(date);
        sb.append(solarTermDate);


        // Creates the shared static source on first use. After that, every instance of this class
        // reuses the same object.
        if (ChineseCalendarText.solarTermLocalisation == null) {
            ChineseCalendarText.solarTermLocalisation = new LocalisationSource(12);
        }
        // The solar term name and its description use secondLanguage when isBilingual is set and
        // language otherwise. The date text in parentheses uses language and locale.
        String bilingualSolarTerm = ChineseCalendarText.solarTermLocalisation.getLocalizedName( context, lunar.getSolarTermId(), isBilingual ? secondLanguage : language) + " (" + sb.toString() + ")";
        // The final string is "<term name> (<lunar month/day> <full Gregorian date>)". The name's
        // language can differ from the date's language, as the comment above explains.
        details.add(new DetailsItem(bilingualSolarTerm, 2, isWeekday(lunar)));

        if (ChineseCalendarText.solarTermLocalisation == null) {
            ChineseCalendarText.solarTermLocalisation = new LocalisationSource(12);
        }
        String solarTermChineseDetail = ChineseCalendarText.solarTermLocalisation.getDescription(context, lunar.getSolarTermId(), isBilingual ? secondLanguage : language);
        details.add(new DetailsItem(solarTermChineseDetail, 2, isWeekday(lunar)));

        if (view != null) {
            view.showDetails(title, subtitle, details);
        }
    }



    /**
     * Trims the bound query and asks the hosting fragment to search it against the view model's
     * selectedDate. The cast of view.viewModel, and of its tag to YunoLunarDisplayFragment, throws
     * ClassCastException if either holds another type.
     */
    public final void submitSearch() {
        if (view != null) {
            String query = queryText.get().trim();
            view.getClass();
            Preconditions.checkParameterNotNull("s", query);
            YunoLunarDisplayViewModel yunoLunarDisplayViewModel = ((YunoLunarDisplayViewModel) view.viewModel);
            YunoLunarDisplayFragment fragment = (YunoLunarDisplayFragment) yunoLunarDisplayViewModel.tag;
            // Fails here, before the search, if the view model has no tag set.
            Preconditions.checkNotNull(fragment);
            fragment.search(yunoLunarDisplayViewModel.selectedDate, query);
        }

    }

    /**
     * Reaches the activity through the fragment stored in the view model's tag. That activity must
     * be a HomeActivity, or the cast throws.
     */
    public final void openHome() {
        if (view != null) {
            YunoLunarDisplayViewModel yunoLunarDisplayViewModel = ((YunoLunarDisplayViewModel) view.viewModel);
            YunoLunarDisplayFragment fragment = (YunoLunarDisplayFragment) yunoLunarDisplayViewModel.tag;
            Preconditions.checkNotNull(fragment);
            HomeActivity activity = (HomeActivity) fragment.getActivity();
            Preconditions.checkNotNull(activity);
            // Runs only after both the fragment and the activity pass their null checks.
            activity.showHome();
        }

    }

    /**
     * Same path as openHome, but ends in showCalendar on the activity.
     */
    public final void openCalendar() {
        if (view != null) {
            YunoLunarDisplayViewModel yunoLunarDisplayViewModel = ((YunoLunarDisplayViewModel) view.viewModel);
            YunoLunarDisplayFragment fragment = (YunoLunarDisplayFragment) yunoLunarDisplayViewModel.tag;
            Preconditions.checkNotNull(fragment);
            HomeActivity activity = (HomeActivity) fragment.getActivity();
            Preconditions.checkNotNull(activity);
            activity.showCalendar();
        }

    }

    /**
     * Opens the bookmark screen from the fragment's host activity. requireActivity throws
     * IllegalStateException when the fragment is not attached.
     */
    public final void openBookmarks() {
        if (view != null) {
            YunoLunarDisplayViewModel yunoLunarDisplayViewModel = ((YunoLunarDisplayViewModel) view.viewModel);
            Object navigator = yunoLunarDisplayViewModel.tag;
            Preconditions.checkNotNull(navigator);
            androidx.fragment.app.Fragment fragment = (YunoLunarDisplayFragment) navigator;
            BookmarkCompanion bookmarkCompanion = BookmarkActivity.Companion;
            FragmentActivity host = fragment.requireActivity();
            bookmarkCompanion.getClass();
            // Started for a result, so the outcome returns to the host activity's onActivityResult
            // with request code 5550.
            host.startActivityForResult(new Intent(host, BookmarkActivity.class), 5550);

        }

    }

    /**
     * Returns false when getDayOfWeek is 1 or 7 and true otherwise. For example, 4 gives true and
     * 7 gives false. The load methods pass this flag to every DetailsItem they create.
     */
    public static boolean isWeekday(YunoLunar yunoLunar) {
        return yunoLunar.getDayOfWeek() != 1 && yunoLunar.getDayOfWeek() != 7;
    }

    /**
     * Opens the fragment's date picker starting on the view model's selectedDate. The same
     * tag-to-fragment cast rules apply as in submitSearch.
     */
    public final void showDatePicker() {
        if (view != null) {
            YunoLunarDisplayViewModel yunoLunarDisplayViewModel = ((YunoLunarDisplayViewModel) view.viewModel);
            YunoLunarDisplayFragment fragment = (YunoLunarDisplayFragment) yunoLunarDisplayViewModel.tag;
            Preconditions.checkNotNull(fragment);
            fragment.showDatePicker(yunoLunarDisplayViewModel.selectedDate);
        }
    }


    /**
     * Builds the long day page: a "day of" section, the year, month and day pillars with their
     * elements, the hourly elements, the gan-zhi descriptions, the 28-star entry and the
     * twelve-gods entry. These are sent with a combined heading to view.showDayDetails. Every
     * lookup uses the primary language, except the bilingual star line.
     */
    public final void loadDayDetails() {

        // Label 23 is used here as a joiner between each character and its element in the hour and
        // pillar lines, not as a page title.
        String title = ChineseCalendarText.labelTexts().getLocalizedName( context, 23, language);
        String yearLabel = ChineseCalendarText.labelTexts().getLocalizedName( context, 43, language);
        String monthLabel = ChineseCalendarText.labelTexts().getLocalizedName( context, 44, language);
        String dayLabel = ChineseCalendarText.labelTexts().getLocalizedName( context, 45, language);
        String jam = ChineseCalendarText.labelTexts().getLocalizedName( context, 46, language);

        StringBuilder jamString = new StringBuilder();
        for (int i = 0; i < hourNames.length; i++) {
            // For a name "XY" the line reads "XY: X<joiner><gan element> Y<joiner><zhi element>".
            // The element pair comes from position i of getHourlyFiveElements.
            jamString.append(hourNames[i] + ": " + hourNames[i].charAt(0) + title + LunarTextFormatter.elementName( context, lunar.getHourlyFiveElements().get(i).getGanElement(), language) + " " + hourNames[i].charAt(1) + title + LunarTextFormatter.elementName( context, lunar.getHourlyFiveElements().get(i).getZhiElement(), language) + "\n");
        }
        // trim removes the newline after the last hour so the block does not end in a blank line.
        String jamTranslated = jamString.toString().trim();

        String dayGood = ChineseCalendarText.labelTexts().getLocalizedName( context, 22, language);
        String timeGood = ChineseCalendarText.labelTexts().getLocalizedName( context, 24, language);
        String monthGood = ChineseCalendarText.labelTexts().getLocalizedName( context, 25, language);
        StringBuilder yearGoodBuilder = new StringBuilder().append(dayGood).append(" ").append(timeGood).append(" ").append(monthGood).append(" ");
        // The heading passed to showDayDetails is labels 22, 24, 25 and 26 joined with single
        // spaces.
        String yearGood = yearGoodBuilder.append(ChineseCalendarText.labelTexts().getLocalizedName(context, 26, language)).toString();

        ArrayList<DetailsItem> details = new ArrayList<>();

        // Day of:
        StringBuilder dayGoodString = new StringBuilder();
        dayGoodString.append(ChineseCalendarText.labelTexts().getDescription( context, 22, language) + "\n\n");
        // Appends the description of each of the five day-good entries, indices 0 to 4, after the
        // label-22 description. Each is followed by a blank line, and the trim below drops the
        // last one.
        for (int i = 0; i < 5; i++) {
            if (ChineseCalendarText.dayGoodTexts == null) {
                ChineseCalendarText.dayGoodTexts = new LocalisationSource(2);
            }
            dayGoodString.append(ChineseCalendarText.dayGoodTexts.getDescription( context, i, language) + "\n\n");
        }
        String dayGoodTranslated = dayGoodString.toString().trim();

        details.add(new DetailsItem( ChineseCalendarText.labelTexts().getLocalizedName( context, 22, language), dayGoodTranslated, 1, isWeekday(lunar)));

        // Year info
        String yearInfo = LunarTextFormatter.ganZhiName( context, lunar.getYearGanZhiIndex(), language) + yearLabel
                + ": " + LunarTextFormatter.ganName( context, lunar.getYearGanIndex(), language)
                + title
                + LunarTextFormatter.elementName( context, lunar.getYearFiveElements().getGanElement(), language)
                + " " + ChineseCalendarText.branchTexts().getLocalizedName( context, lunar.getYearZhiIndex(), language)
                + title
                + LunarTextFormatter.elementName( context, lunar.getYearFiveElements().getZhiElement(), language);
        details.add(new DetailsItem(yearInfo, 3, isWeekday(lunar)));

        // Month info
        String monthInfo = LunarTextFormatter.ganZhiName( context, lunar.getMonthGanZhiIndex(), language) + monthLabel
                + ": " + LunarTextFormatter.ganName( context, lunar.getMonthGanIndex(), language)
                + title
                + LunarTextFormatter.elementName( context, lunar.getMonthFiveElements().getGanElement(), language)
                + " " + ChineseCalendarText.branchTexts().getLocalizedName( context, lunar.getMonthZhiIndex(), language)
                + title
                + LunarTextFormatter.elementName( context, lunar.getMonthFiveElements().getZhiElement(), language);
        details.add(new DetailsItem(monthInfo, 3, isWeekday(lunar)));

        // Day info
        String dayInfo = LunarTextFormatter.ganZhiName( context, lunar.getDayGanZhiIndex(), language) + dayLabel
                + ": " + LunarTextFormatter.ganName( context, lunar.getDayGanIndex(), language)
                + title
                + LunarTextFormatter.elementName( context, lunar.getDayFiveElements().getGanElement(), language)
                + " " + ChineseCalendarText.branchTexts().getLocalizedName( context, lunar.getDayZhiIndex(), language)
                + title
                + LunarTextFormatter.elementName( context, lunar.getDayFiveElements().getZhiElement(), language);
        details.add(new DetailsItem(dayInfo, 3, isWeekday(lunar)));

        // Hourly five elements
        details.add(new DetailsItem(jam, 2, isWeekday(lunar)));
        details.add(new DetailsItem(jamTranslated, 3, isWeekday(lunar)));

        String daySubtitle = ChineseCalendarText.labelTexts().getLocalizedName( context, 24, language);
        String detail = ChineseCalendarText.labelTexts().getDescription( context, 24, language);
        details.add(new DetailsItem(daySubtitle, detail, 1, isWeekday(lunar)));

        // Year, month and day gan-zhi descriptions
        String yearGanZhi = LunarTextFormatter.ganZhiName( context, lunar.getYearGanZhiIndex(), language) + yearLabel
                + ": " + LunarTextFormatter.ganZhiDescription( context, lunar.getYearGanZhiIndex(), language);
        // Created lazily because ganZhiTexts is a shared static that may still be null. The checks
        // before the month and day lookups repeat this for the same field.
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

        String monthSubtitle = ChineseCalendarText.labelTexts().getLocalizedName( context, 25, language);
        String monthDetail = ChineseCalendarText.labelTexts().getDescription( context, 25, language);
        details.add(new DetailsItem(monthSubtitle, monthDetail, 1, isWeekday(lunar)));

        // In bilingual mode the star title shows both languages joined by " - ", while its detail
        // uses only secondLanguage.
        if (isBilingual) {
            if (ChineseCalendarText.twentyEightStarLocalisation == null) {
                ChineseCalendarText.twentyEightStarLocalisation = new LocalisationSource(13);
            }
            String twentyEightStarBilingual = ChineseCalendarText.twentyEightStarLocalisation.getLocalizedName( context, lunar.getTwentyEightStar(), language)
                    + " - " + ChineseCalendarText.twentyEightStarLocalisation.getLocalizedName( context, lunar.getTwentyEightStar(), secondLanguage);
            String twentyEightStarBilingualDetail = ChineseCalendarText.twentyEightStarLocalisation.getDescription( context, lunar.getTwentyEightStar(), secondLanguage);
            details.add(new DetailsItem(twentyEightStarBilingual, twentyEightStarBilingualDetail, 3, isWeekday(lunar)));
        } else {
            if (ChineseCalendarText.twentyEightStarLocalisation == null) {
                ChineseCalendarText.twentyEightStarLocalisation = new LocalisationSource(13);
            }
            String title_28 = ChineseCalendarText.twentyEightStarLocalisation.getLocalizedName( context, lunar.getTwentyEightStar(), language);
            String detail_28 = ChineseCalendarText.twentyEightStarLocalisation.getDescription( context, lunar.getTwentyEightStar(), language);
            details.add(new DetailsItem(title_28, detail_28, 3, isWeekday(lunar)));
        }
        // Label 27 introduces the twelve-gods entry that follows. It is the last section, so it
        // closes the list.
        String daySubtitle2 = ChineseCalendarText.labelTexts().getLocalizedName( context, 27, language);
        String detail2 = ChineseCalendarText.labelTexts().getDescription( context, 27, language);
        details.add(new DetailsItem(daySubtitle2, detail2, 1, isWeekday(lunar)));
        if (ChineseCalendarText.twelveGodsLocalisation == null) {
            ChineseCalendarText.twelveGodsLocalisation = new LocalisationSource(15);
        }
        String title34 = ChineseCalendarText.twelveGodsLocalisation.getLocalizedName( context, lunar.getTwelveGods(), language);
        String detail34 = ChineseCalendarText.twelveGodsLocalisation.getDescription( context, lunar.getTwelveGods(), language);
        details.add(new DetailsItem(title34, detail34, 3, isWeekday(lunar)));

        if (view != null) {
            // The view receives the items in exactly the order they were added above.
            view.showDayDetails(yearGood, details);
        }
    }

    /**
     * Lists each yi entry as a name item (type 2) followed by its description (type 3), so n
     * entries give 2n items. An empty list still sends the label-40 title and subtitle.
     */
    public final void loadYi() {
        if (isBilingual) {
            StringBuilder titleBuilder = new StringBuilder().append(ChineseCalendarText.labelTexts().getLocalizedName( context, 40, language)).append(" ");
            String title = titleBuilder.append(ChineseCalendarText.labelTexts().getLocalizedName(context, 40, secondLanguage)).toString();
            String subtitle = ChineseCalendarText.labelTexts().getDescription( context, 40, language);
            ArrayList<DetailsItem> details = new ArrayList<>();
            for (int i = 0; i < lunar.getYi().size(); i++) {
                String chineseWord = LunarTextFormatter.yiName( context, lunar.getYi().get(i), language);
                String translation = LunarTextFormatter.yiName( context, lunar.getYi().get(i), secondLanguage);
                // In bilingual mode the name row is "<primary> <secondary>". The description row
                // below stays in the primary language only.
                String combinedTitle = chineseWord + " " + translation;

                details.add(new DetailsItem(combinedTitle, 2, isWeekday(lunar)));
                details.add(new DetailsItem(LunarTextFormatter.yiDescription( context, lunar.getYi().get(i), language), 3, isWeekday(lunar)));
            }

            if (view != null) {
                view.showDetails(title, subtitle, details);
            }
        } else {
            String title = ChineseCalendarText.labelTexts().getLocalizedName( context, 40, language);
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
     * Shows the chong-sha line, a heading built from labels 46 and 13, and the hourly chong-sha
     * text. Label 16 supplies both the title and the subtitle.
     */
    public final void loadDetails() {
        String chineseTitle = ChineseCalendarText.labelTexts().getLocalizedName( context, 16, language);

        if (isBilingual) {
            StringBuilder titleBuilder = new StringBuilder().append(chineseTitle).append(" ");
            String englishTitle = titleBuilder.append(ChineseCalendarText.labelTexts().getLocalizedName(context, 16, secondLanguage)).toString();
            String gregorianTitle = ChineseCalendarText.labelTexts().getDescription( context, 16, language);
            ArrayList<DetailsItem> items = new ArrayList<>();
            // In bilingual mode the chong-sha text appears in both languages, on two lines
            // separated by a newline.
            String chongs = LunarTextFormatter.chongShaText( context, lunar.getChongSha(), language) + "\n" + LunarTextFormatter.chongShaText( context, lunar.getChongSha(), secondLanguage);
            items.add(new DetailsItem(chongs, 2, isWeekday(lunar)));
            StringBuilder jamBuilder = new StringBuilder().append(ChineseCalendarText.labelTexts().getLocalizedName( context, 46, language));
            // The two labels are joined with no separator between them.
            String jam = jamBuilder.append(ChineseCalendarText.labelTexts().getLocalizedName(context, 13, language)).toString();
            items.add(new DetailsItem(jam, 2, isWeekday(lunar)));
            // hourNames is passed along with the hourly values, so its order has to match the
            // order of getHourlyChongSha.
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
            StringBuilder jamBuilder = new StringBuilder().append(ChineseCalendarText.labelTexts().getLocalizedName( context, 46, language));
            String jam = jamBuilder.append(ChineseCalendarText.labelTexts().getLocalizedName(context, 13, language)).toString();
            items.add(new DetailsItem(jam, 2, isWeekday(lunar)));
            String hours = LunarTextFormatter.hourlyChongShaText( context, hourNames, lunar.getHourlyChongSha(), language);
            items.add(new DetailsItem(hours, 3, isWeekday(lunar)));


            if (view != null) {
                // In single-language mode the page title is just the primary-language label 16.
                view.showDetails(chineseTitle, gregorianTitle, items);
            }
        }
    }



}
