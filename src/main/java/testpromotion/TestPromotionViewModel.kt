package testpromotion

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.courses.ui.TestPassNoticeListener
import app.events.Event
import app.network.api.MasterclassApi2
import app.network.api.MasterclassListener
import app.network.api.ScholarshipTestApi
import app.dashboard2.RecommendationRepo
import app.testpromotion.DraroToFetch
import app.testpromotion.MasterclassLessonsFetch
import app.testpromotion.PassesFetch
import app.testpromotion.TestPromotionRepo
import app.testpromotion.referralResponseContinuation
import app.ui.util.CommonUtils
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.BrireRixService
import com.dornerio.tbapp.repo.repositories.PassSectionBuilder
import java.util.Date
import kotlinx.coroutines.launch

/**
 * State of the live test / quiz promotion screen: the list its adapter shows (the attempt's mini
 * analysis first), the course module behind the next-activity bar, and the taps its rows report
 * (see analysis, share, report card on WhatsApp, pass notices, lesson reminders).
 */
class TestPromotionViewModel(private val resources: Resources) : ViewModel(), MasterclassListener,
    TestPassNoticeListener {

    private val retrofit = BaseRepository().getRetrofit()
    private val testPromotionService = retrofit.create(ScholarshipTestApi::class.java)
    private val reminderService = retrofit.create(MasterclassApi2::class.java)
    private val brireRixService = BrireRixService()
    private val testPromotionRepo = TestPromotionRepo()

    private val testPromotionData = MutableLiveData<RequestResult<Any>>()
    private val lessonReminderResult = MutableLiveData<RequestResult<Lesson>>()
    private val addMoreDaysClicked = MutableLiveData<TestPassNoticeItem>()
    private val renewPassClicked = MutableLiveData<TestPassNoticeItem>()
    private val courseModuleResult = MutableLiveData<RequestResult<Any>>()
    private val reattemptClicked = MutableLiveData<Boolean>()
    private val testPromoClicked = MutableLiveData<Boolean>()
    private val showTestSeriesDetails = MutableLiveData<Event<Boolean>>()
    private val selectedCourseId = MutableLiveData<String>()
    private val weldeZo = MutableLiveData<WhatsappTextTriple>()

    fun getTestPromotionData(): LiveData<RequestResult<Any>> = testPromotionData
    fun getLessonReminderResult(): LiveData<RequestResult<Lesson>> = lessonReminderResult
    fun getAddMoreDaysClicked(): LiveData<TestPassNoticeItem> = addMoreDaysClicked
    fun getRenewPassClicked(): LiveData<TestPassNoticeItem> = renewPassClicked
    fun getCourseModuleResult(): LiveData<RequestResult<Any>> = courseModuleResult
    fun getReattemptClicked(): LiveData<Boolean> = reattemptClicked
    fun getTestPromoClicked(): LiveData<Boolean> = testPromoClicked
    fun getShowTestSeriesDetails(): LiveData<Event<Boolean>> = showTestSeriesDetails
    fun getSelectedCourseId(): LiveData<String> = selectedCourseId
    fun getWeldeZo(): LiveData<WhatsappTextTriple> = weldeZo

    /**
     * Loads the attempt's mini analysis (the full one when isFullAnalysis) as the screen's list.
     */
    fun loadTestPromotion(
        testId: String,
        isFullAnalysis: Boolean,
        endTime: Date,
        testType: String,
        courseId: String,
        isLiveModule: Boolean,
        firstLoad: Boolean
    ) {
        viewModelScope.launch {
            testPromotionData.value = RequestResult.Loading("")
            try {
                testPromotionData.value = RequestResult.Success(buildList(testId, isFullAnalysis))
            } catch (e: Exception) {
                testPromotionData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The page's rows in the order of the repository's fetches: the mini analysis (its failure fails
     * the page), then each other section that answers with something to show; the passes end in their Buy row.
     */
    private suspend fun buildList(testId: String, isFullAnalysis: Boolean): ArrayList<Any> {
        val list = arrayListOf<Any>(DraroToFetch(testPromotionRepo, testId, isFullAnalysis)())
        orNull { MasterclassLessonsFetch(testPromotionRepo)() }?.details
            ?.takeIf { it.lessons.isNotEmpty() }?.let { list.add(it) }
        orNull { testPromotionRepo.referralResponseContinuation(testId, false) }
            ?.takeIf { it.data?.card != null }?.let { list.add(it) }
        orNull { testPromotionRepo.fetchRecommendedSuperPassesStatic(testPromotionRepo.getTargetId()) }
            ?.takeIf { !it.goalCards.isNullOrEmpty() }?.let { list.add(it) }
        orNull { RecommendationRepo(resources).fetchRecommendations(testId, "") }?.let { list.addAll(it) }
        orNull { PassesFetch(testPromotionRepo)() }?.let { PassSectionBuilder(resources).addPassSections(it, list) }
        if (list.lastOrNull() is TBPass) list.add(TBPassBottomSheetCTA())
        return list
    }

    private suspend fun <T> orNull(fetch: suspend () -> T): T? = try {
        fetch()
    } catch (e: Exception) {
        null
    }

    /**
     * A scholarship test's list: the page's list, then the test's merit list.
     */
    fun loadTestPromotionForScholarship(
        testId: String,
        isFullAnalysis: Boolean,
        endTime: Date,
        testType: String,
        courseId: String,
        isLiveModule: Boolean,
        firstLoad: Boolean,
        isScholarshipTest: Boolean,
        scholarshipId: String
    ) {
        viewModelScope.launch {
            testPromotionData.value = RequestResult.Loading("")
            try {
                val list = buildList(testId, isFullAnalysis)
                orNull { testPromotionService.getScholarshipLeaderBoard(testId, isScholarshipTest) }?.let { list.add(it) }
                testPromotionData.value = RequestResult.Success(list)
            } catch (e: Exception) {
                testPromotionData.value = RequestResult.Error(e)
            }
        }
    }

    /** The course module (with the fields the projection names) behind the next-activity bar. */
    fun fetchCourseModule(courseId: String, moduleId: String, projection: String) {
        viewModelScope.launch {
            courseModuleResult.value = RequestResult.Loading("")
            try {
                courseModuleResult.value = RequestResult.Success(
                    brireRixService.getCourseEntitySpecificResponse(courseId, moduleId, projection, "")
                )
            } catch (e: Exception) {
                courseModuleResult.value = RequestResult.Error(e)
            }
        }
    }

    /** The live classes header's "view all" opens the lesson's series. */
    fun setLiveClassHeaderData(context: Context, lesson: Lesson) {
        lesson.mcSeriesId?.let { selectedCourseId.value = it }
    }

    /** Offers the test series the analysis belongs to. */
    fun showSharePopup() {
        showTestSeriesDetails.value = Event(true)
    }

    /** A test series row's tap: the screen shows the series' details. */
    fun onTestSeriesClicked() {
        showTestSeriesDetails.value = Event(true)
    }

    /** The mini analysis card's share tap. */
    fun showFlagVisible() {
        testPromoClicked.value = true
    }

    /** A quiz's "see analysis" opens its questions again. */
    fun showReportCardSet() {
        reattemptClicked.value = true
    }

    /**
     * The report card on WhatsApp: asks for the opt-in (or sends straight away) naming the test.
     */
    fun setReportCardReminder(
        testId: String,
        shouldShowPopUp: Boolean,
        testName: String,
        directlySendText: Boolean,
        globalWeldeZo: Boolean
    ) {
        weldeZo.value = WhatsappTextTriple(shouldShowPopUp, testName, directlySendText)
    }

    override fun onAddMoreDaysClicked(item: TestPassNoticeItem) {
        addMoreDaysClicked.value = item
    }

    override fun onRenewPassClicked(item: TestPassNoticeItem) {
        renewPassClicked.value = item
    }

    override fun onSuperGroupSelected(superGroup: MCSuperGroup, position: Int) {
    }

    /** Sets or clears the lesson's reminder; the lesson comes back with its new flag. */
    override fun onLessonSelected(lesson: Lesson) {
        viewModelScope.launch {
            lessonReminderResult.value = RequestResult.Loading(null)
            try {
                val params = CommonUtils.toRequestBody(CommonUtils.buildMasterclassParams(lesson._id, lesson.mcSeriesId))
                val model = reminderService.createReminder(params)
                lesson.reminderFlag = model.success && model.details.reminderFlag
                lessonReminderResult.value = RequestResult.Success(lesson)
            } catch (e: Exception) {
                lessonReminderResult.value = RequestResult.Error(e)
            }
        }
    }

    /** Drops what the screen showed, so a new view starts from loading. */
    fun clear() {
        testPromotionData.value = null
        courseModuleResult.value = null
    }
}
