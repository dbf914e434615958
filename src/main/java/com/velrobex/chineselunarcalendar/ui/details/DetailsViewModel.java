package com.velrobex.chineselunarcalendar.ui.details;

import deps.ViewModelDependencies;

import app.almanac.loader.ReminderRepository;

import com.velrobex.almanac.ui.details.YunoLunarDetailsViewModel;

import app.base.BaseViewModel;

import detailsholder.DetailsItemsHolder;

/**
 * Both public fields start null, and the constructor sets neither of them.
 */
public class DetailsViewModel extends BaseViewModel {

    public DetailsItemsHolder detailsItemsHolder;
    public YunoLunarDetailsViewModel yunoLunarDetailsViewModel;

    public DetailsViewModel(ReminderRepository dataManager, ViewModelDependencies dependencies) {
        super(dataManager, dependencies);
    }
}
