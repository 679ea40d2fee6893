/*
 * Loads pages of quizzes from QuizzesRepo and publishes each outcome to quizzesLiveData as
 * Loading, Success or Error, keeping offset and pageSize as the paging position across calls. It
 * also receives live panel taps through onPanelData and routes them by status. A registration tap
 * goes through the repository on an RxJava chain and then rewrites the cached item list, while
 * other statuses are forwarded on their own LiveData fields. Coroutine work runs in viewModelScope
 * and Rx work is held in disposables, which onCleared releases.
 */
package app.quizzes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.filter.Callback
import app.network.api.LivePanelListener
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.network.RequestResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class QuizzesViewModel : ViewModel(), LivePanelListener, Callback {

    /**
     * Holds either the repository's quizzes result or, after a registration, the rebuilt item
     * list, so observers must accept both shapes as Any.
     */
    val quizzesLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val repository = QuizzesRepo()
    var offset = 0
    var pageSize = 10

    fun hasMoreQuizzes() = repository.isFilterApplied()

    fun loadQuizzesData(
        filter: Map<String, List<String>>?,
        applyFilter: Boolean,
        loadMore: Boolean,
        showFilter: Boolean,
        showFree: Boolean,
        examName: String,
        parentType: String
    ) {
        viewModelScope.launch {
            try {
                // Paging loads skip the Loading state so observers keep the current list while the
                // next page is fetched.
                if (!loadMore) {
                    quizzesLiveData.value = RequestResult.Loading("")
                }
                // A newly applied filter restarts at offset 0 with pageSize 10; a load-more
                // without the filter view advances one page, e.g. offset 10 becomes 20; anything
                // else reloads the current offset.
                offset = when {
                    (filter != null && applyFilter) -> {
                        pageSize = 10
                        0
                    }
                    (loadMore && !showFilter) -> offset + pageSize
                    else -> offset
                }
                val quizzesResult = repository.getQuizzes(
                    filter,
                    offset,
                    pageSize,
                    applyFilter,
                    showFilter,
                    showFree,
                    examName,
                    parentType
                )
                quizzesLiveData.value = RequestResult.Success<Any>(quizzesResult)
            } catch (e: Throwable) {
                // Any Throwable, including one from the repository call, becomes an Error result
                // instead of escaping the coroutine.
                quizzesLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Set by onPanelData according to the tapped item's status; observers act on the emitted item.
     */
    val startDalbeNex =  MutableLiveData<LivePanelDataWrapper>()
    val checkDalbeNex =  MutableLiveData<LivePanelDataWrapper>()
    val viewResultDalbeNex =  MutableLiveData<LivePanelDataWrapper>()
    /**
     * Only this class assigns it; it carries the outcome of registerLiveTest.
     */
    var registerResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
        private set
    val dismissSignal = MutableLiveData<Boolean>()
    /**
     * Collects the Rx subscriptions from registerLiveTest so onCleared can dispose them together.
     */
    private val disposables = CompositeDisposable()

    private fun handleRegisterError(it: Throwable) {
        registerResult.value = RequestResult.Error(it)
    }

    /**
     * Requires cached quizzes data holding at least one LivePanelWrapper and a position inside its
     * panel list; otherwise the !!, first() or the index access throws.
     */
    private fun updateRegistration(it: Any, position: Int) {
        // Works on a copy of the cached list so the new list is complete before it is published
        // and written back.
        val existingItems = mutableListOf<Any>().apply {
            addAll(repository.getQuizzesData()!!.itemList)
        }
        val livePanelWrapper = existingItems.filterIsInstance<LivePanelWrapper>().first().copy()
        // Each entry is rebuilt field by field into a fresh mutable list so that one element can
        // be replaced.
        val updatedList = mutableListOf<LivePanelDataWrapper>().apply {
            livePanelWrapper.livePanelList.forEach {
                add(
                        LivePanelDataWrapper(
                                id = it.id,
                                title = it.title,
                                startTime = it.startTime,
                                endTime = it.endTime,
                                currentTIme = it.currentTIme,
                                availableTill = it.availableTill,
                                courseID = it.courseID,
                                liveTest = it.liveTest,
                                type = it.type,
                                status = it.status,
                                isAnalysisGenerated = it.isAnalysisGenerated,
                                analysisAfter = it.analysisAfter
                        )
                )
            }
        }
        // Only the tapped entry changes, to REGISTERED; every other entry keeps its status.
        val updatedLiveTest = updatedList[position].copy(status = LiveStatusConstants.REGISTERED)
        updatedList[position] = updatedLiveTest
        val updatedLivePanel = LivePanelWrapper(updatedList)
        // indexOf finds the panel's slot by equality with the copied wrapper before it is swapped
        // for the updated one.
        val index = existingItems.indexOf(livePanelWrapper)
        existingItems[index] = updatedLivePanel
        // The new list is both emitted and stored in the repository, so a later read of
        // getQuizzesData sees the registered status.
        quizzesLiveData.value = RequestResult.Success(existingItems)
        repository.getQuizzesData()!!.itemList = existingItems
    }

    private fun registerLiveTest(liveTest: LivePanelDataWrapper, position: Int) {
        // The check runs on the io scheduler and its result arrives on the main thread, where
        // LiveData values may be set directly; on success the list is updated before
        // registerResult fires.
        disposables.add(repository.checkIsRegistered(liveTest.id, liveTest.liveTest.isTypeQuiz)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateRegistration(it, position)
                registerResult.value = RequestResult.Success(liveTest)
            }, {
                handleRegisterError(it)
            }))
    }

    /**
     * Statuses other than the four listed are ignored.
     */
    override fun onPanelData(liveTest: LivePanelDataWrapper, position: Int) {
        when (liveTest.status) {
            LiveStatusConstants.REGISTER -> {
                registerLiveTest(liveTest, position)
            }
            LiveStatusConstants.START -> {
                startDalbeNex.value = liveTest
            }
            LiveStatusConstants.VIEW_RESULT -> {
                viewResultDalbeNex.value = liveTest
            }
            LiveStatusConstants.CHECK -> {
                checkDalbeNex.value = liveTest
            }
        }
    }

    override fun onComplete() {
        dismissSignal.value = true
    }

    /**
     * Disposing pending subscriptions stops a registration result from reaching this cleared
     * ViewModel.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
