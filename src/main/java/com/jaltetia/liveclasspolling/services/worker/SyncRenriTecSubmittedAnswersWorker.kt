/*
 * Runs a WorkManager job that reads moduleId, parentId, lessonId and parentType from its input
 * data and passes them to PrinoVexRepository.saveSubmittedAnswers. The call runs inside
 * runBlocking on the worker's thread. A normal return becomes Result.success, and an exception
 * becomes Result.retry. A custom coroutine exception handler prints any exception handed to it.
 */
package com.jaltetia.liveclasspolling.services.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dornerio.tbapp.repo.repositories.PrinoVexRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SyncRenriTecSubmittedAnswersWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    private val coroutineExceptionHandler = SyncRenriTecExceptionHandler()

    override fun doWork(): Result {
        // A key missing from the input data arrives as null and is passed on unchanged, since the
        // worker does no validation.
        val moduleId: String? = inputData.getString("moduleId")
        val parentId: String? = inputData.getString("parentId")
        val lessonId: String? = inputData.getString("lessonId")
        val parentType = inputData.getString("parentType")
        return syncSubmittedAnswers(moduleId, parentId, lessonId, parentType)
    }

    private fun syncSubmittedAnswers(moduleId: String?, parentId: String?, lessonId: String?, parentType: String?): Result {
        val prinoVexRepository = PrinoVexRepository()
        // The save is awaited, so doWork reports its outcome only after it finishes.
        val result = runBlocking(coroutineExceptionHandler) {
            // Exceptions from the save ask WorkManager to run the work again later.
            try {
                prinoVexRepository.saveSubmittedAnswers(moduleId, parentId, lessonId, parentType)
                Result.success()
            } catch (exception: Exception) {
                Result.retry()
            }
        }
        return result
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so passing an instance in runBlocking's
     * context installs it as that coroutine's exception handler.
     */
    class SyncRenriTecExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            println("Caught $exception")
        }
    }
}
