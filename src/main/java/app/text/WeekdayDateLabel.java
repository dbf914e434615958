/*
 * Builds a one-line weekday label: the pattern "E, MMM dd" gives a short weekday, a short month
 * and a two-digit day, such as "Tue, Mar 05" in an English locale. After it, in parentheses, come
 * the strings that L2.a_2 returns for 802 and 803. A null calendar gives "". invoke runs
 * invokeSuspend on a new instance that create binds to the given completion.
 */
package app.text;

import B8.x_2;

import H8.i_2;

import e9.y_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class WeekdayDateLabel extends i_2 implements N8.e_2 {
    public final Calendar calendar;
    public final Locale locale;

    public WeekdayDateLabel(Calendar c, Locale l, F8.d_2 completion) {
        super(2, completion);
        this.calendar = c;
        this.locale = l;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        B8.a_2.d($result);

        if (calendar != null) {
            L2.a_2 helper = new L2.a_2(calendar);
            // A new SimpleDateFormat is made on each run, so no formatter is shared between calls.
            String str = new SimpleDateFormat("E, MMM dd", locale)
                    .format(calendar.getTime())
                    + " (" + helper.d(802) + helper.d(803) + ')';

            if (str != null) {
                return str;
            }
        }

        return "";
    }

    @Override
    public final F8.d_2 create(Object value, F8.d_2 completion) {
        WeekdayDateLabel d = new WeekdayDateLabel(calendar, locale, completion);
        return d;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((WeekdayDateLabel) create((y_2) p1, (F8.d_2) p2)).invokeSuspend(x_2.a);
    }
}
