package com.velrobex.chineselunarcalendar.service;

import workspec.WorkSpecBuilder;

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

import request.WorkRequestBuilderBase;

import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

import notification.PermissionChecker;

import collection.DataMap;
import collection.DataPayload;

import work.WorkConstants;
import work.Data;
import work.OneTimeWorkRequestBuilder;
import work.WorkRequest;

import logging.Logger2;

import ui.details.DetailsTextBuilder;

import workmanager.WorkManagerHelper;

public class MyFcmMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage){

        // These stay empty only when neither j() nor the data payload supplies a value. Values
        // read from the data map can still be null.
        String title = ""; String body = ""; String imageUrl = ""; String websiteUrl = "";

        if(remoteMessage.j() != null){
            title = (String) remoteMessage.j().title;
            body = (String) remoteMessage.j().body;
        }

        // A non-empty data payload replaces any title and body taken from j(). Keys missing from
        // the map overwrite them with whatever get returns.
        if (((DataPayload) remoteMessage.f()).size > 0) {
            Objects.toString(remoteMessage.f());
            String reminder = (String) ((DataMap) remoteMessage.f()).get("reminder");
            // Only "true", in any letter case, starts a reminder check. Such messages never
            // produce a notification because of the return below.
            if(!TextUtils.isEmpty(reminder) && reminder.equalsIgnoreCase("true")) {
                Context applicationContext = getApplicationContext();
                CheckReminderWorker.Companion.getClass();
                HashMap map = new HashMap();
                map.put("source","fcm");
                WorkRequestBuilderBase builder = new OneTimeWorkRequestBuilder(CheckReminderWorker.class);
                Data data = new Data(map);
                Data.validate(data);
                ((WorkSpecBuilder) builder.workSpec).inputData = data;
                WorkRequest worker = (WorkRequest) ((OneTimeWorkRequestBuilder) builder.setExpedited(WorkConstants.OUT_OF_QUOTA_POLICY)).build();
                WorkManagerHelper.getInstance(applicationContext).enqueue(worker);
                return;
            }else {
                title = (String) ((DataMap) remoteMessage.f()).get("title");
                body = (String) ((DataMap) remoteMessage.f()).get("body");
                imageUrl = (String) ((DataMap) remoteMessage.f()).get("imageUrl");
                websiteUrl = (String) ((DataMap) remoteMessage.f()).get("websiteUrl");
            }
        }

        PermissionChecker notification = new PermissionChecker(this);
        Bitmap largeIcon = BitmapFactory.decodeResource(notification.getApplicationContext().getResources(), 2131623936);
        // Each message gets a random request code from the full int range, so repeats are possible
        // but unlikely.
        int requestCode = new Random().nextInt();
        String chanel = PermissionChecker.getChannelId(notification.getApplicationContext());
        Intent contentIntent = new Intent(notification, SplashActivity.class);
        // If SplashActivity is already in the task, the activities above it are finished instead
        // of being stacked on top.
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("body",body);
        bundle.putString("imageUrl",imageUrl);
        bundle.putString("websiteUrl",websiteUrl);
        contentIntent.putExtras(bundle);

        notification.showNotification(title,body,largeIcon,chanel, requestCode, contentIntent);

    }

    @Override
    public final void d(String token){
        Logger2.tree.log(DetailsTextBuilder.concat("onNewToken: ",token),new Object[0]);
    }
}
