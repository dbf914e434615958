/*
 * An event class that carries no fields; only its type conveys anything.
 */
package com.velrobex.chineselunarcalendar.eventbus;

public class ReloadBookmarkDataEvent {
    public ReloadBookmarkDataEvent() {
    }
}
