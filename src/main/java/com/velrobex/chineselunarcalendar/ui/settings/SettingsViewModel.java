package com.velrobex.chineselunarcalendar.ui.settings;

import dispatch.ViewModelDispatchers;

import app.almanac.loader.ReminderRepository;

import iap.ads.ViewState;

/**
 * Adds nothing to ViewState and passes the flag straight through. The reminder settings view model
 * always passes false.
 */
public final class SettingsViewModel extends ViewState {
    public SettingsViewModel(ReminderRepository dataManager, ViewModelDispatchers dispatchers, boolean enabled) {
        super(dataManager, dispatchers, enabled);
    }
}
