package com.velrobex.chineselunarcalendar.data.local.prefs

import com.velrobex.chineselunarcalendar.data.model.InstallationRecord
import kotlinx.coroutines.flow.first

class ReadFirstSettingsLambda(
    private val holder: InstallationRecordDataSource,
) {
    // Suspends until the holder's flow emits its first value.
    suspend operator fun invoke(): InstallationRecord? {
        // first() stops collecting after one value, so later record changes are not seen.
        return holder.installationRecordFlow.first() as InstallationRecord?
    }
}
