package com.velrobex.chineselunarcalendar.data.local.prefs;

import android.content.Context;

public final class PreferencesKeysCompanion {

    /**
     * Key of the string-set preference read by the reminder settings.
     */
    public static K1.e_2 stringSetKey(Context context) {
        O8.i_2.e("context", context);
        // This resource name is also in the reminder migration key list, so values migrated from
        // shared preferences are found under this key.
        String string = context.getString(2131820781);
        O8.i_2.d("getString(...)", string);
        return new K1.e_2(string);
    }
}
