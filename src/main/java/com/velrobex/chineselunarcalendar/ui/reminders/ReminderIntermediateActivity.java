/*
 * Turns a reminder's dateKey extra into a HomeActivity launch. When the key is non-empty, it posts
 * a FinishActivityEvent naming HomeActivity on the default EventBus, then starts HomeActivity with
 * the same string under the date extra. The activity finishes in every case, including when extras
 * are missing. Its Hilt component is created lazily with double-checked locking as soon as a
 * context is available.
 */
package com.velrobex.chineselunarcalendar.ui.reminders;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.FragmentActivity;

import com.velrobex.chineselunarcalendar.eventbus.FinishActivityEvent;
import com.velrobex.chineselunarcalendar.ui.home.HomeActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;


import org.greenrobot.eventbus.EventBus;

/**
 * Opens the home screen at the date of a reminder, then closes itself.
 */
public class ReminderIntermediateActivity extends FragmentActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile lets the unlocked first check in generatedComponent see a manager created by
     * another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ReminderIntermediateActivity() {
        addOnContextAvailableListener(context -> generatedComponent());
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }

        Object component = this.componentManager.generatedComponent();
        return component;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // getExtras returns null when the intent carries no extras, so that case only falls
        // through to finish.
        BaseBundle bundle = this.getIntent().getExtras();

        if (bundle != null) {
            String year = bundle.getString("dateKey");
            if (!TextUtils.isEmpty(year)) {
                Intent reminderActivity = new Intent(this, HomeActivity.class);

                reminderActivity.putExtra("date", year);

                // The event is posted before startActivity, so subscribers handle it before the
                // new HomeActivity is requested.
                EventBus.getDefault().post(new FinishActivityEvent("HomeActivity"));
                this.startActivity(reminderActivity);
            }
        }

        this.finish();
    }
}
