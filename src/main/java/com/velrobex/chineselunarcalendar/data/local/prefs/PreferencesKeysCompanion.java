/*
 * Builds the DataStore string-set key whose name comes from a string resource, so the stored entry
 * name follows that resource.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs;

import android.content.Context;

public final class PreferencesKeysCompanion {

    /**
     * Key of the string-set preference read by the reminder settings.
     */
    public static androidx.datastore.preferences.core.Preferences.Key<java.util.Set<String>> stringSetKey(Context context) {
        // Throws on a null context before any resource is read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(2131820781);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return androidx.datastore.preferences.core.PreferencesKeys.stringSetKey(string);
    }
}
