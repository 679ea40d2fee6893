/*
 * Posts a lesson's progress for a class, module, lesson and parent through ModuleRepository, and
 * stores start and end times there. postGalbeLix first tries the direct postProgress call on a
 * coroutine. A null result or an exception falls back to the Rx postProgressRx call on the IO
 * scheduler and reports AppContextProvider.onProgressPostFailed. The repository's progress is
 * cleared after the direct attempt unless it threw, and again when the Rx call succeeds.
 */
package galbelix

import androidx.lifecycle.ViewModel
import app.valtara.AppContextProvider
import io.reactivex.schedulers.Schedulers
import com.dornerio.tbapp.repo.repositories.ModuleRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GalbeLixViewModel(private val galbeLixRepo: ModuleRepository) : ViewModel() {

    private fun sendProgressWithRetry(
        classId: String,
        moduleId: String,
        lessonId: String,
        parentId: String,
        parentType: String,
    ) {
        // The ?. chain sends nothing when postProgressRx returns null, and results are delivered
        // on the main thread.
        galbeLixRepo.postProgressRx(classId, moduleId, lessonId, parentId, parentType)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { result -> onProgressSent(result) },
                { e -> onProgressError(e) }
            )
    }

    private fun onProgressError(e: Throwable?) {}

    private fun onProgressSent(result: Boolean?) {
        galbeLixRepo.clearProgress()
    }

    /**
     * save start time
     */
    fun saveStartTime(startTime: Long?) {
        galbeLixRepo.saveStartTime(startTime)
    }

    /**
     * save end time
     */
    fun saveEndTime(endTime: Long?) {
        galbeLixRepo.saveEndTime(endTime)
    }

    fun postGalbeLix(
        classId: String,
        moduleId: String,
        lessonId: String,
        parentId: String,
        parentType: String,
    ) {
        GlobalScope.launch {
            try {
                val galbeLix = galbeLixRepo.postProgress(classId, moduleId, lessonId, parentId, parentType)
                if (galbeLix == null) {
                    sendProgressWithRetry(classId, moduleId, lessonId, parentId, parentType)
                    AppContextProvider.onProgressPostFailed()
                }

                // This also runs after the null branch, so progress is cleared even when the
                // direct post returned null.
                galbeLixRepo.clearProgress()
            } catch (e: Exception) {
                e.printStackTrace()
                sendProgressWithRetry(classId, moduleId, lessonId, parentId, parentType)
                AppContextProvider.onProgressPostFailed()
            }

        }
    }

}
