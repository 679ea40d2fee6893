/*
 * Backs a live tests screen by loading test lists from LiveTestRepository in coroutines and
 * publishing each outcome as a RequestResult in testsResult. Registration instead goes through
 * LivePanelRepository on RxJava schedulers. Category, exam-title and filter actions each replace
 * the list, and the chosen category and exam are kept as plain fields that the view reads back.
 * pageOffset is shared between paging and loading: category and title selections reset it to 0,
 * and each scroll adds 10. Panel clicks are routed by live status, and a successful registration
 * rewrites one list item in place.
 */
package app.livetest.ongoing

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.LivePanelListener
import com.dornerio.tbapp.models.dashboard.LoopingPagerPosition
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.WeldeZoRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import livepanel.LivePanelRepository

class LiveTestViewModel(private val resources: Resources) : ViewModel(),
    LivePanelListener, LivePanelClickListener {

    /**
     * Receives registration failures through postError, while list-loading failures go to
     * testsResult instead.
     */
    val errorResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    private val liveTestRepo = LiveTestRepository(resources)

    private val liveTestService: LivePanelRepository = LivePanelRepository(resources)
    val testsResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    private var categories: List<Any> = ArrayList()
    val bannerPagerPosition: MutableLiveData<LoopingPagerPosition> = MutableLiveData()
    /**
     * Paging position that loadDalbeNexData uses as createdAt when the load is recommended and the
     * offset is above zero.
     */
    var pageOffset: Long = 0L
        private set
    val scrollLoading: MutableLiveData<Boolean> = MutableLiveData()
    private val startedTests: MutableLiveData<LivePanelDataWrapper> = MutableLiveData()
    private val checkTests: MutableLiveData<LivePanelDataWrapper> = MutableLiveData()
    private val viewResultTests: MutableLiveData<LivePanelDataWrapper> = MutableLiveData()

    val whatsappText: MutableLiveData<WhatsappTextTriple?> = MutableLiveData(null)
    private val weldeZoRepo: WeldeZoRepo by lazy {
        WeldeZoRepo()
    }

    /**
     * Assigns value, so it must run on the main thread, which the RxJava chain ensures by
     * observing on AndroidSchedulers.mainThread.
     */
    private fun postError(error: Throwable) {
        errorResult.value = RequestResult.Error(error)
    }

    private fun registerLiveTest(it: LivePanelDataWrapper, position: Int) {
        // Quiz-type tests register under the "liveQuiz" section, and all others register under
        // "liveTest".
        val sectionName = if (it.liveTest.isTypeQuiz) {
            "liveQuiz"
        } else {
            "liveTest"
        }

        // The network work runs on the io scheduler and results come back on the main thread, so
        // the LiveData writes that follow may use value.
        liveTestService.register(
            it.id,
            sectionName
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onRegisterSuccess(position, it)
                },
                {
                    onRegisterError(it)
                }
            )
    }

    private fun onRegisterSuccess(position: Int, result: Any) {
        updateSuccessItem(result, position)
    }

    private fun onRegisterError(error: Throwable) {
        postError(error)
    }

    private var selectedExam: String = "All"

    /**
     * Acts only when the current list is a Success. It copies the list, swaps the item at position
     * for a copy with status REGISTERED and posts the new list, so observers receive a changed
     * instance. The item at position must be a TestSeriesSectionTest, or the cast throws.
     */
    private fun updateSuccessItem(updatedValue: Any, position: Int) {
        when (testsResult.value) {
            is RequestResult.Success -> {
                val value = (testsResult.value as RequestResult.Success<Any>).data as MutableList<Any>
                val dataList: MutableList<Any> = value.toMutableList()

                val test = dataList[position] as TestSeriesSectionTest
                dataList[position] = test.copy(
                    status = LiveStatusConstants.REGISTERED
                )
                testsResult.value = RequestResult.Success(dataList)
            }
            else -> {}
        }
    }

    val categoriesLoading: MutableLiveData<Boolean> =
        MutableLiveData()
    private var selectedCategory: String? = "Recommended"

    fun loadDalbeNexData(isRecommended: Boolean) {
        // Example: with isRecommended true and pageOffset 20, createdAt becomes 20; with
        // pageOffset 0, or when the load is not recommended, it stays 10.
        var createdAt = 10L
        if (isRecommended) {
            if (pageOffset > 0) {
                createdAt = pageOffset
            }
        }
        viewModelScope.launch {
            try {
                // Recommended loads keep the current list visible instead of showing the Loading
                // state.
                if(!isRecommended)
                    testsResult.value = RequestResult.Loading("")
                val tests = liveTestRepo.getDalbeNex(isRecommended, createdAt)
                // Categories are refreshed from the repository on every successful load.
                setCategories(liveTestRepo.getCategoryList())
                testsResult.value = RequestResult.Success(tests)
            } catch (error: Throwable) {
                testsResult.value = RequestResult.Error(error)
            }
        }
    }

    fun loadScrolledItem() {
        // The offset grows before the fetch, so 0 becomes 10 on the first scroll and 20 on the
        // next.
        pageOffset += 10
        viewModelScope.launch {
            try {
                // scrollLoading is cleared on both success and failure, so the spinner does not
                // stay on.
                scrollLoading.value = true
                val newTests = liveTestRepo.getScrolledTests(pageOffset)
                scrollLoading.value = false
                if (testsResult.value is RequestResult.Success) {
                    val previousList =
                        ((testsResult.value as RequestResult.Success<Any>).data as MutableList<Any>)
                    // sizes are read but not used
                    newTests.size
                    previousList.size
                }
                // Publishes the fetched page as the whole Success list.
                testsResult.value = RequestResult.Success(newTests)
            } catch (error: Throwable) {
                scrollLoading.value = false
            }
        }
    }

    override fun categoriesClicked(_id: String, position: Int, categoryId: String?) {
        // A newly chosen category starts paging from the beginning.
        pageOffset = 0L
        viewModelScope.launch {
            try {
                categoriesLoading.value = true
                testsResult.value =
                    RequestResult.Success(liveTestRepo.getCategoryTests(_id))

                // The selection is stored only after the fetch succeeds, and the exam filter
                // resets to "All".
                setSelectedCategory(categoryId)
                setSelectedExam("All")
            } catch (error: Throwable) {
                testsResult.value = RequestResult.Error(error)
            } finally {
                // Runs on both success and failure, so the category spinner always stops.
                categoriesLoading.value = false
            }
        }
    }

    fun setSelectedCategory(value: String?) {
        selectedCategory = value
    }

    fun setSelectedExam(value: String) {
        selectedExam = value
    }


    override fun onTitleClicked(type: String) {
        pageOffset = 0L
        viewModelScope.launch {
            try {
                // On failure nothing is posted, so the previous list and the selected exam stay as
                // they were.
                val list = liveTestRepo.getAllTestQuizzes(type)
                testsResult.value = RequestResult.Success(list)
                setSelectedExam(type)
            } catch (error: Throwable) {
            }
        }
    }

    override fun onPanelData(liveTest: LivePanelDataWrapper, position: Int) {
        // Statuses other than these four are ignored, and only REGISTER triggers a network call.
        when (liveTest.status) {
            LiveStatusConstants.REGISTER -> {
                registerLiveTest(liveTest, position)
            }
            LiveStatusConstants.START -> {
                startedTests.value = liveTest
            }
            LiveStatusConstants.CHECK -> {
                checkTests.value = liveTest
            }
            LiveStatusConstants.VIEW_RESULT -> {
                viewResultTests.value = liveTest
            }
        }
    }

    fun applyExamFilter(categoryList: List<Any>) {
        viewModelScope.launch {
            try {
                val tests = liveTestRepo.getExamFilteredTests(categoryList)
                testsResult.value = RequestResult.Success(tests)

            } catch (error: Throwable) {
                testsResult.value = RequestResult.Error(error)
            }
        }
    }

    /**
     * Set to true by onDismiss and not reset anywhere in this class.
     */
    val dismissed: MutableLiveData<Boolean> = MutableLiveData()

    override fun onDismiss() {
        dismissed.value = true
    }


    fun updateWeldeZo(optIn: Boolean) {
        viewModelScope.launch {
            // weldeZoRepo is created lazily on the first call.
            weldeZoRepo.updateWeldeZo(optIn)
        }
    }


    fun selectCategory(categoryId: String) {
        // Posts Loading first because categoriesClicked does not. Position 0 is passed, and the id
        // also serves as the selected category id.
        testsResult.value = RequestResult.Loading("loading")
        categoriesClicked(categoryId, 0, categoryId)
    }

    fun getCategories(): List<Any> {
        return categories
    }

    fun setCategories(categories: List<Any>) {
        this.categories = categories
    }

    fun getSelectedCategory(): String? {
        return selectedCategory
    }

    fun getSelectedExam(): String {
        return selectedExam
    }

    fun updateBannerPosition(appBannerData: AppBannerData, i: Int, itemsCount: Int) {
        val pagerPosition = LoopingPagerPosition(appBannerData, i, itemsCount)
        bannerPagerPosition.value = pagerPosition
    }
}
