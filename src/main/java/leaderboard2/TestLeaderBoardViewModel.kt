/*
 * Fetches a test's whole leaderboard in viewModelScope and publishes Loading, Success or Error to
 * resultLiveData. As a SectionClickListener, it also turns section clicks into SectionViewData on
 * sectionLiveData for the fragment to load.
 */
package leaderboard2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestLeaderBoardRepo
import sectionlist.SectionClickListener
import kotlinx.coroutines.launch

class TestLeaderBoardViewModel : ViewModel(), SectionClickListener {
    val resultLiveData = MutableLiveData<RequestResult<Any?>>()
    private val repository = TestLeaderBoardRepo()
    val sectionLiveData = MutableLiveData<SectionViewData>()

    fun getLeaderBoardData(testId: String) {
        // Every call sets Loading first, then Success or Error, and any exception from the
        // repository becomes Error; if calls overlap, whichever finishes last sets the final
        // value.
        viewModelScope.launch {
            try {
                resultLiveData.value = RequestResult.Loading("loading")
                val currentLeaderBoard = repository.getLeaderBoardData(testId)
                resultLiveData.value = RequestResult.Success(currentLeaderBoard)
            } catch (e: Exception) {
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    override fun onSectionChanged(sectionId: String, sectionPosition: Int) {
        // A new object is set on every click, so the observer fires again even when the same
        // section is clicked twice.
        sectionLiveData.value = SectionViewData(sectionId, sectionPosition)
    }
}
