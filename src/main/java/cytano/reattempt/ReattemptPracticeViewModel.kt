/*
 * Loads the reattempt practice screen inside viewModelScope and publishes Loading, then Success
 * with the item list or Error with the exception, through resultLiveData. After the repository
 * returns the list, a pass promotion may be inserted after the ReattemptScore item, followed by a
 * "Reattempt CTA" pair. The method then locates the filter list, exposes its position in
 * indexLiveData and keeps its items in filters. A pass click pushes the TBPass to passLiveData,
 * and chosen filters accumulate in selectedFilters, keyed by question state.
 */
package cytano.reattempt

import android.content.res.Resources
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.models.practice.models.ReattemptScore
import com.dornerio.tbapp.models.viewType.PassPageTitle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ReattemptPracticeRepo
import passactions.FaqSectionData
import sk0.CourseDetailPointerViewHolder
import app.ui.ext.SingleLiveEvent
import kotlinx.coroutines.launch

class ReattemptPracticeViewModel(private val resources: Resources) : ViewModel(),
    FaqSectionData {
    val repository = ReattemptPracticeRepo(resources)

    val resultLiveData = MutableLiveData<RequestResult<Any>>()
    private val _passLiveData = MutableLiveData<TBPass>()
    val passLiveData: LiveData<TBPass> get() = _passLiveData

    private val _indexLiveData = MutableLiveData(0)
    val indexLiveData: LiveData<Int> get() = _indexLiveData

    val questions = SingleLiveEvent<CytaNoQuestion>()
    var filters = arrayListOf<FilterData>()
    val filterUpdates = SingleLiveEvent<FilterData>()
    val selectedFilters = HashMap<CytaNoQuestionState, FilterData>()
    val navigationEvents = SingleLiveEvent<Unit>()
    val messageEvents = SingleLiveEvent<Unit>()

    fun getReattemptPracticeScreenData(cytaNoNewBundle: CytaNoNewBundle) {
        viewModelScope.launch {
            try {
                resultLiveData.value = RequestResult.Loading("Loading...")

                // Any exception thrown inside the try block, including a failed cast of the
                // repository result, ends in RequestResult.Error instead of crashing the
                // coroutine.
                val result =
                    repository.getScreenData(cytaNoNewBundle) as ArrayList<Any>

                val isSuper = cytaNoNewBundle.isSuper
                var userPassDetails = repository.getStudentPassDetails() as UserPassDetailsData?
                var passPageTitle = repository.getPassesData() as PassPageTitle?

                val scoreIndex = result.indexOfFirst { obj -> obj is ReattemptScore }
                // When no ReattemptScore exists, scoreIndex is -1, so index is 0 and result[-1]
                // below throws, which ends in the Error state.
                var index = scoreIndex + 1

                // The pass title is added only when pass details and title both exist, the pass is
                // not expired and the bundle is not super; a null isSuper counts as not super.
                if (userPassDetails != null && !CourseDetailPointerViewHolder.isPassExpired(
                        userPassDetails
                    ) &&
                    passPageTitle != null && isSuper != true
                ) {
                    // The post-increment places the CTA right after the title: a score at 1 puts
                    // the title at 2 and the CTA at 3.
                    result.add(index++, passPageTitle)
                }

                // The CTA row carries the score object itself as the pair's second value.
                result.add(index, Pair("Reattempt CTA", result[scoreIndex]))

                //sets the index of filters
                var index1 = result.indexOfFirst {
                    it is ArrayList<*> && it.isNotEmpty() && it[0] is FilterData
                }
                if (index1 < 0) {
                    // Without a filter list, position 2 is assumed; if nothing usable is there,
                    // filters falls back to an empty list.
                    index1 = 2
                }
                _indexLiveData.value = index1
                filters = result.getOrNull(index1) as? ArrayList<FilterData> ?: arrayListOf()

                resultLiveData.value = RequestResult.Success(result)
            } catch (e: Exception) {
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Returns true as soon as any stored filter is selected; an empty map gives false.
     */
    fun hasSelectedFilter(): Boolean {
        for (it in selectedFilters.entries) {
            if (it.value.isSelected) {
                return true
            }
        }
        return false
    }

    override fun onPassClicked(view: View, tbPass: TBPass) {
        this._passLiveData.value = tbPass
    }

    fun addSelectedFilter(filterData: FilterData) {
        // One entry per question state, so a later filter for the same state replaces the earlier
        // one.
        selectedFilters[filterData.questionState] = filterData
    }
}
