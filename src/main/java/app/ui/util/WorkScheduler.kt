/*
 * Schedules and cancels WorkManager one-time jobs keyed by `WorkerType`. `enqueueWork` first
 * checks, blocking the caller, whether work with the same tag is already enqueued or running. Only
 * if none is found does it enqueue, either as unique work named after the enum constant or as
 * plain work.
 */
package app.ui.util

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

object WorkScheduler {
    fun cancelAllWork(context: Context) {
        enumValues<WorkerType>().forEach { workerType ->
            WorkManager.getInstance(context)
                .cancelUniqueWork(workerType.name)
        }
    }

    fun enqueueWork(
        workRequest: OneTimeWorkRequest,
        context: Context,
        workerName: String,
        isUnique: Boolean,
        existingWorkPolicy: ExistingWorkPolicy?,
        timeout: Long? = null
    ) {
        // Uses whichever tag the request's tag set yields first, and falls back to `workerName`
        // when the request has no tags.
        val workName = workRequest.tags.firstOrNull() ?: workerName
        if (!hasRunningWork(workName, context, timeout ?: 500L)) {
            // `valueOf` throws IllegalArgumentException if `workerName` is not exactly an enum
            // constant name. This applies to the non-unique path too.
            val workerType = WorkerType.valueOf(workerName)
            if (isUnique && existingWorkPolicy != null) {
                WorkManager.getInstance(context)
                    .enqueueUniqueWork(
                        workerType.name,
                        existingWorkPolicy, workRequest
                    )
            } else {
                WorkManager.getInstance(context)
                    .enqueue(workRequest)
            }
        }
    }

    private fun hasRunningWork(
        workManagerTag: String,
        context: Context,
        timeout: Long,
    ): Boolean {
        try {
            // Waits at most `timeout` milliseconds for the query. A timeout or any other exception
            // is caught and treated as "no running work", so enqueueing then goes ahead.
            return WorkManager.getInstance(context)
                .getWorkInfosByTag(workManagerTag).get(timeout, TimeUnit.MILLISECONDS)
                .any { workInfo ->
                    workInfo.state == WorkInfo.State.RUNNING ||
                            workInfo.state == WorkInfo.State.ENQUEUED
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    enum class WorkerType(val workerClass: String) {
        POST_MODULE_NOTES("PostModuleNotesWorker"),
        NETWORK_CHANGE("NetworkChangeWorker"),
        SYNC_LIVE_POLL("SyncRenriTecSubmittedAnswersWorker")
    }
}
