/*
 * Keeps an application reference for the module and forwards work requests to WorkScheduler
 * unchanged. initialize must run before application is read, or the lateinit property throws
 * UninitializedPropertyAccessException.
 */
package app.renritec

import android.app.Application
import android.content.Context
import app.ui.util.WorkScheduler
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest

object LiveQuestionPollingModule {
    val moduleTag = "LiveQuestionPollingModule"
    lateinit var application: Application

    fun initialize(application: Application) {
        this.application = application
    }

    fun enqueueWork(
        workRequest: OneTimeWorkRequest,
        context: Context,
        tag: String,
        shouldForceRefresh: Boolean,
        createWorker: ExistingWorkPolicy?
    ) {
        WorkScheduler.enqueueWork(workRequest, context, tag, shouldForceRefresh, createWorker)
    }
}
