package remindercallbacks

import app.almanac.loader.LanguageRepository
import com.velrobex.chineselunarcalendar.R
import com.velrobex.chineselunarcalendar.data.local.prefs.ReminderSettingsDataSourceImpl
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderActivity
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Runs when the reminder screen resumes with notifications allowed: clears the permission messages
 * and shows under "Reminder settings" the weekdays reminders come on (or that they are off).
 */
class ReminderLoadCoroutine(
    private val viewModel: ReminderViewModel,
    private val activity: ReminderActivity,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.noPermissionMessage.set("")
        viewModel.loginRequiredMessage.set("")
        val settings = (viewModel.dataManager as LanguageRepository).reminderSettingsPreferencesRepository as ReminderSettingsDataSourceImpl
        viewModel.subtitleText.set(
            if (settings.settingsFlow.first().reminderEnabled) settings.getDaysToRemindText(activity)
            else activity.getString(R.string.reminders_off)
        )
    }
}
