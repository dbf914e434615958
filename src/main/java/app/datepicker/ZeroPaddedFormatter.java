/*
 * Formats spinner values as at least two digits with "%02d", so 5 becomes "05" and 12 stays "12".
 * One StringBuilder, argument array and java.util.Formatter are reused across calls. Each call
 * compares the cached zero digit with the current default locale's zero digit. When they differ,
 * it rebuilds the Formatter for that locale, so output follows a locale change made after
 * construction.
 */
package app.datepicker;

import android.widget.NumberPicker;

import java.text.DecimalFormatSymbols;
import java.util.Formatter;
import java.util.Locale;

public final class ZeroPaddedFormatter implements NumberPicker.Formatter {
    
    public final StringBuilder mBuilder = new StringBuilder();
    
    public final Object[] mArgs = new Object[1];
    
    public java.util.Formatter mFmt;
    
    public char mZeroDigit;
    
    public ZeroPaddedFormatter() {
        Locale currentLocale = Locale.getDefault();
        mFmt = new Formatter(mBuilder, currentLocale);
        // The zero digit is cached to detect a later default-locale change cheaply in format.
        mZeroDigit = DecimalFormatSymbols.getInstance(currentLocale).getZeroDigit();
    }
    
    /** @see NumberPicker.Formatter#format(int) */
    @Override
    public final String format(int value) {
        final Locale currentLocale = Locale.getDefault();
        // Only a change in zero digit triggers a rebuild. A locale switch that keeps the same
        // digits reuses the old Formatter.
        if (mZeroDigit != DecimalFormatSymbols.getInstance(currentLocale).getZeroDigit()) {
            mFmt = new Formatter(mBuilder, currentLocale);
            mZeroDigit = DecimalFormatSymbols.getInstance(currentLocale).getZeroDigit();
        }
        Object[] args = mArgs;
        Integer integer = value;
        args[0] = integer;
        StringBuilder builder = mBuilder;
        // The Formatter appends to mBuilder, so it must be emptied first; otherwise each result
        // would carry all earlier values.
        builder.delete(0, builder.length());
        java.util.Formatter formatter = mFmt;
        formatter.format("%02d", args);
        java.util.Formatter toString = mFmt;
        // The Formatter's text is the builder contents, which at this point hold only this value.
        String itemName = toString.toString();
        return itemName;
    }
}
