/*
 * Keeps one LiveData per subject page tab and fills each one from SubjectRepository in a coroutine
 * on viewModelScope. Each get method awaits its repository call, then writes Success with the
 * returned data or Error with any thrown Exception; only getSubjectData posts Loading before the
 * call. The coroutines are cancelled when the ViewModel is cleared, so no result is written after
 * that.
 */
package study.lessons

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.galveVan.request.ChapterRequest
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import app.galvevan.SubjectRepository

class SubjectTabViewModel(
    private val subjectRepository: SubjectRepository,
) : ViewModel() {

    val landingData = MutableLiveData<RequestResult<Any>>()
    val subjectData = MutableLiveData<RequestResult<Any>>()
    private val pendingData = MutableLiveData<RequestResult<Any>>()
    val practiceData = MutableLiveData<RequestResult<Any>>()
    val drariRoData = MutableLiveData<RequestResult<Any>>()
    /**
     * The fragment observes this, and true opens the onboarding dialog.
     */
    val dialogState = MutableLiveData<Boolean>()

    fun getLandingScreenData(chapterRequest: ChapterRequest, examName: String) {
        viewModelScope.launch {
            // built but not posted
            RequestResult.Loading<Any>("Loading...")
            try {
                // viewModelScope runs on the main thread, so value can be set directly instead of
                // through postValue.
                val data = subjectRepository.getSubjectPageLessonsTabData(chapterRequest, examName, )
                landingData.value = RequestResult.Success(data)
            } catch (e: Exception) {
                landingData.value = RequestResult.Error(e)
            }
        }
    }

    fun getPracticeData(chapterRequest: ChapterRequest) {
        viewModelScope.launch {
            try {
                // built but not posted
                RequestResult.Loading<Any>("Loading...")
                val data = subjectRepository.getPracticeData(chapterRequest)
                practiceData.value = RequestResult.Success(data)
            } catch (e: Exception) {
                practiceData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * drariRoData only ever receives Success or Error, never Loading. Any Exception from the
     * repository becomes Error.
     */
    fun getDrariRoScreenData(chapterRequest: ChapterRequest, examName: String) {
        viewModelScope.launch {
            // built but not posted
            RequestResult.Loading<Any>("Loading...")
            try {
                val data = subjectRepository.getSubjectPageDrariRoTabData(chapterRequest, examName)
                drariRoData.value = RequestResult.Success(data)
            } catch (e: Exception) {
                drariRoData.value = RequestResult.Error(e)
            }
        }
    }

    // The subject page's tabs' names for the loads above.
    fun loadLandingScreenData(chapterRequest: ChapterRequest, examName: String) =
        getLandingScreenData(chapterRequest, examName)

    fun loadPracticeData(chapterRequest: ChapterRequest) = getPracticeData(chapterRequest)

    /**
     * Posts Loading before the request, so observers of subjectData see Loading first and then
     * Success or Error for the given subjectId.
     */
    fun getSubjectData(subjectId: String) {
        viewModelScope.launch {
            subjectData.value = RequestResult.Loading("Loading...")
            try {
                val data = subjectRepository.getSubject(subjectId)
                subjectData.value = RequestResult.Success(data)
            } catch (e: Exception) {
                subjectData.value = RequestResult.Error(e)
            }
        }
    }
}
