package com.velrobex.chineselunarcalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.datastore.core.DataStore;
import app.ads.AdsPreferences;
import app.iap.IapPreferencesKt;
import com.velrobex.chineselunarcalendar.data.local.prefs.DisplayPreferencesDataStores;
import com.velrobex.chineselunarcalendar.data.local.prefs.PreferencesDataStores;
import com.velrobex.chineselunarcalendar.data.local.prefs.model.InstallationRecordSerializerKt;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): starts the app as a user would, from the launcher entry of the manifest with the real
 * Application, and follows each activity it opens. Every screen's visible text goes to target/start/screens.txt and a
 * PNG of it to target/start/NN-Name.png. A dialog that shows is written too. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final File dir = new File(System.getProperty("startDir", "target/start"));
    private int screen;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        startProviders();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try (PrintWriter out = new PrintWriter(new File(dir, "screens.txt"), "UTF-8")) {
            for (int hop = 0; intent != null && hop < 5; hop++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                settle(activity, true);
                write(out, activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    write(out, activity.getClass().getSimpleName() + " dialog", dialog.getWindow().getDecorView());
                    if (Boolean.parseBoolean(System.getProperty("start.accept", "true"))) acceptDialog(dialog);
                }
                settle(activity, false);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    /**
     * Starts the manifest's content providers, as the system does when the process starts (Robolectric, the host here,
     * does not): androidx.startup's provider runs CustomWorkManagerInitializer, which sets up WorkManager.
     */
    @SuppressWarnings("unchecked")
    public static void startProviders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        android.content.pm.ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
        for (android.content.pm.ProviderInfo p : providers) {
            Robolectric.setupContentProvider((Class<android.content.ContentProvider>) Class.forName(p.name), p.authority);
        }
    }

    /**
     * Lets the app's store writes finish before a test ends (each app test calls it last). A store write makes its change
     * in the caller's context, the main thread for the screens and the billing results, and Robolectric drops the main
     * looper's tasks when a test ends: a dropped change would leave that store (one for the whole run) waiting for ever,
     * and the next test that writes to it would hang. A write of nothing from another thread queues behind the app's
     * writes; the main looper runs until it is done, and again until a round runs no main-thread task.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void finishStoreWrites() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DataStore[] stores = {
            (DataStore) PreferencesDataStores.settingsPreferencesDataStore.getValue(app, PreferencesDataStores.delegatedProperties[0]),
            (DataStore) PreferencesDataStores.reminderSettingsPreferencesDataStore.getValue(app, PreferencesDataStores.delegatedProperties[1]),
            (DataStore) DisplayPreferencesDataStores.displayDataStoreDelegate.getValue(app, DisplayPreferencesDataStores.delegatedProperties[0]),
            (DataStore) AdsPreferences.adsSettingsDataStoreDelegate.getValue(app, AdsPreferences.delegatedProperties[0]),
            (DataStore) IapPreferencesKt.iapCachedResultDataStoreDelegate.getValue(app, IapPreferencesKt.delegatedProperties[0]),
            InstallationRecordSerializerKt.getInstallationRecordDataStore(app)};
        Function2 unchanged = (value, continuation) -> value;
        ExecutorService writer = Executors.newSingleThreadExecutor();
        try {
            boolean ran;
            do {
                ShadowLooper.idleMainLooper();
                ran = false;
                Future<?> written = writer.submit(() -> {
                    for (DataStore store : stores) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> store.updateData(unchanged, c));
                    return null;
                });
                for (int i = 0; !written.isDone(); i++) {
                    if (i == 4000) throw new AssertionError("the app's stores did not finish their writes");
                    if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                        ShadowLooper.idleMainLooper();
                        ran = true;
                    }
                    Thread.sleep(5);
                }
                written.get();
            } while (ran);
        } finally {
            writer.shutdown();
        }
    }

    /**
     * Lets the screen's work finish: the main looper runs in 100 ms steps (6 s at most) while background reads
     * complete, until another activity is started (or, when asked, a dialog shows).
     */
    static void settle(Activity activity, boolean stopAtDialog) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if ((stopAtDialog && dialog != null && dialog.isShowing()) || shadowOf(activity).peekNextStartedActivity() != null) return;
            Thread.sleep(50);
        }
    }

    /** Taps the dialog's first button whose id names accept, agree or positive. */
    static void acceptDialog(Dialog dialog) {
        View button = find(dialog.getWindow().getDecorView());
        if (button != null) button.performClick();
    }

    private static View find(View v) {
        if (v.getId() != View.NO_ID && v.isClickable()) {
            String name = v.getResources().getResourceEntryName(v.getId()).toLowerCase();
            if (name.contains("accept") || name.contains("agree") || name.equals("button1")) return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    private void write(PrintWriter out, String name, View root) throws Exception {
        screen++;
        out.println("== " + screen + " " + name);
        texts(out, root);
        if (root.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(dir, String.format("%02d-%s.png", screen, name.replace(' ', '-'))))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private static void texts(PrintWriter out, View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.println(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(out, ((ViewGroup) v).getChildAt(i));
        }
    }
}
