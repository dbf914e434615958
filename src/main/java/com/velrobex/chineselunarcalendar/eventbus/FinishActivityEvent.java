package com.velrobex.chineselunarcalendar.eventbus;

/** Asks the activity with this class name to finish. */
public final class FinishActivityEvent {
    private final String activityName;

    public FinishActivityEvent(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityName() {
        return activityName;
    }
}
