package com.velrobex.chineselunarcalendar.ui.settings;

import app.modules.AppModule;

import app.almanac.loader.ReminderRepository;

import iap.ads.BaseIapAdsViewModel;

/**
 * Adds nothing to BaseIapAdsViewModel and passes the flag straight through. The reminder settings view model
 * always passes false.
 */
public final class SettingsViewModel extends BaseIapAdsViewModel {
    public SettingsViewModel(ReminderRepository dataManager, AppModule dispatchers, boolean enabled) {
        super(dataManager, dispatchers, enabled);
    }
}
