/*
 * Hands RemoteMessage objects straight to MyFcmMessagingService.onMessageReceived and checks its
 * two outcomes. A reminder flag enqueues a CheckReminderWorker job; any other message posts a
 * notification whose tap intent opens SplashActivity. Providers are started before the service is
 * created for each test.
 */
package com.velrobex.chineselunarcalendar.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.velrobex.chineselunarcalendar.AppStart;
import com.velrobex.chineselunarcalendar.ui.splash.SplashActivity;
import com.velrobex.chineselunarcalendar.worker.CheckReminderWorker;

import java.util.List;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message handed to the app's service on the real messaging library (no push server here): its two jobs. */
@RunWith(RobolectricTestRunner.class)
public class MyFcmMessagingServiceTest {
    /** The app's store writes end within the test (AppStart.finishStoreWrites). */
    @After
    public void finishStoreWrites() throws Exception {
        AppStart.finishStoreWrites();
    }

    /**
     * The Robolectric application, used for WorkManager, the permission grant and the notification
     * manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MyFcmMessagingService service;

    @Before
    public void startService() throws Exception {
        AppStart.startProviders();
        // create() runs the service's onCreate, so it is ready to receive messages.
        service = Robolectric.buildService(MyFcmMessagingService.class).create().get();
    }

    /**
     * Takes alternating keys and values; an odd count reads past the end of the array and throws.
     */
    private static RemoteMessage message(String... keyValues) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (int i = 0; i < keyValues.length; i += 2) builder.addData(keyValues[i], keyValues[i + 1]);
        return builder.build();
    }

    @Test
    public void aReminderMessageStartsAReminderCheck() throws Exception {
        WorkManager workManager = WorkManager.getInstance(app);
        // Compared with the count beforehand, so the check is that this one message adds exactly
        // one job under the worker's tag.
        int before = workManager.getWorkInfosByTag(CheckReminderWorker.class.getName()).get().size();
        service.onMessageReceived(message("reminder", "TRUE"));
        assertEquals(before + 1, workManager.getWorkInfosByTag(CheckReminderWorker.class.getName()).get().size());
    }

    @Test
    public void anyOtherMessageIsShownAsANotificationThatOpensTheApp() {
        // Granted first, since posting a notification on newer Android versions needs this runtime
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        service.onMessageReceived(message("title", "Mid-Autumn", "body", "Moon cakes tonight", "websiteUrl", "https://example.org"));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Mid-Autumn", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("Moon cakes tonight", shadowOf(posted.get(0)).getContentText().toString());
        // The saved intent is what the pending intent would launch; it must carry websiteUrl
        // through to SplashActivity.
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("https://example.org", opens.getStringExtra("websiteUrl"));
    }
}
