/*
 * Handles incoming Firebase Cloud Messaging messages. A data message with reminder set to "true"
 * only enqueues CheckReminderWorker and shows nothing. Any other message becomes a notification
 * whose title and body come from the notification payload or, when data is present, from the data
 * fields. The same texts are also passed as extras to SplashActivity.
 */
package com.velrobex.chineselunarcalendar.service;


import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velrobex.chineselunarcalendar.ui.splash.SplashActivity;
import com.velrobex.chineselunarcalendar.worker.CheckReminderWorker;


import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

import notification.PermissionChecker;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;

import timber.log.Timber;




public class MyFcmMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage){

        // These empty defaults are what the notification and extras get when the message carries
        // neither payload.
        String title = ""; String body = ""; String imageUrl = ""; String websiteUrl = "";

        if(remoteMessage.getNotification() != null){
            title = (String) remoteMessage.getNotification().getTitle();
            body = (String) remoteMessage.getNotification().getBody();
        }

        if (remoteMessage.getData().size() > 0) {
            Objects.toString(remoteMessage.getData());
            String reminder = (String) remoteMessage.getData().get("reminder");
            // Matches "true" in any letter case; any other value, or a missing key, falls through
            // to the notification path.
            if(!TextUtils.isEmpty(reminder) && reminder.equalsIgnoreCase("true")) {
                Context applicationContext = getApplicationContext();
                CheckReminderWorker.Companion.getClass();
                HashMap map = new HashMap();
                map.put("source","fcm");
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(CheckReminderWorker.class);
                Data data = new Data(map);
                Data.toByteArrayInternal(data);
                builder.setInputData(data);
                OneTimeWorkRequest worker = builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build();
                WorkManager.getInstance(applicationContext).enqueue(worker);
                return;
            }else {
                // Whenever data is present these keys replace the notification title and body, and
                // a missing key yields null.
                title = (String) remoteMessage.getData().get("title");
                body = (String) remoteMessage.getData().get("body");
                imageUrl = (String) remoteMessage.getData().get("imageUrl");
                websiteUrl = (String) remoteMessage.getData().get("websiteUrl");
            }
        }

        PermissionChecker notification = new PermissionChecker(this);
        Bitmap largeIcon = BitmapFactory.decodeResource(notification.getApplicationContext().getResources(), 2131623936);
        int requestCode = new Random().nextInt();
        String chanel = PermissionChecker.getChannelId(notification.getApplicationContext());
        Intent contentIntent = new Intent(notification, SplashActivity.class);
        // If SplashActivity is already in the task, the activities above it are cleared when the
        // notification is opened.
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("body",body);
        bundle.putString("imageUrl",imageUrl);
        bundle.putString("websiteUrl",websiteUrl);
        // The extras let the launched screen read the same title, body and URLs, which may be
        // empty or null.
        contentIntent.putExtras(bundle);

        notification.showNotification(title,body,largeIcon,chanel, requestCode, contentIntent);

    }

    @Override
    public final void onNewToken(String token){
        // The new token is only logged at debug level; nothing here stores or sends it.
        Timber.d("onNewToken: " + token);
    }
}
