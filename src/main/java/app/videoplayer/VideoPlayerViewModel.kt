/*
 * Drives the video player screen: it loads player data and course-module details through
 * repositories and publishes each outcome as a RequestResult on LiveData that the screen observes.
 * Lesson progress goes through ModuleRepository. startTracking and stopTracking save times, and
 * postGalbeLix sends progress with a suspend call, falling back to an Rx request if that throws.
 * Stored progress is cleared after either request succeeds. Completion notices go to
 * CourseModuleRepository, which picks the module or lesson endpoint by lesson type. LiveData
 * writes happen inside viewModelScope coroutines, so they stop once the ViewModel is cleared.
 */
package app.videoplayer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.events.Event2
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseModuleRepository
import com.dornerio.tbapp.repo.repositories.ModuleRepository
import com.dornerio.tbapp.repo.repositories.VideoPlayerRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoPlayerViewModel(
    private val repository: VideoPlayerRepository,
    private val lessonRepository: CourseModuleRepository,
    application: Application
) : AndroidViewModel(application) {


    /**
     * Created here rather than injected; this one instance serves tracking, progress posting and
     * entity lookup.
     */
    private val moduleRepository = ModuleRepository()
    /**
     * Outcome of init: Success wrapping the fetched player data, or Error when offline or when the
     * fetch throws.
     */
    private val actionState: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    private val courseModuleState: MutableLiveData<RequestResult<CourseModuleResponse>> =
        MutableLiveData()
    private val completionState = MutableLiveData<Event2<Boolean>>()

    private suspend fun initVideoPlayerData(videoPlayerBundle: VideoPlayerBundle) {
        val response = repository.fetchVideoPlayerData(videoPlayerBundle)
        // Setting value requires the main thread, which holds here because viewModelScope
        // dispatches on the main thread.
        actionState.value = RequestResult.Success(response)

    }

    /**
     * Exposed as MutableLiveData, so callers can also write into it.
     */
    fun getActionState(): MutableLiveData<RequestResult<Any>> = actionState

    fun init(videoPlayerBundle: VideoPlayerBundle) {

        viewModelScope.launch {
            try {
                // Connectivity is checked first, so the offline case yields its own Error without
                // calling the repository.
                if (NetworkUtils.isNetworkAvailable(getApplication())) {
                    initVideoPlayerData(videoPlayerBundle)
                } else {
                    actionState.value = RequestResult.Error(Throwable("No internet connection"))
                }


            } catch (err: Exception) {
                // Any throw from the check or the fetch becomes an Error result instead of ending
                // the coroutine with an exception.
                actionState.value = RequestResult.Error(err)
            }
        }

    }

    fun notifyModuleCompletion(
        courseID: String,
        lessonId: String?,
        status: String,
        lessonType: String?,
        parentId: String?
    ) {
        viewModelScope.launch {
            try {
                val userId = lessonRepository.getUserId()
                // "class" lessons post module completion and need only lessonId. Other types need
                // parentId, lessonId and lessonType to be non-null, and a null there throws inside
                // the try. Every exception is caught and dropped, so the caller sees no result
                // either way.
                if (lessonType == "class") {
                    lessonRepository.postModuleCompletion(courseID, userId, status, lessonId!!)
                } else
                    lessonRepository.postLessonCompletion(
                        parentId!!,
                        status,
                        lessonId!!,
                        courseID,
                        lessonType!!
                    )
            } catch (err: Exception) {

            }

        }
    }

    /**
     * The nullable id is passed through unchanged.
     */
    fun startTracking(lessonId: Long?) {
        moduleRepository.saveStartTime(lessonId)
    }

    fun stopTracking(lessonId: Long?) {
        moduleRepository.saveEndTime(lessonId)
    }

    fun postGalbeLix(
        classId: String,
        moduleId: String,
        lessonId: String,
        parentId: String,
        parentType: String
    ) {
        // Runs on GlobalScope, so the post keeps going even after the ViewModel is cleared.
        GlobalScope.launch {
            try {
                moduleRepository.postProgress(
                    classId,
                    moduleId,
                    lessonId,
                    parentId,
                    parentType
                )
                // Progress is cleared only after postProgress returns. If it throws, this is
                // skipped, and the Rx path clears progress on its own success.
                moduleRepository.clearProgress()
            } catch (err: Exception) {
                err.printStackTrace()
                // fall back to the Rx request when the suspend call fails
                postModuleStatus(classId, moduleId, lessonId, parentId, parentType)

            }
        }


    }

    fun setCompletionStatus(isCompleted: Boolean) {
        completionState.value = Event2(isCompleted)

    }


    fun getEntityDetails(
        videoId: String,
        parentId: String,
        parentType: String,
        lessonId: String
    ) {

        // Loading is published first, so observers can show progress before the request completes.
        courseModuleState.value = RequestResult.Loading(null)
        viewModelScope.launch {
            val result = try {

                val response = moduleRepository.getCourseModule(
                    videoId,
                    parentId,
                    parentType,
                    lessonId
                )
                // A null response and success false both map to Error; only a successful response
                // is wrapped as Success.
                if (response!= null && response.success) {
                    RequestResult.Success(response)
                } else {
                    RequestResult.Error(Exception(""))
                }
            } catch (err: Exception) {
                RequestResult.Error(err)
            }
            courseModuleState.value = result

        }

    }

    fun getCourseModuleLiveData(): LiveData<RequestResult<CourseModuleResponse>> =
        courseModuleState


    private fun postModuleStatus(
        classId: String,
        moduleId: String,
        lessonId: String,
        parentId: String,
        parentType: String
    ) {


        // If postProgressRx returns null, the safe calls skip subscribing and nothing is sent.
        // Otherwise the request runs on the IO scheduler and its callbacks arrive on the main
        // thread.
        moduleRepository.postProgressRx(
            classId,
            moduleId,
            lessonId,
            parentId,
            parentType
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { result ->
                    // on success
                    reloadModuleStatus(result)
                },
                { error ->
                    // on error
                    onStatusError(error)
                })


    }

    private fun onStatusError(error: Throwable) {
        error.printStackTrace()
    }

    /**
     * The Boolean value is ignored; any success clears stored progress.
     */
    private fun reloadModuleStatus(result: Boolean) {
        moduleRepository.clearProgress()
    }

    fun getCompletionState() = completionState
}
