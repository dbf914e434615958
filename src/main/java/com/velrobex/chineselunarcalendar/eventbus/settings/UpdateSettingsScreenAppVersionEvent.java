package com.velrobex.chineselunarcalendar.eventbus.settings;

/** Asks the settings screen to show this app version in its "App version" row. */
public class UpdateSettingsScreenAppVersionEvent {
    private String appVersion;

    public UpdateSettingsScreenAppVersionEvent(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return this.appVersion;
    }
}
