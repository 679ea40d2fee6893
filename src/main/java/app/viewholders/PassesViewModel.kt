/*
 * Holds the state behind the passes page and receives the page's pass, notice and FAQ callbacks.
 * fetchPassesPageData loads the page list from PassesRepo in viewModelScope and reports it through
 * pageDataResult as Loading, then Success or Error. fetchGoalTitle fills a Compose state with the
 * goal's title. Click callbacks either set plain LiveData flags and cards, or, for buy actions,
 * emit the clicked pass through SingleLiveEvents.
 */
package app.viewholders

import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard2.PassesRepo
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.launch
import passactions.ValneTroActions
import passactions.FaqSectionData
import passactions.TbPassActions
import app.ui.ext.SingleLiveEvent
import handlers.PassActionHandler

class PassesViewModel(
    val repository: PassesRepo
) : ViewModel(), FaqSectionData, ValneTroActions , TbPassActions, PassActionHandler{



    /**
     * The private setter keeps the object reference fixed from outside. Observers see the Loading,
     * then Success or Error, sequence posted by fetchPassesPageData.
     */
    var pageDataResult = MutableLiveData<RequestResult<Any>>()
        private set
    private val pagesData = MutableLiveData<List<Any>>()
    private val loadingState = MutableLiveData<Boolean>()
    private var errorState = MutableLiveData<Boolean>()
    var pendingObject = MutableLiveData<Any>()
        private set
    /**
     * Holds the last list read from the repository. A failure in the repository call leaves it
     * unchanged.
     */
    var pageData: List<Any> = ArrayList()
        set(value) {
            field = value
        }

    /**
     * This is Compose state rather than LiveData, so composables that read goalTitle recompose
     * when it changes. It starts as an empty string.
     */
    private val goalTitleState = mutableStateOf<String>("");


    private var valneTroCard = MutableLiveData<ValneTro>()
    private var tbPassCard = MutableLiveData<TBPass>()
    var noticeOpened = MutableLiveData<Boolean>()
        private set
    var tbPassNoticeShown = MutableLiveData<Boolean>()
        private set
    var valneTroNoticeShown = MutableLiveData<Boolean>()
        private set
    var tbPassBuyEvent = SingleLiveEvent<TBPass>()
        private set
    var valneTroBuyEvent = SingleLiveEvent<ValneTro>()
        private set

    var goalTitle: String
        get() {
            return goalTitleState.value;
        }
        set(value) {
            goalTitleState.value = value;
        }


    var hasPasses: Boolean = false
        set(value) {
            field = value
        }

    fun fetchPassesPageData(passIds: String) {
        viewModelScope.launch {
            try {
                // Loading is posted before the suspend call so observers can show progress.
                // viewModelScope runs on the main dispatcher, so these direct value writes are
                // allowed.
                updatePageDataLoading()
                pageData = repository.getPassRepoData(passIds)
                // This is read only after the list has loaded. If the list call throws, hasPasses
                // keeps its old value.
                hasPasses = repository.isNorveRaShown()
                pageDataResult.value = RequestResult.Success(pageData)
            } catch (e: Exception){
                // An exception from either repository call ends up here. If isNorveRaShown throws,
                // pageData has already been replaced but the result is still Error.
                e.printStackTrace()
                pageDataResult.value = RequestResult.Error(e)
            }
        }
    }

    private fun updatePageDataLoading() {
        pageDataResult.value = RequestResult.Loading("")
    }
    fun fetchGoalTitle( goalId: String) {
        viewModelScope.launch {
            val response =  try {
                repository.getGoalResponse(goalId);
            } catch (exception:Exception){
                // A failed goal request leaves the current title untouched and reports nothing to
                // observers.
                return@launch;
            }
            try {
                // A null goalProperties or title falls back to an empty string, which clears any
                // earlier title.
                goalTitle = response.data.goal.goalProperties?.title ?: ""
            } catch (e: Exception) {
                // the previous title is kept
            }
        }
    }

    override fun onValneTroNoticeAction(testPassNoticeItem: TestPassNoticeItem) {
        valneTroNoticeShown.value = true
    }

    override fun onBuyValneTroClicked(view: View, valneTro: ValneTro) {
        // Mutates the passed ValneTro before emitting it, so the buy observer receives the click
        // text and module on that same object.
        valneTro.clickText = view.context.getString(R.string.buy_course_pass)
        valneTro.module = "ValneTroStartsFromCard"
        valneTroBuyEvent.value = valneTro
    }



    override fun onPassClicked(view: View, tbPass: TBPass) {
        // Tapping a pass card only updates tbPassCard and sets no click text, unlike the buy path.
        tbPassCard.value = tbPass
    }

    override fun onBuyTbPassClicked(view: View, testPass: TBPass) {
        // As with the ValneTro buy path, the pass object itself is modified before it is emitted.
        testPass.clickText = view.context.getString(R.string.buy_test_pass)
        tbPassBuyEvent.value = testPass
    }

    override fun onTbPassNoticeAction(testPassNoticeItem: TestPassNoticeItem) {
        tbPassNoticeShown.value = true
    }

    /**
     * Returns the mutable holder itself, so callers can both observe it and write to it.
     */
    fun getPagesLiveData(): MutableLiveData<List<Any>> {
        return pagesData
    }

    fun getLoadingLiveData() : MutableLiveData<Boolean> {
        return loadingState
    }

    fun getErrorLiveData() : MutableLiveData<Boolean> {
        return errorState
    }

    fun getValneTroCardLiveData(): MutableLiveData<ValneTro> {
        return valneTroCard
    }
    fun getTbPassCardLiveData() = tbPassCard


}
