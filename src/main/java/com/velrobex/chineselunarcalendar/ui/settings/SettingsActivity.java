/*
 * Runs the app settings screen. On a fresh start it puts a SettingsFragment in its container and
 * makes the toolbar an up-enabled action bar. It may also show a one-time notice when the starting
 * intent's MAIN_ACTIVITY_MESSAGE extra reports a language or theme change. The constructor
 * registers four activity-result launchers: two ask the user to create a CSV document and two
 * start another activity. Each sends its result to a SettingsResultCallback carrying its own
 * index, 0 to 3. The finishWithResult flag makes back and up navigation return RESULT_OK to the
 * caller. The view model comes lazily from a Hilt-aware factory and gets this activity as its tag.
 */
package com.velrobex.chineselunarcalendar.ui.settings;

import androidx.appcompat.app.AlertDialog;

import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.ViewModelLazy;

import app.base.BaseViewModel;

import app.databinding.SettingsBinding;

import intrinsics.Preconditions;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.ActionBar;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import preferences.CrashToastSink;
import settings.SettingsCompanion;
import app.settings.SettingsFragment;
import preferences.SettingsHelper;
import preferences.SettingsResultCallback;


import iap.ads.BaseIapAdsActivity;

import analytics.AnalyticsLogger;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.result.ActivityResultLauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProvider;

import com.velrobex.chineselunarcalendar.R;

public final class SettingsActivity extends BaseIapAdsActivity implements
        CrashToastSink, GeneratedComponentManager<Object> {
    /**
     * When true, back and the toolbar up button, which goes through onBackPressed, finish with
     * RESULT_OK instead of the default back behavior.
     */
    public boolean finishWithResult;
    /** The dialog the purchase flow last showed on this screen (the remove-ads result). */
    public android.app.Dialog dialog;
    public final SettingsHelper settingsHelper;
    public final ActivityResultLauncher firstLauncher;
    public final ActivityResultLauncher secondLauncher;
    public final ActivityResultLauncher thirdLauncher;
    public final ActivityResultLauncher fourthLauncher;
    /**
     * Created at most once by generatedComponent; volatile so an unlocked read sees the fully
     * assigned manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public final ViewModelLazy viewModelDelegate;
    public static final SettingsCompanion Companion = new SettingsCompanion(

    );

    @Override
    public final int getLayoutId() {
        return 2131492896;
    }

    @Override
    public final String getScreenTitle() {
        return "SettingsActivity";
    }

    @Override
    public final BaseViewModel getViewModel() {
        return this.getSettingsViewModel();
    }

    public SettingsActivity() {
        this.addOnContextAvailableListener(context -> generatedComponent());
        this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
        this.settingsHelper = new SettingsHelper(this);
        // All four launchers must be registered here, before the activity starts. The index given
        // to SettingsResultCallback (0 to 3) is what tells that callback which request returned.
        this.firstLauncher = this.registerForActivityResult(
                new ActivityResultContracts.CreateDocument("text/csv"),
                new SettingsResultCallback(this, 0)
        );
        this.secondLauncher = this.registerForActivityResult(
                new ActivityResultContracts.CreateDocument("text/csv"),
                new SettingsResultCallback(this, 1)
        );
        // These two start an arbitrary Intent and receive its ActivityResult, rather than a
        // created document's Uri.
        this.thirdLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new SettingsResultCallback(this, 2)
        );
        this.fourthLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new SettingsResultCallback(this, 3)
        );
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager with double-checked locking.
        if (this.componentManager == null) {
            final Object lock = this.componentLock;
            synchronized(lock) {
                // Checks again inside the lock, because another thread may have created the
                // manager while this one waited.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity)this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's activity factory, which ViewModelLazy uses to build
        // SettingsViewModel with its injected arguments.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** The remove-ads product id (BaseIapAdsActivity's productId) for the settings row's purchase. */
    public final String getRemoveAdsProductId() {
        // Delegates to getProductId, which this class inherits.
        return getProductId();
    }

    public final SettingsViewModel getSettingsViewModel() {
        return (SettingsViewModel)this.viewModelDelegate.getValue();
    }

    @Override
    public final void onBackPressed() {
        if (this.finishWithResult) {
            // The empty Intent still goes back as result data, so the caller sees RESULT_OK with
            // no extras.
            this.setResult(Activity.RESULT_OK, new Intent());
            this.finish();
        } else {
            super.onBackPressed();
        }
    }

    public final void openNotificationSettings() {
        Intent intent = new Intent();
        // Android 8.0 and later read the target package from the Settings.EXTRA_APP_PACKAGE key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", this.getPackageName());
        } else {
            // Older platforms read the package name and uid from these extras.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", this.getPackageName());
            intent.putExtra("app_uid", this.getApplicationInfo().uid);
        }
        // The intent names no component, so the platform picks the settings screen from the
        // action.
        this.startActivity(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed so that it honors finishWithResult.
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // This runs only when savedInstanceState is null, so a restored SettingsFragment is kept.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Operation 2 replaces whatever is in the container.
            transaction.replace(R.id.settings_container, new SettingsFragment());
            // commit schedules the transaction, so the fragment is attached after this call
            // returns, not during it.
            transaction.commit();
        }
        this.getSettingsViewModel().tag = this;
        AnalyticsLogger.logScreenView(this, "Settings Screen", null);
        ViewDataBinding vb = this.binding;
        Preconditions.checkNotNull(vb);
        // The cast requires the layout from getLayoutId to produce a SettingsBinding.
        this.setSupportActionBar(((SettingsBinding)vb).toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        Preconditions.checkNotNull(actionBar);
        actionBar.setTitle(2131820574);
        actionBar = this.getSupportActionBar();
        Preconditions.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // With no extras, neither dialog is shown.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            String message = extras.getString("MAIN_ACTIVITY_MESSAGE");
            // TextUtils.isEmpty covers both null and "", so a missing key skips the comparison.
            if (!TextUtils.isEmpty(message)) {
                Preconditions.checkNotNull(message);
                // The match ignores case, so "changed_language" also matches. The return ends
                // onCreate here, so at most one dialog is shown.
                if (message.compareToIgnoreCase("CHANGED_LANGUAGE") == 0) {
                    AlertDialog.Builder languageDialog = new AlertDialog.Builder(this);
                    languageDialog.setTitle(2131820815);
                    languageDialog.setMessage(2131820816);
                    // With a null listener, the button only dismisses the dialog.
                    languageDialog.setPositiveButton(2131821047, null);
                    languageDialog.create().show();
                    return;
                }
            }

            // Reached only when the message is not a language change.
            if (!TextUtils.isEmpty(message)) {
                Preconditions.checkNotNull(message);
                if (message.compareToIgnoreCase("CHANGED_THEME") == 0) {
                    AlertDialog.Builder themeDialog = new AlertDialog.Builder(this);
                    themeDialog.setTitle(2131820594);
                    themeDialog.setMessage(2131821213);
                    themeDialog.setPositiveButton(2131821047, null);
                    themeDialog.create().show();
                }
            }
        }

    }

}
