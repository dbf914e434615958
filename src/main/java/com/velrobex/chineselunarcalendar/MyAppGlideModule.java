/*
 * Declares an empty public class with no fields or methods.
 */
package com.velrobex.chineselunarcalendar;

public class MyAppGlideModule {
}
