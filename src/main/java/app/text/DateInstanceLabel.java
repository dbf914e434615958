/*
 * Builds a date label: the calendar's date in the locale's DateFormat style 2 (MEDIUM), then a
 * line break and, in parentheses, the strings that L2.a_2 returns for 802 and 803. A null calendar
 * yields an empty string. invoke uses create to make a new instance bound to the given completion,
 * then runs invokeSuspend on that instance.
 */
package app.text;

import B8.x_2;

import H8.i_2;

import e9.y_2;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateInstanceLabel extends i_2 implements N8.e_2 {
    public final Calendar calendar;
    public final Locale locale;

    public DateInstanceLabel(Calendar c, Locale l, F8.d_2 completion) {
        super(2, completion);
        this.calendar = c;
        this.locale = l;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // $result goes to B8.a_2.d before any formatting is done.
        B8.a_2.d($result);

        if (calendar != null) {
            L2.a_2 helper = new L2.a_2(calendar);
            String str = DateFormat.getDateInstance(2, locale)
                    .format(calendar.getTime())
                    + "\n(" + helper.d(802) + helper.d(803) + ')';

            if (str != null) {
                return str;
            }
        }

        return "";
    }

    @Override
    public final F8.d_2 create(Object value, F8.d_2 completion) {
        DateInstanceLabel i = new DateInstanceLabel(calendar, locale, completion);
        return i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DateInstanceLabel) create((y_2) p1, (F8.d_2) p2)).invokeSuspend(x_2.a);
    }
}
