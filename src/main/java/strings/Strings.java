package strings;

import kotlin.text.StringsKt;

/** kotlin.text checks under the names the billing code calls. */
public final class Strings {
    private Strings() {}

    public static boolean isBlank(CharSequence text) { return StringsKt.isBlank(text); }

    public static boolean startsWith(String text, String prefix) { return StringsKt.startsWith(text, prefix, false); }
}
