/*
 * Syncs locally stored data to the server whenever WorkManager runs this worker. doWork builds
 * three repositories and starts three independent uploads: video progress through an RxJava chain,
 * and reported issues and unsynced question responses through coroutines. doWork returns success
 * right after starting them and does not wait for any result. The Rx subscription is kept in the
 * shared CompositeDisposable so onStopped can dispose it, while the coroutine jobs are not
 * tracked.
 */
package com.dornerio.tbapp.network.worker

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.dornerio.tbapp.models.misc.VideoModule
import com.dornerio.tbapp.models.misc.GalbeLixResponse
import com.dornerio.tbapp.repo.repositories.ModuleRepository
import com.dornerio.tbapp.repo.repositories.ReportedIssuesRepository
import com.dornerio.tbapp.repo.repositories.TestAttemptRepo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class NetworkChangeWorker(private val context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    /**
     * Created on first access; holds the video progress subscription so onStopped can dispose it.
     */
    private val disposables by lazy { CompositeDisposable() }

    private fun observeGalbeLix(galbeLixRepo: ModuleRepository) {
        // Emits every VideoModule held by the repository and posts each one on io threads. The
        // resulting responses reach onGalbeLixFetched, while errors and completion go to handlers
        // that do nothing.
        val observeGalbeLix = Observable.fromIterable(galbeLixRepo.galbeLix)
            ?.onErrorResumeNext(Observable.empty())
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(Schedulers.io())
            ?.flatMap {
                // Each VideoModule maps to a response, or to nothing when it has no progress entries
                // or the post throws.
                fetchGalbeLix(galbeLixRepo, it)?.let { response -> Observable.just(response) }
                    ?: Observable.empty<GalbeLixResponse>()
            }

        observeGalbeLix?.subscribe({
            onGalbeLixFetched(galbeLixRepo, it)
        }, {
            onError(it)
        }, {
            onComplete()
        })?.let {
            disposables.add(it)
        }

    }

    /**
     * Blocks the calling io thread until the post yields. A module with an empty videoProgressList
     * is skipped, and any exception, including a failed cast of the result, is swallowed, so
     * either case returns null.
     */
    private fun fetchGalbeLix(
        galbeLixRepo: ModuleRepository,
        it: VideoModule
    ): GalbeLixResponse? {
        try {
            if (it.videoProgressList.isNotEmpty()) {
                val galbeLixResponse =
                    galbeLixRepo.postGalbeLix(it).blockingGet() as GalbeLixResponse
                // Attaches the source module to the response so that saveGalbeLix can store it
                // afterwards.
                galbeLixResponse.setVideoModule(it)
                return galbeLixResponse
            }
        } catch (ignored: Exception) {
        }
        return null
    }

    private fun onGalbeLixFetched(
        galbeLixRepo: ModuleRepository,
        it: GalbeLixResponse?
    ) {
        if (it != null) {
            saveGalbeLix(it, galbeLixRepo)
        }
    }

    private fun saveGalbeLix(
        galbeLixResponse: GalbeLixResponse,
        videoRepo: ModuleRepository
    ) {
        // Writes back the module that fetchGalbeLix stored on the response.
        videoRepo.updateVideoModule(galbeLixResponse.videoModule)
    }

    private fun onError(it: Throwable?) {
    }

    private fun onComplete() {
    }

    override fun doWork(): Result {
        val moduleRepo = ModuleRepository()
        val reportedIssuesRepository = ReportedIssuesRepository()
        val testAttemptRepo = TestAttemptRepo()
        // All three calls only start asynchronous work, so Result.success is returned even when an
        // upload later fails.
        observeGalbeLix(moduleRepo)
        postReportedIssues(reportedIssuesRepository)
        postUnSyncedQuestionResponses(testAttemptRepo)
        return Result.success()
    }

    private fun postReportedIssues(reportedIssuesRepository: ReportedIssuesRepository) {
        if (reportedIssuesRepository.hasReportedIssues()) {
            Log.d("worker", true.toString())
            // Runs in a main-thread scope that this worker never cancels; a failed post is ignored
            // and not retried here.
            MainScope().launch {
                try {
                    reportedIssuesRepository.postReportedIssues()
                } catch (ignored: Exception) {}
            }
        } else {
            Log.d("worker", false.toString())
        }
    }

    private fun postUnSyncedQuestionResponses(testAttemptRepo: TestAttemptRepo) {
        if (testAttemptRepo.hasStoredQuestions()) {
            // Runs off the main thread in a new scope, so the lookup and posts continue after
            // doWork has returned.
            CoroutineScope(Dispatchers.IO).launch {
                val saveQuestionResponses: List<String>? = testAttemptRepo.getStoredQuestionIds()
                if (saveQuestionResponses == null || saveQuestionResponses.isEmpty()) {
                    return@launch
                }
                // Each id is posted separately, so a failing id is skipped without stopping the
                // rest.
                for (tid in saveQuestionResponses) {
                    try {
                        testAttemptRepo.postUnSyncedQuestions(tid)
                    } catch (ignored: Exception) {}
                }
            }
        }
    }

    override fun onStopped() {
        super.onStopped()
        // Disposes only the video progress subscription; the coroutines launched above keep
        // running.
        disposables.clear()
    }
}
