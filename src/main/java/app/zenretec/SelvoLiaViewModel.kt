/*
 * A view model that fetches course data through three repositories and publishes the results in
 * LiveData fields that the screen observes. Two async styles are used: RxJava chains that fetch on
 * the io scheduler and deliver on the main thread, and coroutines in viewModelScope, which run on
 * the main dispatcher so each result can be assigned with value directly. Most load failures are
 * only printed, so the field keeps its previous value. The unenroll calls and the share-link
 * request instead publish a RequestResult.Error. The plain var flags are set by callers and
 * cleared together by resetState.
 */
package app.zenretec

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAttendance
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseRepository
import com.dornerio.tbapp.repo.repositories.ModuleDownloadRepository
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import app.ui.ext.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SelvoLiaViewModel(app: Application) : AndroidViewModel(app) {
    var passDialogShown = false
    var instalmentDetails: InstalmentDetails? = null

    // UI state
    val onScheduleCtaClicked = MutableLiveData<Boolean>()

    val ctaVisible = MutableLiveData<Boolean>()
    val showValneTroDialog = SingleLiveEvent<Boolean>()

    /**
     * Moves through Loading, then Success or Error, for the share-link request started by
     * loadCourse.
     */
    val courseActionResult = MutableLiveData<RequestResult<Any>>()
    private val courseError = MutableLiveData<Any>()

    val courseFlag = MutableLiveData<Pair<String, Boolean>>()

    val productEvent = MutableLiveData<Any?>()


    // Data
    val courseRepository = CourseRepository(getApplication<Application>().resources)
    val scheduleRepository = ModuleDownloadRepository(getApplication<Application>().resources)
    val testbookSelectRepository = TestBookSelectRepo(getApplication<Application>().resources)


    val unenrollResult = MutableLiveData<RequestResult<Any>>()

    val courseInfo = MutableLiveData<CourseResponse>()
    val courseAccessInfo = MutableLiveData<CourseAccessResponse>()
    val premiumCourse = MutableLiveData<Boolean>()
    val instalmentEnabled = MutableLiveData<Boolean>()
    var isFirstLoad = true
    val attendance = MutableLiveData<ClassAttendance>()
    val servesFrom = MutableLiveData<List<String>?>()

    private val loadingState = MutableLiveData<Boolean>()
    val expiredCourseFlag = MutableLiveData<Boolean?>()

    val nextActivityData = MutableLiveData<CurrentActivityData?>()

    val skillCourse = MutableLiveData<Boolean>()
    var unenrollPending = false
    var courseExpired = false

    private val accessLoading = MutableLiveData<Boolean>()
    val superUnenrollResult = MutableLiveData<RequestResult<Any>>()

    private fun noop() {
    }

    /**
     * Error callback for the loadCourse chain; it runs on the main thread because of observeOn,
     * which assigning value requires.
     */
    private fun postError(e: Throwable) {
        courseActionResult.value = RequestResult.Error(e)
    }

    private fun postSuccess(data: String) {
        courseActionResult.value = RequestResult.Success(data)
    }

    private fun onGetCourseError(e: Throwable) {
        courseError.value = e
    }

    /**
     * A null product is skipped, so productEvent keeps whatever it held before.
     */
    private fun setProductValue(product: Product?) {
        product?.let {
            productEvent.value = it
        }
    }


    fun loadCourseInfo(courseId: String) {
        viewModelScope.launch {
            try {
                // The safe calls make servesFrom null when the response, data or product is
                // missing; an exception leaves servesFrom unchanged.
                val courseScheduleResponse = scheduleRepository.getCourseInfo(courseId)
                servesFrom.value = courseScheduleResponse?.data?.product?.servesFrom
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadCourse(courseId: String) {
        // Loading is published before the request starts. If fetchCourseShareLink returns null,
        // the safe calls skip the whole chain and this Loading value stays.
        courseActionResult.value = RequestResult.Loading("")
        courseRepository.fetchCourseShareLink(courseId)?.subscribeOn(io.reactivex.schedulers.Schedulers.io())?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.retry(3)
            ?.subscribe(this::postSuccess, this::postError)
    }

    fun loadProduct(courseId: String, context: Context) {
        courseRepository.fetchProduct(courseId)?.subscribeOn(io.reactivex.schedulers.Schedulers.io())?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.retry(3)
            ?.subscribe(this::setProductValue, this::onGetCourseError, this::noop)
    }

    fun hasInstalmentDetails(): Boolean{
        return instalmentDetails != null
    }

    /** An instalment of the course is due (its product lists due payments). */
    fun isInstallmentDue(): Boolean = instalmentDetails?.duePayments?.isNotEmpty() == true

    /**
     * Only the plain var flags return to their starting values; every LiveData field keeps its
     * last value.
     */
    fun resetState() {
        passDialogShown = false
        instalmentDetails = null
        unenrollPending = false
        isFirstLoad = true
        courseExpired = false


    }

    /** Loads the next activity again for the course whose details are loaded (none loaded: nothing). */
    fun updateData() {
        courseInfo.value?.data?.product?.id?.let { getNextActivity(it) }
    }

    fun getNextActivity(courseId: String) {
        viewModelScope.launch {
            try {
                val activityData = scheduleRepository.getNextActivityData(courseId)
                // A failed request leaves the earlier next-activity data in place.
                nextActivityData.value = activityData
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun unenrollCourse(courseId: String) {
        viewModelScope.launch {
            try {
                val response = courseRepository.unenrollFromCourse(courseId)
                // Unlike the load methods, a failure here is published as RequestResult.Error, so
                // observers learn of both outcomes.
                unenrollResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                unenrollResult.value = RequestResult.Error(e)
            }
        }
    }

    fun unenrollDalteVia(courseId: String) {
        viewModelScope.launch {
            try {
                // The flow emits at most once. A null response emits nothing, so
                // superUnenrollResult is left unchanged.
                flow {
                    val response = testbookSelectRepository.fetchEmptyResponse(courseId)
                    response?.let { emit(it.success) }
                }
                    .flowOn(Dispatchers.IO)
                    .collect {
                        superUnenrollResult.value = RequestResult.Success(it)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                superUnenrollResult.value = RequestResult.Error(e)
            }
        }
    }


    fun checkExpiredCourse(courseId: String) {
        viewModelScope.launch {
            try {
                val isExpired = courseRepository.checkExpiredCourse(courseId)
                expiredCourseFlag.value = isExpired
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadAttendance(courseId: String) {
        viewModelScope.launch {
            try {
                val attendanceResponse = scheduleRepository.getAttendance(courseId)
                attendance.value = attendanceResponse
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadCourseAccess(classId: String) {
        viewModelScope.launch {
            try {
                // Only the first component of the returned value is used.
                val accessResponse = courseRepository.getCourseAccess(classId).first
                courseAccessInfo.value = accessResponse
                // skillCourse and premiumCourse are derived from the same response just stored in
                // courseAccessInfo, so the three fields stay consistent after a successful load.
                skillCourse.value = accessResponse.data.isSkillCourse
                premiumCourse.value = accessResponse.data.isPremium

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
