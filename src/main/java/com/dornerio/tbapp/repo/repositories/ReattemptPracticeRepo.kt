/*
 * Builds the data for a reattempt-practice screen and a passes page by running several network
 * fetches at once on the IO dispatcher and then merging what comes back. For the screen,
 * getScreenData starts four tasks together (practice summary, CTA text, filter list, recent
 * practice) and passes their results to buildScreenItems, which returns a mixed list of display
 * items. For passes, getPassesData fetches the page info and a pass event together and merges them
 * only when every required field is present. getPracticeSummary turns an exception into null, and
 * each builder handles null inputs.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.PassService
import app.network.api.PracticeApi
import app.network.api.GalveVanApi
import app.prefs.AppPrefs
import app.galvevan.CardBuilder
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.GalveVanPracticeSummary
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import com.dornerio.tbapp.models.practice.PracticeTitleDashboard
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.models.practice.models.ReattemptScore
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.RecentChapterPracticeResponse
import com.dornerio.tbapp.models.viewType.PassPageTitle
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ReattemptPracticeRepo(private val resources: Resources) : BaseRepository() {


    /**
     * practiceApi is created eagerly at construction, while passService below is created on first
     * use.
     */
    private val practiceApi: PracticeApi = super.getRetrofit().create(PracticeApi::class.java)
    private val passService: PassService by lazy { super.getRetrofit().create(PassService::class.java) }

    private val studentPassApi = StudentPassApi()

    /**
     * Declared nullable, so every call goes through a safe call and yields null if the API is
     * absent.
     */
    private val chapterApi: GalveVanApi? = super.getRetrofit().create(GalveVanApi::class.java)

    /**
     * Reads the selected goal id from AppPrefs and requests the recent practice for the "home"
     * context, awaiting at once; getScreenData already runs this inside its own async, so it still
     * overlaps the other fetches.
     */
    private suspend fun getPracticeContinueOrRecommended(): BaseResponse<RecentChapterPracticeResponse>? {
        val currentGoalId = AppPrefs.getSelectedGoalId()
        val continueChapter = safeAsync {
            chapterApi?.getRecentPractice("","", currentGoalId, "home")
        }
        return continueChapter.await()
    }


    /**
     * Formats the subtitle of the chapter practice card built in toChapterPracticeCard.
     */
    private val practiceFormatter = CardBuilder(resources)

    fun getStudentPassRepo() = studentPassApi

    suspend fun getPassesData(eventId: String = ""): PassPageTitle? {
        return withContext(getIoDispatcher()) {
            // Both requests start before either is awaited, so they run concurrently rather than
            // one after the other.
            val passesInfoDeferred = safeAsync { passService.getPassesPage() }
            val passesDeferred = safeAsync { passService.getPassEvent(eventId) }
            val passes = passesInfoDeferred.await()?.data
            val event = passesDeferred.await()
            // Returns null unless both the page data and the event arrived with all required
            // fields.
            toPassPageTitle(passes, event)
        }
    }

    /**
     * Returns a list ordered as score item, then an optional practice title and card, then the
     * filter list.
     */
    suspend fun getScreenData(bundle: CytaNoNewBundle): ArrayList<Any> {
        return withContext(getIoDispatcher()) {
            val score = async { getPracticeSummary(bundle) }
            val cta = async { reattemptCtaText() }
            val filterList = async { createFilterList() }
            val practiceCards = async { getPracticeContinueOrRecommended() }
            // Awaiting in this order does not serialize the work, because all four tasks are
            // already running; only the final list order is fixed here.
            buildScreenItems(score.await(), cta.await(), filterList.await(), practiceCards.await())
        }
    }

    private suspend fun getPracticeSummary(bundle: CytaNoNewBundle): GalveVanPracticeSummary? {
        return try {
            // A missing moduleId returns null from the function without calling the API.
            val moduleId = bundle.moduleId ?: return null
            practiceApi.getPracticeSummary(moduleId, parentId = bundle.parentId, parentType = bundle.parentType)
        } catch (ex: Exception) {
            null
        }
    }

    private fun toPassPageTitle(data: PassesPageData?, passes: EventGsonTBPasses?): PassPageTitle? {
        // All six page fields and the event must be non-null; the !! below only restate what this
        // check has already established.
        return if (data == null || passes == null || data.title == null || data.mockTests == null
                || data.onlineCourses == null || data.totalPypCount == null
                || data.activeGlobalPasses == null || data.examCountInfo == null) {
            null
        } else PassPageTitle(
            data.title!!, data.mockTests!!, data.onlineCourses!!, data.totalPypCount!!,
            data.activeGlobalPasses!!, data.examCountInfo!!, passes.data.activePassStudents)
    }

    private fun toChapterPracticeCard(response: BaseResponse<RecentChapterPracticeResponse>?): ChapterPracticeCard? {
        // Returns null when the response, its data or its practice is missing
        val practice = response?.data?.practice ?: return null

        // completedStudentCount falls back to 0 and languages to an empty list when the response
        // omits them.
        return ChapterPracticeCard(
            practice.id,
            subId = practice.sectionId.orEmpty(),
            subTitle = practice.sectionTitle.orEmpty(),
            chapterName = practice.title.orEmpty(),
            chapterTitle = practice.chapterTitle,
            chapterSub = practiceFormatter.getPracticeSubtitle(practice),
            accuracy = practice.accuracy.toString(),
            speed = practice.speed,
            questions = practice.quesCount,
            attemptedQuestions = practice.completedQuestionsCount,
            accuracyState = practice.accuracyStage,
            speedState = practice.speedStage,
            studentPics = practice.studentImages,
            iconUrl = practice.iconUrl.toString(),
            type = practice.type,
            completedUserCount = practice.completedStudentCount ?: 0,
            languages = practice.languages ?: ArrayList()
            )

    }

    /**
     * The score item is always added first, even when the summary is missing, and the filter list
     * is added as one element rather than spread into items.
     */
    private fun buildScreenItems(summary: GalveVanPracticeSummary?, reattemptCta: String, filterList: ArrayList<FilterData>, response: BaseResponse<RecentChapterPracticeResponse>?): ArrayList<Any> {
        return ArrayList<Any>().apply {
            val score = summary?.data?.summary
            // reattempt button text and score; a missing summary shows a zero score
            var scoreData = ReattemptScore.Score(0f, 0f, 0, 0, 0f, 0f)
            var stageLabel = ""
            if (score != null) {
                scoreData = ReattemptScore.Score(score.accuracy, score.speed, score.accuracyStage, score.speedStage, score.targetAccuracy, score.targetSpeed)
                // The label combines both stages, so it is only computed when a real summary
                // exists; otherwise it stays empty.
                stageLabel = CardBuilder(resources).getStageLabel(score.accuracyStage, score.speedStage).toString()
            }
            add(ReattemptScore(stageLabel, scoreData, reattemptCta))
            // chapter practice item
            val practiceItem = toChapterPracticeCard(response)
            if(practiceItem != null) {
                // Example: attemptedQuestions of null or 0 picks next_practice, while 5 picks
                // continue_practice.
                val ctaText = if((practiceItem.attemptedQuestions ?: 0) == 0) R.string.next_practice else R.string.continue_practice
                // The title is added before the card so it appears above it in the list.
                add(PracticeTitleDashboard(ctaText, iconUrl = ""))
                add(practiceItem)
            }
            // filter list
            add(filterList)
        }
    }

    /**
     * Returns four filters in a fixed order, with only ALL passing true as its third argument.
     */
    private fun createFilterList(): ArrayList<FilterData> {
        return ArrayList<FilterData>().apply {
            add(FilterData(CytaNoQuestionState.ALL, resources.getString(R.string.all_questions), true, filter = FilterData.FILTER))
            add(FilterData(CytaNoQuestionState.WRONG, resources.getString(R.string.incorrect), false, filter = FilterData.FILTER))
            add(FilterData(CytaNoQuestionState.CORRECT, resources.getString(R.string.correct), false, filter = FilterData.FILTER))
            add(FilterData(CytaNoQuestionState.PARTIAL, resources.getString(R.string.partial), false, filter = FilterData.FILTER))
        }
    }

    /**
     * A fixed literal, not read from resources like the filter labels.
     */
    private fun reattemptCtaText(): String {
        return "Reattempt Now"
    }

    /**
     * Runs the student pass request from studentPassApi on the IO dispatcher and returns its
     * awaited result.
     */
    suspend fun getStudentPassDetails(): UserPassDetailsData? {
        return withContext(getIoDispatcher()) {
            val studentPassDetails = safeAsync { getStudentPassRepo().getStudentPass() }
            studentPassDetails.await()
        }
    }

}
