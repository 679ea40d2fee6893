/*
 * Runs as a WorkManager background job that uploads module notes through ImageRepository and keeps
 * each note's pending flag in step with the outcome. doWork reads the ids from its input data, and
 * uploadNotes either posts the single moduleId given or, when it is empty, walks every pending
 * note id. A successful post clears that note's pending flag. A failed post sets the flag and
 * raises uploadFailed, which doWork turns into a retry.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes

import android.content.Context
import android.text.TextUtils

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.dornerio.tbapp.repo.repositories.ImageRepository

import kotlinx.coroutines.runBlocking

class PostModuleNotesWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    /**
     * Set only in uploadNotes' catch blocks and read by doWork after uploadNotes returns, so it
     * must be set before runBlocking ends.
     */
    private var uploadFailed = false

    /**
     * Missing input strings become empty. uploadNotes blocks until the upload finishes, and a
     * failed post asks for a retry.
     */
    override fun doWork(): Result {
        val moduleId = inputData.getString("moduleId")
        val productId = inputData.getString("productId")
        val isFromNonCourse = inputData.getBoolean("isFromNonCourse", false)
        val parentId = inputData.getString("parentId")
        val parentType = inputData.getString("parentType")
        val lessonId = inputData.getString("lessonId")

        val moduleIdentifier = moduleId ?: ""
        val productIdentifier = productId ?: ""
        val parentIdentifier = parentId ?: ""
        val parentTypeIdentifier = parentType ?: ""
        val lessonIdentifier = lessonId ?: ""

        uploadNotes(moduleIdentifier, productIdentifier, parentIdentifier, parentTypeIdentifier, isFromNonCourse, lessonIdentifier)

        // Indicate whether the work finished successfully with the Result
        return if (uploadFailed) Result.retry() else Result.success()
    }

    private fun uploadNotes(moduleId: String, productId: String, parentId: String, parentType: String, isFromNonCourse: Boolean, lessonId: String) {
        val pendingNotesRepository = ImageRepository()
        runBlocking {
            // An empty moduleId, including a missing input, switches to uploading every pending
            // note, each with the same product, parent and lesson values.
            if (TextUtils.isEmpty(moduleId)) {
                val listOfPendingNoteId = pendingNotesRepository.getPendingNoteIds()
                // Holds the id being posted so the catch can mark the right note; with no pending
                // ids the loop never runs and the result is success.
                var noteId = ""
                // The first failure stops the loop and keeps that note pending
                try {
                    for (id in listOfPendingNoteId) {
                        noteId = id
                        pendingNotesRepository.postModuleNotes(id, productId, isFromNonCourse, parentId, parentType, lessonId)
                        // Cleared right after its own post, so notes sent before a later failure
                        // stay uploaded and are not retried.
                        pendingNotesRepository.setNotePending(false, id)
                    }
                } catch (e: Throwable){
                    uploadFailed = true
                    pendingNotesRepository.setNotePending(true, noteId)
                }
            } else {
                try {
                    // Here moduleId serves as the note id for both the post and the pending flag.
                    pendingNotesRepository.postModuleNotes(moduleId, productId, isFromNonCourse, parentId, parentType, lessonId)
                    pendingNotesRepository.setNotePending(false, moduleId)
                } catch (e: Throwable) {
                    uploadFailed = true
                    pendingNotesRepository.setNotePending(true, moduleId)
                }
            }
        }
    }

}
