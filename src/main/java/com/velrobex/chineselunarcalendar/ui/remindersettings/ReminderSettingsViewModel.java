package com.velrobex.chineselunarcalendar.ui.remindersettings;

import app.modules.AppModule;

import app.almanac.loader.ReminderRepository;
import app.almanac.loader.LanguageRepository;

import androidx.lifecycle.ViewModelKt;


import com.velrobex.chineselunarcalendar.data.local.prefs.ReminderSettingsDataSourceImpl;

import iap.ads.BaseIapAdsViewModel;

import com.velrobex.chineselunarcalendar.data.local.prefs.model.ReminderSettingsPreferences;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Holds one UI state: the stored reminder settings (on/off, weekdays, lunar 1st/15th).
 */
public final class ReminderSettingsViewModel extends BaseIapAdsViewModel {
    public final StateFlow uiState;

    public ReminderSettingsViewModel(ReminderRepository dataManager, AppModule dispatchers) {
        super(dataManager, dispatchers, false);
        // These casts require the data manager to be a LanguageRepository whose preferences is a
        // ReminderSettingsDataSourceImpl. Anything else fails with ClassCastException during
        // construction.
        LanguageRepository repository = (LanguageRepository) dataManager;
        Flow settingsFlow = ((ReminderSettingsDataSourceImpl) repository.getReminderSettingsPreferencesRepository()).getSettingsFlow();
        // The UI state is the stored reminder settings.
        // The state lives in the view model's scope and reads the default settings until the
        // store emits.
        this.uiState = FlowKt.stateIn(
                settingsFlow,
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.getEagerly(),
                new ReminderSettingsPreferences(false, java.util.Collections.emptySet(), false)
        );
    }

}
