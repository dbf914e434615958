package app.iap

import androidx.datastore.core.DataStore
import com.velrobex.iap.model.IapCachedResult

/** The last known purchase result, kept in the "iap_cached_result.json" store. */
class IapCachedResultRepository(val dataStore: DataStore<IapCachedResult>) : IapRepository
