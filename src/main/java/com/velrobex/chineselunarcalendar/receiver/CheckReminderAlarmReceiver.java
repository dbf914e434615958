package com.velrobex.chineselunarcalendar.receiver;

import workspec.WorkSpecBuilder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrobex.chineselunarcalendar.worker.CheckReminderWorker;

import request.WorkRequestBuilderBase;

import java.util.HashMap;

import work.WorkConstants;
import work.Data;
import work.OneTimeWorkRequestBuilder;
import work.WorkRequest;

import workmanager.WorkManagerHelper;

/**
 * Runs one expedited CheckReminderWorker job per alarm broadcast. The input "source" =
 * "alarmManager" separates this path from the FCM path, which sends "fcm".
 */
public class CheckReminderAlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        CheckReminderWorker.Companion.getClass();
        HashMap map = new HashMap();
        map.put("source","alarmManager");
        WorkRequestBuilderBase builder = new OneTimeWorkRequestBuilder(CheckReminderWorker.class);
        Data data = new Data(map);
        Data.validate(data);
        ((WorkSpecBuilder) builder.workSpec).inputData = data;
        // WorkConstants.OUT_OF_QUOTA_POLICY decides what happens when the expedited quota is used
        // up.
        WorkRequest worker = (WorkRequest) ((OneTimeWorkRequestBuilder) builder.setExpedited(WorkConstants.OUT_OF_QUOTA_POLICY)).build();

        WorkManagerHelper.getInstance(context).enqueue(worker);

    }
}
