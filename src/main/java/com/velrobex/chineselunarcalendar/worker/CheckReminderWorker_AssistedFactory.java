package com.velrobex.chineselunarcalendar.worker;

import androidx.hilt.work.WorkerAssistedFactory;

/** Hilt's assisted factory of CheckReminderWorker (the form hilt-work generates). */
public interface CheckReminderWorker_AssistedFactory extends WorkerAssistedFactory<CheckReminderWorker> {
}
