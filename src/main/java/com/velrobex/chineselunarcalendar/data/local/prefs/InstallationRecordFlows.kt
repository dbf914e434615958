package com.velrobex.chineselunarcalendar.data.local.prefs

import com.velrobex.chineselunarcalendar.data.model.InstallationRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import java.io.IOException

/** The installation record flow: a failed read counts as no record. */
object InstallationRecordFlows {
    @JvmStatic
    fun catchAsNull(data: Flow<InstallationRecord?>): Flow<InstallationRecord?> = data.catch { e ->
        if (e is IOException) emit(null) else throw e
    }
}
