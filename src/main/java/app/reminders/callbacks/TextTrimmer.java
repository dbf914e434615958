/*
 * Normalizes text by lowercasing it with the device's default locale and then trimming both ends
 * in a single loop.
 */
package app.reminders.callbacks;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import O8.i_2;

import java.util.Locale;

// Lowercases the text and strips characters up to U+0020 from both ends.
public final class TextTrimmer
        extends Lambda implements Function1 {
    public static final TextTrimmer INSTANCE = new TextTrimmer(1);

    public TextTrimmer(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(final Object obj) {
        String str = (String) obj;
        i_2.e("text", str);
        Locale locale = Locale.getDefault();
        i_2.d("getDefault(...)", locale);
        String lowerCase = str.toLowerCase(locale);
        i_2.d("toLowerCase(...)", lowerCase);
        int length = lowerCase.length() - 1;
        int i = 0;
        // i2 is the phase flag: 0 moves i forward past trimmable characters, 1 moves i4 back. For
        // "  ab " i stops at 2 and i4 at 3, giving "ab".
        int i2 = 0;
        int i4 = length;
        while (i <= i4) {
            boolean b = i_2.f(lowerCase.charAt(i2 == 0 ? i : i4), 32) <= 0;
            if (i2 != 0) {
                if (!b) {
                    break;
                }
                i4--;
            } else if (!b) {
                i2 = 1;
            } else {
                i++;
            }
        }
        // For empty or all-trimmable input, i passes i4, so the range is empty and "" is returned.
        return lowerCase.subSequence(i, i4 + 1).toString();
    }
}
