package ui.details;

/** Kotlin string templates as the ads code calls them: text followed by a value. */
public final class DetailsTextBuilder {
    private DetailsTextBuilder() {}

    public static String concat(String text, Object value) { return text + value; }

    /** Three parts joined, as the Yi/Ji texts build "localized English". */
    public static String concat(String first, String second, String third) { return first + second + third; }

    /** The lunar month name followed by the day name. */
    public static String combine(String month, String day) { return month + day; }
}
