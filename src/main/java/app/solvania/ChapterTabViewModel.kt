/*
 * Exposes a CardBuilder's study-screen loads to the UI as LiveData holding RequestResult states.
 * The five request methods launch in viewModelScope, post Loading, await the repository call, then
 * post Success with its result or Error with the caught exception, so observers see Loading before
 * the outcome. Getter properties and the two list loaders read repository state synchronously
 * instead. selectedTab and isOfflineOnly are plain mutable fields kept for the ViewModel's
 * lifetime, and isOfflineOnly is forwarded only to the DrariRo and practice landing loads.
 */
package app.solvania

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.galvevan.CardBuilder
import com.dornerio.tbapp.models.galveVan.request.SectionRequest
import com.dornerio.tbapp.models.galveVan.response.Chapter
import com.dornerio.tbapp.models.galveVan.response.Topic
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class ChapterTabViewModel(val repository: CardBuilder) : ViewModel() {

    /**
     * These are public MutableLiveData, so screens can observe and also write them; the private
     * ones below can only be set from this class.
     */
    val landingLiveData = MutableLiveData<RequestResult<Any>>()
    val practiceLandingLiveData = MutableLiveData<RequestResult<Any>>()
    val chapterDataLiveData = MutableLiveData<RequestResult<Any>>()
    private val subjectListLiveData = MutableLiveData<RequestResult<Any>>()
    /**
     * A getter with no backing field, so the repository is asked again on every access rather than
     * a list being cached here.
     */
    val studyItems get() = repository.getStudyItems()
    val topicItems get() = repository.getTopicItems()
    val drariRoLiveData = MutableLiveData<RequestResult<Any>>()
    private val landingTopicsLiveData = MutableLiveData<RequestResult<Any>>()
    val attemptedLessonsLiveData = MutableLiveData<RequestResult<Any>>()
    private val pendingResultsLiveData = MutableLiveData<RequestResult<Any>>()

    /**
     * Not read anywhere in this class; it only keeps the tab index alive across configuration
     * changes.
     */
    var selectedTab = 0
    var isOfflineOnly = false

    /**
     * Repeated calls start independent coroutines that write the same LiveData, so whichever
     * request finishes last sets the final state.
     */
    fun getDrariRoScreenData(
        sectionRequest: SectionRequest, examName: String
    ) {
        viewModelScope.launch {
            drariRoLiveData.value = RequestResult.Loading(message = "Loading...")
            try {
                // isOfflineOnly is read when this line runs inside the coroutine, so its value at
                // that moment decides the load.
                val result = repository.loadDrariRo(sectionRequest, examName, isOfflineOnly )
                drariRoLiveData.value = RequestResult.Success(result)
            } catch (exception: Exception) {
                drariRoLiveData.value = RequestResult.Error(error = exception)
            }
        }
    }

    /**
     * There is no Loading step because the read is synchronous; the LiveData gets Success with the
     * same repository list that is returned.
     */
    fun loadSubjectList(): List<Any> {
        subjectListLiveData.value = RequestResult.Success(data = repository.subjectList)
        return repository.subjectList
    }

    val selectedTopics get() = repository.selectedTopics
    fun getChapterName(chapter: Chapter?, index: Int?): String {
        return repository.getChapterName(chapter, index)
    }

    fun getAttemptedLessons() {
        viewModelScope.launch {
            // An empty message is used here, while the other loaders use "Loading...".
            attemptedLessonsLiveData.value = RequestResult.Loading(message = "")
            try {
                val result = repository.loadAttemptedLessons()
                attemptedLessonsLiveData.value = RequestResult.Success(result)
            } catch (exception: Exception) {
                attemptedLessonsLiveData.value = RequestResult.Error(error = exception)
            }
        }
    }

    fun getChapterData(
        subjectId: String, chapterId: String
    ) {
        viewModelScope.launch {
            chapterDataLiveData.value = RequestResult.Loading(message = "Loading...")
            try {
                val result = repository.loadChapterData(subjectId, chapterId)
                chapterDataLiveData.value = RequestResult.Success(result)
            } catch (exception: Exception) {
                chapterDataLiveData.value = RequestResult.Error(error = exception)
            }
        }
    }

    fun getLandingScreenData(
        sectionRequest: SectionRequest, examName: String
    ) {
        viewModelScope.launch {
            landingLiveData.value = RequestResult.Loading(message = "Loading...")
            try {
                val result = repository.loadLandingScreen(sectionRequest, examName)
                landingLiveData.value = RequestResult.Success(result)
            } catch (exception: Exception) {
                landingLiveData.value = RequestResult.Error(error = exception)
            }
        }
    }

    fun loadLandingTopics(): List<Any> {
        // fetchLandingTopics is called once for the LiveData and again for the return value, so
        // the two match only if it yields the same contents both times.
        landingTopicsLiveData.value = RequestResult.Success(data = repository.fetchLandingTopics())
        return repository.fetchLandingTopics()
    }

    val landingTopics: ArrayList<Topic?> get() = repository.getLandingTopicList()
    fun getPracticeLandingScreenData(sectionRequest: SectionRequest) {
        viewModelScope.launch {
            practiceLandingLiveData.value = RequestResult.Loading(message = "Loading...")
            try {
                // Unlike getLandingScreenData, no exam name is passed, but the offline flag is.
                val result = repository.loadPracticeLandingScreen(sectionRequest, isOfflineOnly)
                practiceLandingLiveData.value = RequestResult.Success(result)
            } catch (exception: Exception) {
                practiceLandingLiveData.value = RequestResult.Error(error = exception)
            }
        }
    }
}
