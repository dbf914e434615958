package iap.ads

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat

/**
 * What the ads/purchase screens record on resume and pause (BaseIapAdsActivity): whether exact
 * alarms can be scheduled, whether notifications (the reminders' alarms) are enabled, whether
 * reminders are therefore off, and when the app was last active. Kept in the "screen_state"
 * preferences.
 */
class ScreenStateStore(context: Context) {
    private val context = context.applicationContext
    private val preferences = this.context.getSharedPreferences("screen_state", Context.MODE_PRIVATE)

    private fun canScheduleExactAlarms(): Boolean =
        Build.VERSION.SDK_INT < 31 || (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()

    private fun alarmsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    suspend fun updateCanScheduleExactAlarms() {
        preferences.edit().putBoolean("can_schedule_exact_alarms", canScheduleExactAlarms()).apply()
    }

    suspend fun updateAlarmsEnabled() {
        preferences.edit().putBoolean("alarms_enabled", alarmsEnabled()).apply()
    }

    suspend fun updateReminderDisabled() {
        preferences.edit().putBoolean("reminder_disabled", !(alarmsEnabled() && canScheduleExactAlarms())).apply()
    }

    suspend fun updateLastActiveTime(time: Long) {
        preferences.edit().putLong("last_active_time", time).apply()
    }
}
