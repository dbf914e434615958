/*
 * Carries two strings, a category and an event, in a mutable object; the constructor sets both,
 * and each has its own getter and setter.
 */
package com.velrobex.chineselunarcalendar.eventbus.settings;

public class ReminderSettingsEvent {
    private String category;
    private String event;

    public ReminderSettingsEvent(String category, String event) {
        this.category = category;
        this.event = event;
    }

    public String getCategory() {
        return this.category;
    }

    public String getEvent() {
        return this.event;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
