package app.exam

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard2.BelsaNixRepository
import com.dornerio.tbapp.models.exam.examDetailResponse.ExamDetailsResponse
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

/**
 * A blog category page opened for an exam (target): the exam's details (its title, whether the
 * student follows it), and the states of following it (followStatus: the page shows Following on
 * success) and of unfollowing it (articles: the page shows Follow again on success).
 */
class AnalyticsCallbacks(private val repository: BelsaNixRepository) : ViewModel() {

    val examDetails = MutableLiveData<ExamDetailsResponse>()

    val followStatus = MutableLiveData<RequestResult<Any>>()

    val articles = MutableLiveData<RequestResult<Any>>()

    fun loadTarget(targetId: String) {
        viewModelScope.launch {
            runCatching { repository.getExamDetails(targetId) }.onSuccess { examDetails.value = it }
        }
    }

    fun followTarget(targetId: String) {
        viewModelScope.launch {
            followStatus.value = try {
                RequestResult.Success(repository.postTarget(targetId))
            } catch (e: Exception) {
                RequestResult.Error(e)
            }
        }
    }

    fun unfollowTarget(targetId: String) {
        viewModelScope.launch {
            articles.value = try {
                RequestResult.Success(repository.deleteTarget(targetId))
            } catch (e: Exception) {
                RequestResult.Error(e)
            }
        }
    }
}
