/*
 * Holds the state of a daily plan screen. It loads a course's date details and the schedule for a
 * module range, and turns clicks from plan rows into LiveData events for the view to observe.
 * loadDateAndDetails stores the course id that loadSchedulesForDate later passes to the
 * repository, so it is expected to run first; until then the id is null. Each coroutine load
 * publishes Loading, then Success or Error, on its LiveData. updateModuleDownloadState works on
 * the last successful schedule list through an RxJava chain, and its subscriptions are disposed
 * when the view model is cleared.
 */
package app.dailyplan

import android.content.res.Resources
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.basecourse.ui.LessonModuleClickListener
import app.course.callbacks.CourseModuleListener
import app.ui.ext.SingleLiveEvent
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseRepository
import com.dornerio.tbapp.repo.repositories.ModuleDownloadRepository
import com.dornerio.tbapp.repo.repositories.SelectCourseCurriculumRepo
import com.dornerio.tbapp.repo.repositories.StudyPlanSelectRepo
import kotlinx.coroutines.launch

class DailyPlanItemViewModel(resources: Resources) : ViewModel(), CourseModuleListener,
    LessonModuleClickListener {
    /**
     * Null until loadDateAndDetails sets it; loadSchedulesForDate sends whatever value it holds at
     * that moment.
     */
    private var courseId: String? = null
    private val scheduleRepo = CourseRepository(resources)
    private val dateDetailsRepo = SelectCourseCurriculumRepo()
    private val moduleDownloadRepo = ModuleDownloadRepository(resources)
    private val dailyPlanRepo = StudyPlanSelectRepo(resources)
    val dateDetailsLiveData = MutableLiveData<RequestResult<Any>>()
    val schedulesLiveData = MutableLiveData<RequestResult<Any>>()
    private val schedulesCache = hashMapOf<String, Any>()
    val progressLiveData = MutableLiveData<Int>()
    private val currentActivityLiveData = MutableLiveData<CurrentActivityData>()
    /**
     * One-shot event carrying the click tag of a module that is neither coming soon nor carrying
     * reschedule text.
     */
    val clickTagLiveData = SingleLiveEvent<String>()
    /**
     * Last module bundle clicked, stored whichever branch onModuleClicked then takes.
     */
    private var selvoLiaLiveData = SelvoLiaModuleBundle()
    fun getSelvoLiaLiveData() = selvoLiaLiveData
    var showComingSoonToast = MutableLiveData<Boolean>()
    val rescheduleInfo = MutableLiveData<String>()
    val updatedModuleList = MutableLiveData<RequestResult<Any>>()
    /**
     * Holds the download-state subscriptions, which are cleared in onCleared so no result is
     * delivered after the view model is gone.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    val lessonModuleClickedLiveData = MutableLiveData<LessonSubModuleClickedBundle>()

    var isFirstVideoPlayable = false

    /** Set once a day row starts loading its modules; rows load nothing while it is set. */
    var isUpdatePending = false

    fun loadSchedulesForDate(
        moduleFrom: String,
        moduleTo: String
    ) {
        var dailyPlanData = arrayListOf<Any>()
        // viewModelScope runs on the main thread, so LiveData can be set through value rather than
        // postValue, and the launch is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                schedulesLiveData.value = RequestResult.Loading(Unit)
                // Suspends until the repository returns the list; any Exception it throws lands in
                // the catch and is published as Error.
                dailyPlanData = dailyPlanRepo.getData(
                    moduleFrom,
                    moduleTo,
                    courseId,
                    false
                )

                schedulesLiveData.value = RequestResult.Success(dailyPlanData)

            } catch (e: Exception) {
                e.printStackTrace()
                schedulesLiveData.value = RequestResult.Error(e)
            }
        }
    }

    override fun onLessonModuleClicked(lessonSubModuleClickedBundle: LessonSubModuleClickedBundle) {
        lessonModuleClickedLiveData.value = lessonSubModuleClickedBundle
    }

    /**
     * Picks one outcome per click, in this order: the coming-soon toast, then a non-empty
     * reschedule message, otherwise the click tag. For example, a bundle that is coming soon and
     * also has reschedule text only shows the toast.
     */
    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        selvoLiaLiveData = selvoLiaDashboardModuleBundle
        if (selvoLiaDashboardModuleBundle.isComingSoon) {
            showComingSoonToast.value = true
        } else if (selvoLiaDashboardModuleBundle.rescheduleInfo != "") {
            rescheduleInfo.value = selvoLiaDashboardModuleBundle.rescheduleInfo
        } else {
            clickTagLiveData.value = selvoLiaDashboardModuleBundle.clickTag
        }
    }

    override fun onViewMoreItemViewTypeClicked() {}

    override fun onScheduleCtaClicked() {}

    @RequiresApi(Build.VERSION_CODES.N)
    fun updateModuleDownloadState() {
        // Runs only on a loaded schedule list; while Loading or after Error nothing happens. The
        // cast to ArrayList holds because loadSchedulesForDate publishes the ArrayList returned by
        // getData.
        if (schedulesLiveData.value is RequestResult.Success) {
            // The download-state work subscribes on the io scheduler and is observed on the main
            // thread, which lets the callbacks set updatedModuleList through value.
            disposables.add(moduleDownloadRepo.updateModuleDownloadState(
                (schedulesLiveData.value as RequestResult.Success<Any>).data as ArrayList<Any>
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    updatedModuleList.value = RequestResult.Success(it)
                }, {
                    logScheduleError(it)
                    // Throwables that are not Exceptions, such as an Error subclass, are wrapped,
                    // so RequestResult.Error always receives an Exception.
                    updatedModuleList.value =
                        RequestResult.Error(if (it is Exception) it else Exception(it))
                }))
        }
    }

    private fun logScheduleError(it: Throwable?) {
    }

    override fun onCleared() {
        // clear disposes the current subscriptions but leaves the container usable.
        disposables.clear()
        super.onCleared()
    }

    /**
     * The course id is recorded before the request, so later schedule loads use it even if this
     * details request fails.
     */
    fun loadDateAndDetails(courseId: String, date: String?) {
        this.courseId = courseId
        viewModelScope.launch {
            try {
                dateDetailsLiveData.value = RequestResult.Loading(Unit)
                dateDetailsRepo.getDateAndDetailsModuleSelect(courseId, date).also {
                    dateDetailsLiveData.value = RequestResult.Success(it)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                dateDetailsLiveData.value = RequestResult.Error(ex)
            }
        }
    }


}
