package com.velrobex.chineselunarcalendar.data.local.prefs;

import android.content.Context;

/**
 * Produces the shared-preferences migrations for the preferences data stores.
 */
public final class PreferencesDataStoreProducer extends O8.j_2 implements N8.c_2 {
    /**
     * index picks the branch in invoke. 0 gives the reminder-settings migrations, and any other
     * value gives the settings migrations.
     */
    public static final PreferencesDataStoreProducer reminderSettingsProducer = new PreferencesDataStoreProducer(1, 0);
    public static final PreferencesDataStoreProducer settingsProducer = new PreferencesDataStoreProducer(1, 1);
    public final int index;

    public PreferencesDataStoreProducer(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.index) {
            case 0:
                Context context = (Context) value;
                O8.i_2.e("context", context);
                String stringD = P6.a_2.q(context.getPackageName(), "_preferences");
                // Moves the three resource-named keys out of the file named package name plus
                // "_preferences". The same resource names are read back as keys by the reminder
                // settings code.
                return F2.f_2.C(J1.l_2.a(context, stringD, P4.a_2.O(new String[]{context.getString(2131820786), context.getString(2131820781), context.getString(2131820779)})));
            // Any index other than 0 lands here.
            default:
                Context context2 = (Context) value;
                O8.i_2.e("context", context2);
                String stringC2 = context2.getPackageName();
                O8.i_2.d("getPackageName(...)", stringC2);
                // Settings migrate from two files: the one named by the package name alone with
                // four fixed keys, and the "_preferences" file with one resource-named key.
                I1.d_2 dS = J1.l_2.a(context2, stringC2, P4.a_2.O(new String[]{"preferredLanguageKey", "LAST_SET_REMINDER_NOTIFICATION_DATE_KEY", "LastSubscribedReminderFcmTopicNameData", "CheckReminderLastRunTime"}));
                return C8.n_2.P(new I1.d_2[]{dS, J1.l_2.a(context2, P6.a_2.q(context2.getPackageName(), "_preferences"), P4.a_2.N(context2.getString(2131820813)))});
        }
    }
}
