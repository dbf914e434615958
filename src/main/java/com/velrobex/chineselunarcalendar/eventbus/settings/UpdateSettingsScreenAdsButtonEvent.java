/*
 * Carries one AdsDecision value, set in the constructor and readable or replaceable through a
 * getter and a setter.
 */
package com.velrobex.chineselunarcalendar.eventbus.settings;

import app.ads.AdsDecision;

public class UpdateSettingsScreenAdsButtonEvent {
    private AdsDecision shouldShowAds;

    public UpdateSettingsScreenAdsButtonEvent(AdsDecision shouldShowAds) {
        this.shouldShowAds = shouldShowAds;
    }

    public AdsDecision getShouldShowAds() {
        return this.shouldShowAds;
    }

    public void setShouldShowAds(AdsDecision shouldShowAds) {
        this.shouldShowAds = shouldShowAds;
    }
}
