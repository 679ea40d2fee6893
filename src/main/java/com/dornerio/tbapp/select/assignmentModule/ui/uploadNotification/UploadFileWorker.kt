package com.dornerio.tbapp.select.assignmentModule.ui.uploadNotification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Clears the upload notification whose id it is given ("id") once the assignment screen has
 * stopped.
 */
class UploadFileWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        NotificationManagerCompat.from(applicationContext).cancel(inputData.getInt("id", 0))
        return Result.success()
    }
}
