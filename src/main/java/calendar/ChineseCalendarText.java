package calendar;

/**
 * Minimal placeholder written for the start path (MyApplication sets the calendar language); the almanac
 * engine's ChineseCalendarText replaces it with the full text tables.
 */
public final class ChineseCalendarText {
    private ChineseCalendarText() {}

    /** The language code the calendar texts are given in ("en", "zh_cn", "zh_tw", ...). */
    public static String language = "en";

    public static void setLanguage(String languageCode) {
        language = languageCode;
    }
}
