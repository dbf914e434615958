package strings;

import kotlin.text.StringsKt;

/** kotlin.text.isBlank under the name the SKU query calls. */
public final class TextChecks {
    private TextChecks() {}

    public static boolean isBlank(CharSequence text) { return StringsKt.isBlank(text); }
}
