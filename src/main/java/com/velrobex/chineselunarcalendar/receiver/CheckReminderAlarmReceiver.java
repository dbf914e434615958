/*
 * Turns an alarm broadcast into a one-time CheckReminderWorker job whose input data carries source
 * "alarmManager".
 */
package com.velrobex.chineselunarcalendar.receiver;


import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrobex.chineselunarcalendar.worker.CheckReminderWorker;


import java.util.HashMap;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;


public class CheckReminderAlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        CheckReminderWorker.Companion.getClass();
        HashMap map = new HashMap();
        // The FCM service enqueues the same worker with "fcm", so this key tells the two triggers
        // apart.
        map.put("source","alarmManager");
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(CheckReminderWorker.class);
        Data data = new Data(map);
        // Serializing the data makes WorkManager enforce its size limit; the bytes themselves are
        // dropped.
        Data.toByteArrayInternal(data);
        builder.setInputData(data);
        // Past the expedited quota the job still runs, as ordinary work.
        OneTimeWorkRequest worker = builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build();

        // Plain enqueue, not unique work, so every broadcast adds a separate request.
        WorkManager.getInstance(context).enqueue(worker);

    }
}
