/*
 * Wraps a Kotlin one-argument function so it can be passed where an RxJava Consumer or a
 * date-picker listener is expected. Every accept call forwards its argument to that function
 * unchanged, whatever the variant. The variant only decides whether a companion object
 * (BookmarkActivity, ReminderActivity or CheckReminderWorker) is read first. onDateSelected
 * ignores the variant, checks the date and hands it to the same function.
 */
package app.ui.callbacks;

import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkActivity;
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderActivity;
import com.velrobex.chineselunarcalendar.ui.yijisearch.YiJiSearchActivity;
import com.velrobex.chineselunarcalendar.worker.CheckReminderWorker;

import app.calendar.grouping.YiJiSearchCompanion;

import app.reminders.callbacks.ReminderActivityCompanion;


import intrinsics.Preconditions;

import io.reactivex.rxjava3.functions.Consumer;

import datepicker.DateSelectedListener;

import java.util.Calendar;

import kotlin.jvm.functions.Function1;

public final class LambdaCallbackAdapter implements Consumer, DateSelectedListener {
    /**
     * A tag set at construction. It changes only which companion field accept reads, never what is
     * invoked.
     */
    public final int variant;
    /**
     * The one function that receives both consumed values and selected dates.
     */
    public final Function1 callback;

    public LambdaCallbackAdapter(int i, Function1 unaryCallback) {
        this.variant = i;
        this.callback = unaryCallback;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public void accept(Object p0) {
        switch (this.variant) {
            case 0:
                BookmarkCompanion bookmarkCompanion = BookmarkActivity.Companion;
                // Throws before invoking if the function is null. Every branch repeats this check.
                Preconditions.checkNotNullParameter("$tmp0", this.callback);
                // The value goes through uncast, so the function must accept whatever type the
                // stream emits.
                this.callback.invoke(p0);
                return;
            case 1:
                Preconditions.checkNotNullParameter("$tmp0", this.callback);
                this.callback.invoke(p0);
                return;
            case 2:
                Preconditions.checkNotNullParameter("$tmp0", this.callback);
                this.callback.invoke(p0);
                return;
            case 3:
                Preconditions.checkNotNullParameter("$tmp0", this.callback);
                this.callback.invoke(p0);
                return;
            case 4:
                Preconditions.checkNotNullParameter("$tmp0", this.callback);
                this.callback.invoke(p0);
                return;
            case 5:
                // Reading the companion here has no effect on the result. The call below is the
                // same as in the other cases.
                ReminderActivityCompanion reminderActivityCompanion = ReminderActivity.Companion;
                Preconditions.checkNotNullParameter("$tmp0", this.callback);
                this.callback.invoke(p0);
                return;
            case 6:
                Preconditions.checkNotNullParameter("$tmp0", this.callback);
                this.callback.invoke(p0);
                return;
            case 7:
                Preconditions.checkNotNullParameter("$tmp0", this.callback);
                this.callback.invoke(p0);
                return;
            case 8:
                Preconditions.checkNotNullParameter("$tmp0", this.callback);
                this.callback.invoke(p0);
                return;
            case 9:
                Preconditions.checkNotNullParameter("$tmp0", this.callback);
                this.callback.invoke(p0);
                return;
            case 10:
                Preconditions.checkNotNullParameter("$tmp0", this.callback);
                this.callback.invoke(p0);
                return;
            case 11:
                Preconditions.checkNotNullParameter("$tmp0", this.callback);
                this.callback.invoke(p0);
                return;
            case 12:
                Preconditions.checkNotNullParameter("$tmp0", this.callback);
                this.callback.invoke(p0);
                return;
            case 13:
                Preconditions.checkNotNullParameter("$tmp0", this.callback);
                this.callback.invoke(p0);
                return;
            case 15:
                Preconditions.checkNotNullParameter("$tmp0", this.callback);
                this.callback.invoke(p0);
                return;
            case 16:
                Preconditions.checkNotNullParameter("$tmp0", this.callback);
                this.callback.invoke(p0);
                return;
            case 17:
                Preconditions.checkNotNullParameter("$tmp0", this.callback);
                this.callback.invoke(p0);
                return;
            // Covers 14 and any value outside 0 to 17, for example 18 or -1. It reads the worker
            // companion, then invokes as usual.
            default:
                CheckReminderWorker.Companion checkReminderWorkerCompanion = CheckReminderWorker.Companion;
                Preconditions.checkNotNullParameter("$tmp0", this.callback);
                this.callback.invoke(p0);
                return;
        }
    }

    @Override // datepicker.DateSelectedListener
    public void onDateSelected(Calendar date) {
        // The variant is not consulted here. Every instance handles a date the same way.
        YiJiSearchCompanion yiJiSearchCompanion = YiJiSearchActivity.Companion;
        Function1 unaryCallback = this.callback;
        Preconditions.checkNotNullParameter("$onDateSelected", unaryCallback);
        // A null date throws here, so the function never receives null.
        Preconditions.checkNotNull(date);
        unaryCallback.invoke(date);
    }
}
