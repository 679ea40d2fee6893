/*
 * Backs a lesson screen. Each fetch method calls a repository and publishes Loading, Success or
 * Error into its own MutableLiveData, using viewModelScope coroutines for suspend calls and RxJava
 * for lesson-status and module-download updates. lessonResponseLive is the shared state:
 * fetchLessonDetails or fetchLessonDetailsForNonCourse fills it, and updateModuleDownloadState
 * later reads its module list and writes a refreshed copy back. The promotion flow shares pitchId
 * and masterclassSeriesId, so a caller sets masterclassSeriesId before fetchPromotionDetails when
 * no pitchId is known. Module clicks from the list arrive through the CourseModuleListener
 * overrides.
 */
package app.lessons

import analytics.AnalyticsRepository
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.callbacks.CourseModuleListener
import app.prefs.AppPrefs
import app.galvevan.CardBuilder
import app.obredex.landing2.SuperCommonRepo
import com.dornerio.tbapp.android.modulelist.ModuleListRepo
import com.dornerio.tbapp.masterclass.v2.models.MasterclassJoinUnjoinData
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.common.entity.SaveEntityRequest
import com.dornerio.tbapp.models.commonFeedback.FeedbackEntity
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.course.lesson.LessonCoursePurchasedData
import com.dornerio.tbapp.models.course.lesson.LessonLiveStatus
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.masterclassmodule.lessonPromotion.ProductResponseModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.SeriesDetailsModel
import com.dornerio.tbapp.models.galveVan.response.SectionDetailsResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.FeedbackRepository
import com.dornerio.tbapp.repo.repositories.LessonsExploreRepo
import com.dornerio.tbapp.repo.repositories.MasterclassRepo
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import repo.componentviewed.ComponentViewedRepo
import app.events.Event2
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Resources is passed to the card, lesson and module-list repositories when the ViewModel is
 * built, and the listener overrides turn list clicks into LiveData values.
 */
class LessonsExploreViewModel2(private val resources: Resources) : ViewModel(), CourseModuleListener {

    val sectionRepo = CardBuilder(resources)
    val lessonRepo = LessonsExploreRepo(resources)
    private val moduleListRepo = ModuleListRepo(resources)
    val saveRepo = SavedItemsRepo()
    private val masterclassRepo = MasterclassRepo()
    private val purchaseRepo = FeedbackRepository()
    private val pageVisitRepo = AnalyticsRepository(ComponentViewedRepo())
    private val progressTrackerLazy by lazy { SuperCommonRepo() }

    /**
     * Holds the module-download subscription so onCleared can dispose it; being lazy, it is
     * created on first access.
     */
    private val disposables by lazy { io.reactivex.disposables.CompositeDisposable() }
    /**
     * Pitch id that fetchDetails sends to fetchProductDetails; when null, fetchPromotionDetails
     * first fills it from the series named by masterclassSeriesId.
     */
    var pitchId: String? = null
    var masterclassSeriesId: String? = null
    private var pitchImage: String? = null

    /**
     * When this holds Success, its data is cast to LessonResponse by onGetUpdatedModuleListSuccess
     * and updateModuleDownloadState, so Success values here must wrap a LessonResponse.
     */
    val lessonResponseLive = MutableLiveData<RequestResult<Any>>()
    private val masterclassJoinedLive = MutableLiveData<Boolean>()
    val masterclassJoined: LiveData<Boolean>
        get() = masterclassJoinedLive
    private val masterclassJoinUnjoinLive = MutableLiveData<Event2<MasterclassJoinUnjoinData>>()
    val masterclassJoinUnjoin: LiveData<Event2<MasterclassJoinUnjoinData>>
        get() = masterclassJoinUnjoinLive
    val sectionDetailsLive = MutableLiveData<RequestResult<SectionDetailsResponse>>()
    val classProgressLive = MutableLiveData<RequestResult<Any>>()
    val clickTag = MutableLiveData<String>()
    val viewMoreClickLive = MutableLiveData<String>()
    val liveStatusLive = MutableLiveData<LessonLiveStatus>()
    val courseStatusLive = MutableLiveData<Boolean>()
    val incompletedLimitedLive = MutableLiveData<RequestResult<Any>>()
    val incompletedEntitiesLive = MutableLiveData<RequestResult<Any>>()
    val moduleListLive = MutableLiveData<List<Any>?>()
    val sectionCountLive = MutableLiveData<Int>()
    val moduleUpdateLive = MutableLiveData<Boolean>()    //True if module status is updated
    val autoStartCancelledLive = MutableLiveData<LessonAutoStartCancelledParams>()
    val purchasedLessonLive = MutableLiveData<LessonCoursePurchasedData>()
    val completionLive = MutableLiveData<Boolean>()
    val updatedModuleListLive = MutableLiveData<RequestResult<Any>>()
    /**
     * Starts at null before any promotion request; only fetchPromotionDetails and fetchDetails set
     * it to Success or Error.
     */
    val promotionLive = MutableLiveData<RequestResult<ProductResponseModel>?>(null)
    private val feedbackLive = MutableLiveData<RequestResult<FeedbackEntity>>()
    val saveLessonLive = MutableLiveData<RequestResult<Any>>()
    /**
     * Replaced only by onModuleClicked, which callers read after clickTag changes.
     */
    var selvoLiaLiveData = SelvoLiaModuleBundle()
        private set
    var isActive = false

