/*
 * Loads course data from CourseService, publishes the results and screen states through LiveData,
 * and turns adapter click callbacks into one-shot events. It loads in two styles. loadAllCourses
 * runs an RxJava stream that ends in showCourses or handleError, which update uiState and
 * allCoursesEvent. The coroutine methods wrap repo calls in RequestResult Loading, Success or
 * Error values. courseList is shared between loadAllCourses and loadAllCoursesResult, so the
 * latter reports an empty list until a load has succeeded.
 */
package app.allcourses

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import courses.ui.CourseViewHolder
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.allCourses.CategoryData
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.viewType.CouponItem
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import coupons.CouponActionHandler
import kotlinx.coroutines.launch
import lessons.LessonsService
import app.ui.ext.SingleLiveEvent
import handlers.PassActionHandler
import com.dornerio.tbapp.repo.repositories.CourseService
import message.MessageState
import java.net.UnknownHostException

class AllCoursesViewModel(application: Application, val repo: CourseService) :
    AndroidViewModel(application), EnrolledClassListener,
    CourseViewHolder.Listener,
    CategoryListener, LessonsService,
    PassActionHandler, CouponActionHandler {

    /**
     * Carries loading, loaded and failure states; as a SingleLiveEvent each state reaches
     * observers as a one-shot event.
     */
    val uiState = SingleLiveEvent<MessageState>()
    /**
     * Replaced, not cleared, on each successful load, so a list already handed to observers is
     * never mutated afterwards.
     */
    private var courseList = arrayListOf<Any>()
    private val allCourses = SingleLiveEvent<ArrayList<Any>>()
    /**
     * Lazy, so the CompositeDisposable is created on the first add, or by the clear in onCleared
     * if no load ever ran.
     */
    private val disposables by lazy { io.reactivex.disposables.CompositeDisposable() }

    private val _allCoursesResult = MutableLiveData<RequestResult<Any>>()
    val allCoursesResult: MutableLiveData<RequestResult<Any>> get() = _allCoursesResult

    private val _subjectCoursesResult = MutableLiveData<RequestResult<Any>>()
    val subjectCoursesResult: MutableLiveData<RequestResult<Any>> get() = _subjectCoursesResult

    private val _testPitches = MutableLiveData<ArrayList<Any>>()
    val testPitches: MutableLiveData<ArrayList<Any>> get() = _testPitches

    private val _mockCourses = MutableLiveData<ArrayList<Any>>()
    val mockCourses: MutableLiveData<ArrayList<Any>> get() = _mockCourses

    private val _courseBundles = MutableLiveData<ArrayList<Any>>()
    val courseBundles: MutableLiveData<ArrayList<Any>> get() = _courseBundles

    private val _categoryPosition = MutableLiveData<Int>()
    val categoryPosition: MutableLiveData<Int> get() = _categoryPosition

    val allCoursesEvent: SingleLiveEvent<ArrayList<Any>>
        get() = allCourses

    val enrolledClassSelection = SingleLiveEvent<EnrolledClassData>()
    val courseSelection = SingleLiveEvent<Course>()

    val positionSelection = SingleLiveEvent<Int>()
    val passSelection = SingleLiveEvent<ValneTro>()
    val globalNoticeSelection = SingleLiveEvent<TestPassNoticeItem>()
    val noticeSelection = SingleLiveEvent<TestPassNoticeItem>()
    val passClick = SingleLiveEvent<ValneTro>()
    val couponClick = SingleLiveEvent<Any>()
    val couponSelection = SingleLiveEvent<Any>()

    /**
     * Picks the message by the kind of failure: an UnknownHostException gives
     * "network_failed_state", any other throwable with a message passes that text with
     * "request_failed_state", and a null throwable or null message falls back to the
     * no_internet_connection string.
     */
    private fun handleError(t: Throwable?) {
        when {
            t is UnknownHostException -> {
                uiState.value = MessageState("network_failed_state")
            }
            t?.message != null -> {
                uiState.value = MessageState(t.message!!, "request_failed_state")
            }
            else -> {
                uiState.value = MessageState(
                    getApplication<Application>().getString(R.string.no_internet_connection),
                    "network_failed_state"
                )
            }
        }
    }

    /**
     * Called on the main thread by the Rx subscriber; it emits the copy and then marks the screen
     * "loaded".
     */
    private fun showCourses(list: ArrayList<Any>) {
        courseList = arrayListOf<Any>()
        courseList.addAll(list)
        allCourses.value = courseList
        uiState.value = MessageState("loaded")
    }

    fun getSubjectId(): String {
        return repo.getSubjectId()
    }

    /**
     * Runs in viewModelScope, which is cancelled when the ViewModel is cleared; Loading is posted
     * before the repo call, and any Exception becomes an Error value instead of escaping the
     * coroutine.
     */
    fun getDataAccoringToSubjectCourses(subjectId: String) {
        viewModelScope.launch {
            try {
                _subjectCoursesResult.value = RequestResult.Loading("loading")
                val data = repo.getSubjectCourses(subjectId)
                _subjectCoursesResult.value = RequestResult.Success(data)
            } catch (e: Exception) {
                _subjectCoursesResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Reads synchronously from the repo and sets the value directly, so it must be called on the
     * main thread.
     */
    fun loadCourseBundles() {
        val data = repo.getCourseBundles()
        _courseBundles.value = data
    }

    fun loadMockCourses() {
        val data = repo.getMockCourses()
        _mockCourses.value = data
    }

    fun loadTestPitches() {
        val data = repo.getTestPitches()
        _testPitches.value = data
    }

    fun refreshCategoryPosition(position: Int) {
        val data = repo.getCategoryPosition()
        _categoryPosition.value = data
    }

    fun loadAllCourses() {
        uiState.value = MessageState("loading")
        // Work is subscribed on the io scheduler, but results are observed on the main thread
        // because setting LiveData.value there is required.
        val disposable = repo.getAllCourses().subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                showCourses(it)
            }, { t ->
                handleError(t)
            })

        // Kept so onCleared can dispose the subscription when it is still running.
        disposables.add(disposable)
    }

    /** Hands the list the last load showed to the result observers (as a success). */
    fun loadAllCoursesResult() {
        _allCoursesResult.value = RequestResult.Success(courseList)
    }

    /**
     * Same Loading, Success and Error sequence as the subject call; observers of allCoursesResult
     * also receive the value set by loadAllCoursesResult.
     */
    fun getAllCoursesData() {
        viewModelScope.launch {
            try {
                _allCoursesResult.value = RequestResult.Loading("");
                val list = arrayListOf<Any>()
                val data = repo.fetchAllCourses()
                _allCoursesResult.value = RequestResult.Success(data)
            } catch (e: Exception) {
                _allCoursesResult.value = RequestResult.Error(e)
            }
        }
    }

    override fun onNoticeClick(globalPassNoticeItem: TestPassNoticeItem) {
        noticeSelection.value = globalPassNoticeItem
    }

    override fun onGlobalNoticeClick(globalPassNoticeItem: TestPassNoticeItem) {
        globalNoticeSelection.value = globalPassNoticeItem
    }

    override fun onEnrolledClassClick(enrolledClassData: EnrolledClassData) {
        enrolledClassSelection.value = enrolledClassData
    }

    override fun onCourseClick(course: Course) {
        courseSelection.value = course
    }

    /**
     * Emits a fresh Any() instead of the coupon, so observers learn only that a selection
     * happened.
     */
    override fun onCouponSelected(view: View, coupon: CouponItem) {
        couponSelection.value = Any()
    }

    /**
     * Like onCouponSelected, this sends only a signal object and leaves the clicked coupon out.
     */
    override fun onCouponClick(view: View, coupon: CouponItem) {
        couponClick.value = Any()
    }

    override fun onBuyValneTroClicked(view: View, valneTro: ValneTro) {
        passClick.value = valneTro
    }

    /**
     * Forwards only the category's position and drops the rest of CategoryData.
     */
    override fun onCategorySelected(categoryData: CategoryData) {
        positionSelection.value = categoryData.position
    }


    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
