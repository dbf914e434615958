package com.velrobex.chineselunarcalendar.ui.remindersettings;

import dispatch.ViewModelDispatchers;

import app.almanac.loader.ReminderRepository;
import app.almanac.loader.LanguageRepository;

import androidx.lifecycle.X_2;

import shared.CombinedFlow;

import com.velrobex.chineselunarcalendar.data.local.prefs.ReminderSettingsDataSourceImpl;

import iap.ads.ViewState;

import flow.StateFlow;
import flow.FlowUtils;
import flow.SharingModes;
import flow.Flow;

import channels.DerivedFlow;

import reminders.FlowTransform;
import reminders.FlowDefaults;

/**
 * Holds one UI state built from the reminder flow, the reminder time flow and the stored reminder
 * settings.
 */
public final class ReminderSettingsViewModel extends ViewState {
    public final StateFlow uiState;

    public ReminderSettingsViewModel(ReminderRepository dataManager, ViewModelDispatchers dispatchers) {
        super(dataManager, dispatchers, false);
        // These casts require the data manager to be a LanguageRepository whose preferences is a
        // ReminderSettingsDataSourceImpl. Anything else fails with ClassCastException during
        // construction.
        LanguageRepository repository = (LanguageRepository) dataManager;
        DerivedFlow settingsFlow = ((ReminderSettingsDataSourceImpl) repository.preferences).reminderSettingsFlow;
        FlowTransform transform = new FlowTransform(4, null);
        // Combine the repository flows with the stored reminder settings into one UI state.
        Flow[] flows = {repository.reminderFlow, repository.reminderTimeFlow, settingsFlow};
        // The state lives in the view model's scope and reads FlowDefaults.initialValue until the
        // combined flow emits.
        this.uiState = FlowUtils.stateIn(
                new CombinedFlow(flows, 2, transform),
                X_2.i(this),
                SharingModes.defaultMode,
                FlowDefaults.initialValue
        );
    }

}
