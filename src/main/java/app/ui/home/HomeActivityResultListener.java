/*
 * Feeds a chosen date into HomeActivity's view model from two sources: an activity result carrying
 * a yyyyMMdd dateKey extra, and a date picker's selection callback. Both paths call updateCalendar
 * and then showDate with the same Calendar.
 */
package app.ui.home;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.velrobex.chineselunarcalendar.ui.home.HomeActivity;

import datepicker.DateSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class HomeActivityResultListener implements ActivityResultCallback, DateSelectedListener {
    public final HomeActivity activity;

    public HomeActivityResultListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onActivityResult(Object object) {
        ActivityResult result = (ActivityResult) object;
        // A result other than RESULT_OK, a missing Intent or a missing dateKey leaves the view
        // model untouched.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                String dateKey = intent.getStringExtra("dateKey");
                if (dateKey != null) {
                    Calendar calendar = null;
                    try {
                        // Locale.US keeps parsing independent of the device locale; the parsed
                        // Date is local midnight of that day. SimpleDateFormat is lenient by
                        // default, so out-of-range month or day digits roll over instead of
                        // failing.
                        Date date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(dateKey);
                        if (date != null) {
                            Calendar instance = Calendar.getInstance();
                            instance.setTime(date);
                            calendar = instance;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    this.activity.getViewModel().updateCalendar(calendar);
                    this.activity.getViewModel().showDate(calendar);
                }
            }
        }
    }

    @Override
    public void onDateSelected(Calendar date) {
        this.activity.getViewModel().updateCalendar(date);
        this.activity.getViewModel().showDate(date);
    }
}
