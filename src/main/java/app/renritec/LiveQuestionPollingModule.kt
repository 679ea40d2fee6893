package app.renritec

import android.app.Application
import android.content.Context
import app.ui.util.WorkScheduler
import app.work.future.DownloadActions
import app.work.future.WorkRequest

object LiveQuestionPollingModule {
    val moduleTag = "LiveQuestionPollingModule"
    /**
     * Must be set through initialize before first read, or UninitializedPropertyAccessException is
     * thrown.
     */
    lateinit var application: Application

    fun initialize(application: Application) {
        this.application = application
    }

    fun enqueueWork(
        workRequest: WorkRequest,
        context: Context,
        tag: String,
        shouldForceRefresh: Boolean,
        createWorker: DownloadActions?
    ) {
        // Passes every argument through unchanged; createWorker may be null.
        WorkScheduler.enqueueWork(workRequest, context, tag, shouldForceRefresh, createWorker)
    }
}
