package app.ads

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The ads settings, kept in the "ads_preferences" store. */
class AdsSettingsRepository(val dataStore: DataStore<Preferences>) : AdsRepository
