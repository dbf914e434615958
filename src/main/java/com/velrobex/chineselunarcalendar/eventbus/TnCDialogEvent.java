package com.velrobex.chineselunarcalendar.eventbus;

/** Posted by the terms dialog: whether the user accepted the terms. */
public final class TnCDialogEvent {
    private final boolean hasAccepted;

    public TnCDialogEvent(boolean hasAccepted) {
        this.hasAccepted = hasAccepted;
    }

    public boolean isHasAccepted() {
        return hasAccepted;
    }
}
