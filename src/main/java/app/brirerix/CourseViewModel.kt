/*
 * Loads course, enrollment, module-list, next-activity and goal data through the injected
 * repositories and publishes each result on its own LiveData for a screen to observe. RxJava calls
 * run on the io scheduler, deliver on the main thread, and add their Disposable to one shared
 * CompositeDisposable that onCleared clears. Suspend calls run in viewModelScope instead. A module
 * refresh takes two steps: refreshModuleList fetches the raw list, then requestModuleList sends
 * its first two elements to fetchModuleList. It posts Loading, then Success or Error, each wrapped
 * in Event.
 */
package app.brirerix

import analytics.SearchClickBody
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.schedulers.Schedulers
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.course.demo.DemoRegisteredResponse
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.course.overview.CourseOverview
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.misc.PaymentResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinCardPitchItem
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.BrireRixRepository
import com.dornerio.tbapp.repo.repositories.CourseRepo
import com.dornerio.tbapp.repo.repositories.CourseRepository
import app.events.Event
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import app.ui.ext.SingleLiveEvent

class CourseViewModel(
        private val repo: CourseRepository,
        private val id: String,
        private val brireRixRepo: BrireRixRepository
) : ViewModel() {

    /**
     * Holds either a CourseResponse or the Throwable from fetchCourseDetails, so observers must
     * check the type.
     */
    var courseResult = MutableLiveData<Any>()
        private set
    private var courseOverview = MutableLiveData<Any>()
    private var enrollResult = MutableLiveData<Any>()
    private var enrollState = MutableLiveData<Boolean>()
    private var tbPassResult = MutableLiveData<Any>()
    /**
     * Shared by fetchCourse errors and by the fetchCourseId Loading, Success and Error states, so
     * observers of both calls see each other's updates.
     */
    private var requestResult = MutableLiveData<RequestResult<Any>>()
    private val paymentResult = MutableLiveData<PaymentResponse>()
    private val accessState = MutableLiveData<Boolean>()
    private var accessFlag = MutableLiveData<Boolean>()
    private var courseIdResult = MutableLiveData<String>()
    private var listResult = MutableLiveData<Any>()
    private var demoRegisteredResult = MutableLiveData<DemoRegisteredResponse>()
    private var errorResult = MutableLiveData<Throwable>()
    private var pendingId = ""

    /**
     * Created only on first use, which happens when a subscription is added.
     */
    private val disposables by lazy {
        CompositeDisposable()
    }

    /**
     * Receives Loading when requestModuleList starts, and then Success or Error. A failure in
     * refreshModuleList's first fetch posts Error here with no Loading before it.
     */
    var getModuleList = MutableLiveData<Event<RequestResult<Any>>>()
        private set
    private val courseResponseResult = MutableLiveData<CourseResponse>()
    private val nextActivityResult = MutableLiveData<NextActivityData>()
    var registerModuleResponseMLD = MutableLiveData<RequestResult<Any>>()
        private set

    /**
     * Each getter returns the mutable LiveData itself, not a read-only view.
     */
    fun getCourseIdLiveData() = courseIdResult
    fun getCourseResponseLiveData() = courseResponseResult
    fun getRequestResultLiveData() = requestResult
    fun getTbPassLiveData() = tbPassResult
    fun getNextActivityLiveData() = nextActivityResult
    fun getCourseOverviewLiveData() = courseOverview
    fun getEnrollStateLiveData() = enrollState
    fun getEnrollLiveData() = enrollResult

    /**
     * Returns listResult, which loadModuleList fills with a List or a Throwable. This is not the
     * getModuleList field.
     */
    fun getModuleListLiveData() = listResult
    fun getAccessLiveData() = accessFlag

    /**
     * Filled only by getGoalDetails.
     */
    val pitchItems = SingleLiveEvent<SyriLinCardPitchItem>()

    private fun showModuleList(moduleList: List<Any>) {
        listResult.value = moduleList
    }

    /**
     * Loading is set synchronously before the request, so observers see it before any async
     * result. The fetch uses the constructor id, not the id passed to refreshModuleList.
     */
    private fun requestModuleList(moduleList: List<Any>, isCourseType: Boolean) {
        getModuleList.value = Event(RequestResult.Loading("Loading"))
        brireRixRepo.fetchModuleList(id, buildDemoResponse(moduleList), buildClassProgress(moduleList), isCourseType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { postModuleListSuccess(it) },
                        { postModuleListError(it) }
                ).let { disposables.add(it) }
    }

    // The module list holds the demo response at index 0 and the class progress at index 1
    private fun buildClassProgress(moduleList: List<Any>): Single<ClassProgress> =
            Single.just(moduleList[1] as ClassProgress)

    /**
     * Precondition: moduleList has at least two elements, with a BrireRixResponse at index 0.
     * Otherwise the index or cast throws here, before any Single exists.
     */
    private fun buildDemoResponse(moduleList: List<Any>): Single<BrireRixResponse> =
            Single.just(moduleList[0] as BrireRixResponse)

    private fun postListError(throwable: Throwable) {
        listResult.value = throwable
    }

    private fun postModuleListError(throwable: Throwable) {
        getModuleList.value = Event(RequestResult.Error(throwable))
    }

    private fun postModuleListSuccess(moduleListViewType: Any) {
        getModuleList.value = Event(RequestResult.Success(moduleListViewType))
    }

    private fun postErrorResult(throwable: Throwable) {
        requestResult.value = RequestResult.Error(throwable)
    }

    private fun postStringResult(string: String) {
        requestResult.value = RequestResult.Success(string)
    }

    /**
     * A successful enrollment sets true and any error sets false. If getEnrollment returns null,
     * nothing runs and enrollState keeps its old value.
     */
    fun enrollCourse(courseId: String) {
        repo.getEnrollment(courseId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        { enrollState.value = true },
                        { enrollState.value = false }
                )?.let { disposables.add(it) }
    }

    fun trackEventClick(eventClickBody: SearchClickBody) {
        val disposable = repo.postEventClick(eventClickBody)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        { },
                        { }
                )

        // This subscription is added to disposables. When postEventClick returns null,
        // nothing is added.
        disposable?.let {
            disposables.add(it)
        }
    }

    /**
     * Any Exception from activity.startPayment is caught and discarded, so the caller gets no sign
     * that it failed.
     */
    fun startPayment(activity: BasePaymentActivity, courseResponse: CourseResponse) {
        try {
            activity.startPayment(courseResponse)
        } catch (ignore: Exception) {
        }
    }

    /**
     * Makes the same getEnrollment call as enrollCourse, but posts the raw response or the
     * Throwable to enrollResult instead of a Boolean.
     */
    fun enrollFreeCourse(courseId: String) {
        repo.getEnrollment(courseId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        { enrollResult.value = it },
                        { enrollResult.value = it }
                )?.let { disposables.add(it) }
    }

    /**
     * Success goes to courseResponseResult, but errors go to the shared requestResult as
     * RequestResult.Error.
     */
    fun fetchCourse(courseId: String) {
        repo.getCourse(courseId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        { courseResponseResult.value = it },
                        { postErrorResult(it) }
                )?.let { disposables.add(it) }

    }

    fun reenrollCourse(courseId: String) {
        repo.reenroll(courseId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        { enrollState.value = true },
                        { enrollState.value = false }
                )?.let { disposables.add(it) }
    }

    /**
     * The three-callback subscribe also takes a completion handler, which does nothing. A success
     * value that is neither CourseResponse nor CourseOverview is dropped. An error is stored in
     * courseResult as the Throwable itself.
     */
    fun fetchCourseDetails() {
        repo.getCourseDetails(id, "")
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        {
                            if (it is CourseResponse) {
                                courseResult.value = it
                            } else if (it is CourseOverview) {
                                courseOverview.value = it
                            }
                        },
                        { courseResult.value = it },
                        { }
                )?.let { disposables.add(it) }
    }

    fun registerModule(
            registerModuleBody: RegisterModuleBody
    ) {
        // viewModelScope runs on the main dispatcher, so the LiveData values can be set directly.
        viewModelScope.launch {
            try {
                registerModuleResponseMLD.value = RequestResult.Loading("Registering...")
                // Uses a new CourseRepo instance rather than the injected repo. Any Exception from
                // the call posts Error.
                val registerModuleResponse = CourseRepo().registerModule(registerModuleBody)
                // Copies the module id from the request body into the response, so Success
                // observers can tell which module was registered.
                registerModuleResponse.moduleId = registerModuleBody.mid
                registerModuleResponseMLD.value = RequestResult.Success(
                        registerModuleResponse
                )
            } catch (exception: Exception) {
                registerModuleResponseMLD.value = RequestResult.Error(exception)
            }

        }
    }

    fun fetchCourseId(courseId: String) {
        // Loading is posted synchronously, before the request is even subscribed.
        requestResult.value = RequestResult.Loading("")
        repo.getCourseId(courseId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.retry(3)
                ?.subscribe(
                        { postStringResult(it) },
                        { postErrorResult(it) }
                )?.let { disposables.add(it) }
    }

    fun loadModuleList() {
        // Always uses the constructor id with isCourseType false, and reports to listResult rather
        // than getModuleList.
        repo.getModuleList(id, false)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        { showModuleList(it) },
                        { postListError(it) }
                )?.let { disposables.add(it) }
    }

    /**
     * A null id does nothing. Otherwise the fetched list starts a second request through
     * requestModuleList, so two subscriptions are added for one refresh.
     */
    fun refreshModuleList(id: String?, isCourseType: Boolean) {
        id?.let {
            repo.getModuleList(it, isCourseType)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(
                            { moduleList -> requestModuleList(moduleList, isCourseType) },
                            { error -> handleRefreshFailure(error) }
                    )?.let { disposables.add(it) }
        }
    }

    private fun handleRefreshFailure(error: Throwable) {
        postModuleListError(error)
    }

    override fun onCleared() {
        // clear() disposes every tracked subscription, so no callback writes to LiveData after the
        // ViewModel is gone. If nothing was ever subscribed, reading the lazy property creates an
        // empty CompositeDisposable here.
        disposables.clear()
        super.onCleared()
    }

    fun fetchTbPassDetails() {
        repo.getTbPass()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        { tbPassResult.value = it },
                        { tbPassResult.value = it }
                )?.let { disposables.add(it) }
    }

    /**
     * Runs three calls in sequence. If either fetch throws, the coroutine returns silently, and
     * nextActivityResult is set only when all three succeed.
     */
    fun fetchNextActivity(entityId: String, courseId: String) {
        viewModelScope.launch {
            // try is used as an expression, so a failure leaves the launch block before
            // demoResponse would be needed.
            val demoResponse = try {
                repo.getDemoResponse(courseId)
            } catch (ignore: Exception) {
                return@launch
            }

            val classProgress = try {
                repo.getClassProgress(courseId)
            } catch (ignore: Exception) {
                return@launch
            }

            // An exception from buildNextActivity is swallowed, and the previous
            // nextActivityResult stays.
            try {
                val result = repo.buildNextActivity(demoResponse, entityId, classProgress, courseId)
                nextActivityResult.value = result
            } catch (ignore: Exception) {
            }
        }
    }

    fun getGoalDetails(goalId: String?) {
        // A null goalId launches nothing.
        goalId?.let {

            viewModelScope.launch {
                try {
                    val data = brireRixRepo.getGoal(goalId)
                    // Missing goalProperties fields become empty strings, and the fourth and sixth
                    // arguments are always null.
                    pitchItems.value = SyriLinCardPitchItem(
                            data.data.goal.goalId,
                            data.data.goal.goalProperties?.title ?: "",
                            data.data.goal.goalProperties?.primaryTitle ?: "",
                            null,
                            data.data.goal.currPdf,
                            null,
                            data.data.goal.goalProperties?.icon ?: "",
                            data.data.goal.goalProperties?.currPdf?.id ?: ""
                    )
                } catch (ex: Exception) {
                    // A failure only prints the message to standard output, and pitchItems is left
                    // unchanged.
                    print(ex.message)
                }
            }
        }
    }
}
