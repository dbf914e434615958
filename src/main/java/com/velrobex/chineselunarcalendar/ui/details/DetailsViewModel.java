/*
 * Keeps a details items holder and a lunar details view model in public fields that the
 * constructor leaves null; construction only passes the repository and module to BaseViewModel.
 */
package com.velrobex.chineselunarcalendar.ui.details;

import app.modules.AppModule;

import app.almanac.loader.ReminderRepository;

import com.velrobex.almanac.ui.details.YunoLunarDetailsViewModel;

import app.base.BaseViewModel;

import app.details.DetailsItemsHolder;

public class DetailsViewModel extends BaseViewModel {

    public DetailsItemsHolder detailsItemsHolder;
    public YunoLunarDetailsViewModel yunoLunarDetailsViewModel;

    public DetailsViewModel(ReminderRepository dataManager, AppModule dependencies) {
        super(dataManager, dependencies);
    }
}
