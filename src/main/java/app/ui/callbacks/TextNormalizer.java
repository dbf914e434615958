/*
 * Lower-cases a string with the default locale, then trims every character at or below the space
 * (code point 32) from both ends. For example, "  Hello\t" becomes "hello". INSTANCE is a shared
 * instance that can be passed wherever a one-argument function is expected.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function1;

import intrinsics.Preconditions;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;

public final class TextNormalizer extends Lambda implements Function1 {
    public static final TextNormalizer INSTANCE = new TextNormalizer(1);

    public TextNormalizer(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        String str2 = (String) obj;
        Preconditions.checkNotNullParameter("text", str2);
        Locale locale = Locale.getDefault();
        Preconditions.checkNotNullExpressionValue("getDefault(...)", locale);
        String lowerCase = str2.toLowerCase(locale);
        Preconditions.checkNotNullExpressionValue("toLowerCase(...)", lowerCase);
        int end = lowerCase.length() - 1;
        int start = 0;
        boolean startFound = false;
        // Trims characters up to and including the space from both ends.
        while (start <= end) {
            boolean isWhitespace = Preconditions.compare(lowerCase.charAt(startFound ? end : start), 32) <= 0;
            if (startFound) {
                if (!isWhitespace) {
                    break;
                }
                end--;
            } else if (isWhitespace) {
                start++;
            } else {
                startFound = true;
            }
        }
        // start and end are inclusive bounds, hence end + 1. An input made only of whitespace,
        // such as " ", moves start past end (start 1, end 0), so the result is an empty string.
        return lowerCase.subSequence(start, end + 1).toString();
    }
}
