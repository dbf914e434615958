package app.preferences;

import androidx.preference.Preference;

/** A settings row's click: runs the row's action; the click counts as handled. */
public interface PreferenceClickCallback extends Preference.OnPreferenceClickListener {
    void onPreferenceClicked(Preference preference);

    @Override
    default boolean onPreferenceClick(Preference preference) {
        onPreferenceClicked(preference);
        return true;
    }
}
