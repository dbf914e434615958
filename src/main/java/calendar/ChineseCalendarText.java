package calendar;

import android.content.Context;

import app.calendar.localisation.LocalisationSource;

import java.util.List;

/**
 * The almanac's text tables (assets/localisations, README "Almanac data"), one LocalisationSource each, created once,
 * and the app's text language.
 */
public final class ChineseCalendarText {
    public static LocalisationSource compassDirectionLocalisation = new LocalisationSource(0);
    public static LocalisationSource fetusGodLocalisation = new LocalisationSource(1);
    public static LocalisationSource dayGoodTexts = new LocalisationSource(2);
    public static LocalisationSource ganZhiTexts = new LocalisationSource(3);
    public static LocalisationSource ganLocalisation = new LocalisationSource(4);
    public static LocalisationSource ganZhiLocalisation = new LocalisationSource(5);
    public static LocalisationSource godLocalisation = new LocalisationSource(6);
    public static LocalisationSource gongFangShouLocalisation = new LocalisationSource(7);
    public static LocalisationSource horoscopeLocalisation = new LocalisationSource(8);
    public static LocalisationSource luckyLocalisation = new LocalisationSource(9);
    public static LocalisationSource dayGanLocalisation = new LocalisationSource(10);
    public static LocalisationSource dayZhiLocalisation = new LocalisationSource(11);
    public static LocalisationSource solarTermLocalisation = new LocalisationSource(12);
    public static LocalisationSource twentyEightStarLocalisation = new LocalisationSource(13);
    private static final LocalisationSource LABELS = new LocalisationSource(14);
    public static LocalisationSource twelveGodsLocalisation = new LocalisationSource(15);
    public static LocalisationSource twentyEightDetailLocalisation = new LocalisationSource(16);
    private static final LocalisationSource YI_JI = new LocalisationSource(17);
    private static final LocalisationSource BRANCHES = new LocalisationSource(18);
    public static LocalisationSource zhiShenLocalisation = new LocalisationSource(19);
    private static final LocalisationSource ZODIAC = new LocalisationSource(20);

    private static final ChineseCalendarText INSTANCE = new ChineseCalendarText();
    private static volatile String language = "zh";

    private ChineseCalendarText() {
    }

    public static ChineseCalendarText getInstance() {
        return INSTANCE;
    }

    /** The app's language code (as the settings store it, e.g. "zh", "zh_tw", "en"). */
    public static void setLanguage(String code) {
        language = code;
    }

    public static String getLanguage() {
        return language;
    }

    /** Titles and descriptions of the day page's sections (titleanddescription). */
    public static LocalisationSource labelTexts() {
        return LABELS;
    }

    public static LocalisationSource yiJiLocalisation() {
        return YI_JI;
    }

    public static LocalisationSource branchTexts() {
        return BRANCHES;
    }

    public static LocalisationSource zodiacLocalisation() {
        return ZODIAC;
    }

    /** Names of the twelve hours' stem-branches. */
    public static LocalisationSource hourLocalisation() {
        return ganZhiLocalisation;
    }

    /** Chinese names of the Yi/Ji activities, aligned with the ids. */
    public String[] getYiJiTexts(Context context, List ids, boolean traditional) {
        return YI_JI.getNamesArray(context, ids, traditional);
    }

    /** "Chinese English" names of the Yi/Ji activities, aligned with the ids. */
    public String[] getBilingualYiJiTexts(Context context, List ids, boolean traditional) {
        return YI_JI.formatNames(context, ids, traditional);
    }
}
