package com.velrobex.chineselunarcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import com.velrobex.chineselunarcalendar.data.local.prefs.model.InstallationRecordSerializerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.FixMethodOrder;
import org.junit.runners.MethodSorters;
import com.velrobex.chineselunarcalendar.data.model.InstallationRecord;
import com.velrobex.chineselunarcalendar.ui.splash.SplashActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start path: the first run shows the terms dialog and accepting it opens Home; a returning run goes from the
 * splash straight to Home.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the record store is process-wide: the fresh install runs first
public class StartTest {
    /** The app's store writes end within the test (AppStart.finishStoreWrites). */
    @After
    public void finishStoreWrites() throws Exception {
        AppStart.finishStoreWrites();
    }

    private static final String HOME = "com.velrobex.chineselunarcalendar.ui.home.HomeActivity";

    /** Runs the splash until it opens another screen (or shows the terms); accepts the terms when asked. */
    private static Intent start(Class<? extends Activity> type, boolean expectTerms) throws Exception {
        ShadowDialog.reset();
        Activity splash = Robolectric.buildActivity(type).setup().get();
        AppStart.settle(splash, true);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertEquals(expectTerms, terms != null && terms.isShowing());
        if (expectTerms) {
            AppStart.acceptDialog(terms);
            AppStart.settle(splash, false);
            assertFalse(terms.isShowing());
        }
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTermsAndAcceptingOpensHome() throws Exception {
        Class<? extends Activity> type = SplashActivity.class;
        assertEquals(HOME, start(type, true).getComponent().getClassName());
    }

    @Test
    public void returningRunGoesStraightToHome() throws Exception {
        Class<? extends Activity> type = SplashActivity.class;
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> InstallationRecordSerializerKt
                .getInstallationRecordDataStore(RuntimeEnvironment.getApplication())
                .updateData((record, c2) -> new InstallationRecord("device", 1L, 1, true), c));
        Intent home = start(type, false);
        assertEquals(HOME, home.getComponent().getClassName());
    }
}