    /**
     * Runs on the main thread from the download-state subscription; if lessonResponseLive is no
     * longer Success (for example a reload set it to Loading meanwhile), the refreshed list is
     * dropped.
     */
    private fun onGetUpdatedModuleListSuccess(updatedModules: Any) {
        if (lessonResponseLive.value is RequestResult.Success) {
            val response = (lessonResponseLive.value as RequestResult.Success<*>).data as LessonResponse
            // The cached LessonResponse object itself is modified, and the unchecked cast assumes
            // the repository returns an ArrayList.
            response.moduleList = updatedModules as ArrayList<Any>

            // The same response object goes to both LiveData, so observers of either see the
            // refreshed module list.
            lessonResponseLive.value = RequestResult.Success(response)
            updatedModuleListLive.value = RequestResult.Success(response)
        }
    }

    fun fetchClassProgress(courseId: String, lessonId: String) {
        val studentId = AppPrefs.userId

        viewModelScope.launch {
            try {
                classProgressLive.value = RequestResult.Loading("loading")
                val result = lessonRepo.getClassProgress(courseId, studentId, lessonId)
                // A null or false result both become Success(false); only true yields
                // Success(true).
                classProgressLive.value = RequestResult.Success(result == true)
            } catch (e: Exception) {
                classProgressLive.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchModuleList() {
        try {
            // Any exception while reading the list leaves moduleListLive at its previous value.
            moduleListLive.value = lessonRepo.moduleList
        } catch (e: Exception) {

        }
    }

    fun fetchSectionCount() {
        sectionCountLive.value = lessonRepo.sectionCount
    }

    fun fetchModuleListWithLoading() {
        try {
            // Loading and Success are set one after the other in the same call, with no wait
            // between them; if reading lessonRepo.moduleList throws, Error replaces Loading
            // instead.
            incompletedLimitedLive.value = RequestResult.Loading("loading")
            incompletedLimitedLive.value = RequestResult.Success(lessonRepo.moduleList)
        } catch (e: Exception) {
            incompletedLimitedLive.value = RequestResult.Error(e)
        }
    }

    fun fetchIncompletedLimitedEntities(
        isLimited: Boolean,
        parentId: String,
        masterclassName: String
    ) {

        viewModelScope.launch {
            try {
                // Loading is published before the suspend call, so observers see it until the list
                // or an exception arrives.
                incompletedEntitiesLive.value = RequestResult.Loading("loading")
                val list =
                    lessonRepo.getIncompletedLimitedEntities(isLimited, parentId, masterclassName)

                incompletedEntitiesLive.value = RequestResult.Success(list)
            } catch (e: Exception) {
                incompletedEntitiesLive.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchCourseStatus() {
        courseStatusLive.value = lessonRepo.getCourseStatus()
    }

    fun fetchLessonDetails(
        courseId: String,
        moduleId: String,
        entityDetailsProjection: String,
        extraFields: String?,
        withPurchase: Boolean,
        withSave: Boolean,
        withLive: Boolean
    ) {
        viewModelScope.launch {
            try {
                // Setting Loading here means a download-state refresh that completes during the
                // reload finds no Success and is discarded.
                lessonResponseLive.value = RequestResult.Loading("loading")
                val result = lessonRepo.getLessonDetails(
                    courseId,
                    moduleId,
                    entityDetailsProjection,
                    extraFields,
                    withPurchase,
                    withSave,
                    withLive
                )
                lessonResponseLive.value = RequestResult.Success(result)
            } catch (e: Exception) {
                lessonResponseLive.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchLessonDetailsForNonCourse(
        moduleId: String,
        entityId: String?,
        withPurchase: Boolean,
        withSave: Boolean,
        parentType: String,
        parentId: String,
        withLive: Boolean = false
    ) {
        viewModelScope.launch {
            try {
                lessonResponseLive.value = RequestResult.Loading("loading")
                val result = lessonRepo.getLessonDetailsForNonCourseEntities(
                    moduleId,
                    entityId,
                    withPurchase,
                    withSave,
                    parentId,
                    parentType,
                    withLive
                )
                lessonResponseLive.value = RequestResult.Success(result)
            } catch (e: Exception) {
                lessonResponseLive.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchLiveStatus() {
        liveStatusLive.value = lessonRepo.getLiveStatus()
    }

    fun fetchPromotionDetails() {
        viewModelScope.launch {
            try {
                // With no pitch id yet, the series details are fetched first and awaited before
                // fetchDetails runs, so fetchDetails sees any pitchId that setPitchDetails found.
                if(pitchId == null){
                    val mcDetailsResponse = async { getMasterclassDetails() }
                    val mcDetails = mcDetailsResponse.await()
                    setPitchDetails(mcDetails)
                }
                // fetchDetails launches its own coroutine, so its failures land in promotionLive
                // from there rather than in this catch.
                fetchDetails()
            } catch (e: Exception) {
                promotionLive.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchSectionDetails(sectionId: String) {
        viewModelScope.launch {
            try {
                val response = sectionRepo.fetchSectionDetails(sectionId)
                // When the response carries no data, sectionDetailsLive is left unchanged; no
                // Loading value is ever published for sections.
                response.data?.let {
                    sectionDetailsLive.value = RequestResult.Success(it)
                }
            } catch (e: Exception) {
                sectionDetailsLive.value = RequestResult.Error(e)
            }
        }
    }

    fun joinMasterclassSeries(join: Boolean, masterclassSeriesID: String) {
        viewModelScope.launch {
            val response = lessonRepo.joinMasterclassSeries(masterclassSeriesID, join, false)
            // Only a response with success true publishes the requested join state; a null
            // response or success false publishes nothing.
            if (response?.success == true) masterclassJoinedLive.postValue(join)
        }
    }

    fun checkCompletion() {
        // Only true is ever published, so completionLive keeps its last value when the lesson is
        // not complete.
        if(lessonRepo.isCompletion())
            completionLive.value = true
    }

    /**
     * The bundle is stored before clickTag changes, so a clickTag observer can already read
     * selvoLiaLiveData.
     */
    override fun onModuleClicked(
        selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle
    ) {
        selvoLiaLiveData = selvoLiaDashboardModuleBundle
        clickTag.value = selvoLiaDashboardModuleBundle.clickTag
    }

    override fun onViewMoreItemViewTypeClicked() {
        viewMoreClickLive.value = "clicked"
    }

    fun setAutoStartCancelled(lessonAutoStartCancelledParams: LessonAutoStartCancelledParams) {
        autoStartCancelledLive.value = lessonAutoStartCancelledParams
    }

    fun updateLessonStatus(status: String, lessonId: String, courseId: String) {
        // The student id is read from AppPrefs at call time, not cached in the ViewModel.
        val studentId = AppPrefs.userId
        // subscribe on the io scheduler, observe on the main thread
        val disposable = lessonRepo.updateLessonStatus(courseId, studentId, status, lessonId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                // True reports that the status update completed; the error callback reports false.
                moduleUpdateLive.value = true
            }, {
                moduleUpdateLive.value = false
            })
    }

    private suspend fun getMasterclassDetails() =
        try {
            // Any exception becomes null, so fetchPromotionDetails still reaches fetchDetails,
            // which then reports the missing pitch id.
            masterclassRepo.getSeriesDetails(masterclassSeriesId ?: "")
        } catch (e: Exception) {
            null
        }

    private fun fetchDetails() {
        viewModelScope.launch {
            // The whole try expression is assigned to promotionLive, but the early return@launch
            // skips that assignment, leaving the "No pitchid" error set just above.
            promotionLive.value = try {
                if (pitchId.isNullOrEmpty()) {
                    promotionLive.value = RequestResult.Error(NullPointerException("No pitchid"))
                    return@launch
                }
                val resp = lessonRepo.fetchProductDetails(pitchId!!)

                // A response whose success flag is false is reported as an Error with the message
                // "No Data" instead of Success.
                if (resp.success) RequestResult.Success(
                    resp
                ) else RequestResult.Error(
                    Exception(
                        "No Data"
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                RequestResult.Error(e)
            }
        }
    }

    /**
     * pitchId and pitchImage change only when the details are non-null, report success and include
     * marketing details; otherwise pitchId keeps its previous value.
     */
    private fun setPitchDetails(mcDetails: SeriesDetailsModel?) {
        mcDetails?.let {
            if (it.success) {
                it.details?.masterclassSeries?.marketingDetails?.let { marketingDetails ->
                    pitchId = marketingDetails.pitchCids?.run {
                        if (isNotEmpty()) this[0] else null
                    }
                    pitchImage = marketingDetails.pitchImage
                }
            }
        }
    }

    fun postPageVisited(
        screen: String,
        entityId: String,
        groupingId: String
    ) {
        viewModelScope.launch {
            pageVisitRepo.postPageVisited(
                screen = screen,
                entityId = entityId,
                groupingId = groupingId
            )
        }
    }

    /**
     * Does nothing until lesson details have loaded successfully. The subscription is stored in
     * disposables, and its successful results go back through onGetUpdatedModuleListSuccess.
     */
    fun updateModuleDownloadState() {
        // Without successful lesson details there is no module list, and the method returns
        // without subscribing.
        val modules = if (lessonResponseLive.value is RequestResult.Success) {
            ((lessonResponseLive.value as RequestResult.Success<*>).data as LessonResponse).moduleList
        } else {
            null
        }
        modules?.let {
            // subscribe on the io scheduler, observe on the main thread
            val disposable = moduleListRepo.updateModuleDownloadState(it as ArrayList<Any>)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ moduleList ->
                    onGetUpdatedModuleListSuccess(moduleList)
                }, { throwable ->
                    throwable.printStackTrace()
                })

            // Adding to disposables ties the subscription to the ViewModel's lifetime.
            disposables.add(disposable)
        }
    }

    override fun onCleared() {
        // Clearing the composite disposes the pending download-state subscription so its callback
        // cannot run after the ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }

    fun saveLesson(request: SaveEntityRequest) {
        viewModelScope.launch {
            // Save and unsave both publish to saveLessonLive, so an observer cannot tell which
            // request a result belongs to without tracking it separately.
            saveLessonLive.value = RequestResult.Loading("")
            try {
                val response = saveRepo.saveItem(request)
                saveLessonLive.value = RequestResult.Success(response)
            } catch (e: Exception) {
                saveLessonLive.value = RequestResult.Error(e)
            }
        }
    }

    fun joinMasterclassUnjoin(
        seriesTitle: String,
        seriesID: String,
        hasJoined: Boolean
    ) {
        // The event carries the inverse of hasJoined, i.e. the state after the toggle: hasJoined
        // true gives hasJoinedSeries false. postValue lets this be called off the main thread.
        masterclassJoinUnjoinLive.postValue(
            Event2(
                MasterclassJoinUnjoinData(
                    hasJoinedSeries = !hasJoined,
                    seriesID = seriesID,
                    seriesName = seriesTitle
                )
            )
        )
    }

    /**
     * Schedule CTA clicks produce no LiveData update in this ViewModel.
     */
    override fun onScheduleCtaClicked() {
    }

    fun fetchPurchasedLesson() {
        // Read synchronously from lessonRepo and published as is, with no Loading or Error
        // wrapper.
        purchasedLessonLive.value = lessonRepo.getPurchasedLesson()
    }

    fun unSaveLesson(request: SaveEntityRequest) {
        viewModelScope.launch {
            saveLessonLive.value = RequestResult.Loading("")
            try {
                val response = saveRepo.unSaveItem(request)
                saveLessonLive.value = RequestResult.Success(response)
            } catch (e: Exception) {
                saveLessonLive.value = RequestResult.Error(e)
            }
        }
    }
}
