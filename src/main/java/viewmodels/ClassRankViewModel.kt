package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.ClassLeaderBoardData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.RankRepository
import kotlinx.coroutines.launch

/**
 * The class leaderboard: a summary request for an entity triggers the leaderboard fetch, whose
 * result the fragment binds.
 */
class ClassRankViewModel(private val repository: RankRepository) : ViewModel() {

    val leaderBoardResult = MutableLiveData<RequestResult<ClassLeaderBoardData?>>()

    /** The entity whose leaderboard is asked for; the fragment answers it with fetchLeaderBoard. */
    val leaderBoardTrigger = MutableLiveData<String>()

    fun fetchSummary(entityId: String) {
        leaderBoardTrigger.value = entityId
    }

    fun fetchLeaderBoard(entityId: String, classId: String, parentType: String, lessonId: String) {
        leaderBoardResult.value = RequestResult.Loading()
        viewModelScope.launch {
            leaderBoardResult.value = try {
                RequestResult.Success(repository.getClassLeaderBoard(entityId, classId, parentType, lessonId))
            } catch (e: Exception) {
                RequestResult.Error(e)
            }
        }
    }
}
