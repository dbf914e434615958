package text;

/** Kotlin string templates as the billing code calls them: text followed by a value. */
public final class StringHelpers {
    private StringHelpers() {}

    public static String concat(String text, Object value) { return text + value; }
}
