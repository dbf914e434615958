/*
 * Keeps a mutable static currentLocale, which is null until assigned, next to one shared
 * companion.
 */
package app.text;

import java.util.Locale;

public abstract class LocaleHolder {
    public static final LocaleHolderCompanion Companion = new LocaleHolderCompanion();

    public static Locale currentLocale;
}
