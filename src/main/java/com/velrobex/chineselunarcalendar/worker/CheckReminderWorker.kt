package com.velrobex.chineselunarcalendar.worker

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import almanac.lunar.LunarCalendarUtil
import app.almanac.loader.LanguageRepository
import app.almanac.loader.ReminderRepository
import app.evvivia.LoadAllRoomsCallable
import com.velrobex.chineselunarcalendar.MyApplication
import com.velrobex.chineselunarcalendar.R
import com.velrobex.chineselunarcalendar.data.local.db.room.model.ReminderRoom
import com.velrobex.chineselunarcalendar.data.local.prefs.ReminderSettingsDataSourceImpl
import com.velrobex.chineselunarcalendar.data.model.Bookmark
import com.velrobex.chineselunarcalendar.data.model.Reminder
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderIntermediateActivity
import kotlinx.coroutines.flow.first
import notification.PermissionChecker
import java.util.Calendar

/**
 * Checks today's lunar date against the stored reminders (and, when chosen, the lunar 1st and 15th)
 * and posts a notification for each match. HomeActivity runs it hourly, the alarm receiver and the
 * push-message service once ("source" in the input data). Nothing is posted while reminders are off
 * or on a weekday the user did not choose; a repeat run on the same day updates the same
 * notification (its id is the day) without alerting again.
 */
class CheckReminderWorker @JvmOverloads constructor(
    context: Context,
    params: WorkerParameters,
    private val dataManager: ReminderRepository = (context.applicationContext as MyApplication).dataManager,
) : CoroutineWorker(context, params) {

    companion object {
        const val SOURCE = "source"
    }

    override suspend fun doWork(): Result {
        val repository = dataManager as LanguageRepository
        val settings = (repository.reminderSettingsPreferencesRepository as ReminderSettingsDataSourceImpl).settingsFlow.first()
        val today = Calendar.getInstance()
        // The stored days are weekday indexes, 0 = Sunday (the days_of_week labels).
        val weekday = (today.get(Calendar.DAY_OF_WEEK) - 1).toString()
        if (!settings.reminderEnabled || weekday !in settings.reminderDaysToRemind) {
            return Result.success()
        }
        val lunar = LunarCalendarUtil.getLunarDate(today)
        val lunarMonth = Math.abs(lunar[1])
        val lunarDay = lunar[2]
        val todayId = Reminder.generateReminderRoomId(lunarMonth, lunarDay, lunar[1] < 0)

        val titles = ArrayList<String>()
        @Suppress("UNCHECKED_CAST")
        val rooms = LoadAllRoomsCallable(repository.roomDbHelper, 1).call() as List<ReminderRoom>
        for (room in rooms) {
            if (room.id == todayId) titles.add(room.title ?: "")
        }
        if (settings.reminderChineseFirstNFifteen && (lunarDay == 1 || lunarDay == 15)) {
            titles.add(applicationContext.getString(if (lunarDay == 1) R.string.reminder_lunar_first_day else R.string.reminder_lunar_fifteenth_day))
        }
        if (titles.isEmpty()) {
            return Result.success()
        }

        val notifier = PermissionChecker(applicationContext)
        val dateKey = Bookmark.generateBookmarkRoomId(today)
        val intent = Intent(applicationContext, ReminderIntermediateActivity::class.java).putExtra("dateKey", dateKey)
        notifier.showNotification(
            applicationContext.getString(R.string.reminder_notification_title),
            titles.joinToString("\n"),
            BitmapFactory.decodeResource(applicationContext.resources, R.mipmap.ic_launcher),
            PermissionChecker.getChannelId(applicationContext),
            today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH),
            intent,
        )
        return Result.success()
    }
}
