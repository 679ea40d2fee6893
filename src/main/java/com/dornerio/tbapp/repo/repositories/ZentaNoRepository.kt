/*
 * Holds the state behind the re-attempt and saved-question screens. loadAllTestQuestions fetches a
 * test's questions on ioDispatcher, turns each section's responses into question items, and then
 * replaces the kept data, test details and drawer together. The drawer methods read and edit the
 * kept section rows and question rows, and each returns the flattened row list. The filter methods
 * keep a list of chosen status names, which fetchSavedReattemptData applies to the kept questions.
 * Votes on a solution go through FeedbackRepository. State persists on the instance, so until a
 * load has run, the drawer and filter methods return empty or null results.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.TestAnalysisService
import html.HtmlUtils
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.LikeDislikeOnSolutionPostResponse
import com.dornerio.tbapp.models.tests.solutions.attemptStatusFilter.AttemptStatusFilterItem
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerQuestionItem
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.QuestionsResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.models.tests.solutions.speedDialog.SpeedDetailsDialogParams
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoData
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoQuestionItem
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

/**
 * The data behind the questions a student re-attempts or has saved: the like or dislike a
 * student gives a question's solution; the loaded questions, the attempt-status filters chosen on
 * them and the drawer of sections and question rows.
 */
class ZentaNoRepository : BaseRepository() {

    private val feedbackRepository = FeedbackRepository()

    /**
     * Sends the vote (state) on the question's solution in the given language; a failure is
     * rethrown to the caller.
     */
    suspend fun submitLikeDislikeFeedback(
        questionId: String,
        state: String,
        language: String
    ): LikeDislikeOnSolutionPostResponse = withContext(ioDispatcher) {
        // Only moves the call to ioDispatcher; the response comes back unchanged.
        feedbackRepository.sendFeedback(questionId, state, language)
    }

    private val service: TestAnalysisService = retrofit.create(TestAnalysisService::class.java)

    /** The test's fields that the question events carry. */
    data class TestDetails(
        val testId: String = "",
        val testName: String = "",
        val target: String = "",
        val type: String = "Test",
        val isFree: Boolean = false,
        val isLive: Boolean = false
    )

    /**
     * Replaced on each load, so until the first load getTestDetailsForEvent returns these
     * defaults: empty ids and names, and type "Test".
     */
    private var testDetails = TestDetails()
    /**
     * The last loaded questions, unfiltered; while it is null, the filter methods return null and
     * getFilterOptions returns an empty list.
     */
    private var allData: ZentaNoData? = null
    /**
     * Holds the chosen attempt-status names, which are compared with each question's status text;
     * getSelectedFilterNames hands out this same list object, so changes a caller makes to it
     * apply here.
     */
    private val selectedFilterNames = ArrayList<Any>()
    private var reattemptAvailable = false
    /**
     * Rebuilt by buildDrawer: section rows in the order sections first appear, and under each
     * section title its question rows; the LinkedHashMap keeps that order.
     */
    private val drawerSections = mutableListOf<TestSolutionNavDrawerSectionItem>()
    private val sectionQuestions = LinkedHashMap<String, MutableList<TestSolutionNavDrawerQuestionItem>>()

    suspend fun loadAllTestQuestions(
        testId: String,
        filter: String,
        projection: String,
        selectedLang: String,
        parentId: String,
        parentType: String,
        lessonId: String
    ): ZentaNoData {
        // A failing request throws here before any kept state is touched, so the previous data,
        // details and drawer stay as they were.
        val response = withContext(ioDispatcher) {
            service.getReattemptQuestions(testId, filter, projection, selectedLang, parentId, parentType, lessonId)
        }
        val data = toZentaNoData(response)
        // The test name and the first target's title fall back to "" when absent; type is always
        // "Test".
        testDetails = TestDetails(
            testId,
            response.data.testName ?: "",
            response.data.targets?.firstOrNull()?.title ?: "",
            "Test",
            response.data.isFree,
            response.data.isLive
        )
        // Data and drawer are replaced together, so later drawer and filter calls describe this
        // response.
        allData = data
        buildDrawer(data)
        return data
    }

    /** The test in another language, keeping only the questions of the list shown now. */
    suspend fun loadChangedLanguageList(
        lang: String,
        testId: String,
        projection: String,
        questionsDataList: ZentaNoData?,
        parentId: String,
        parentType: String,
        lessonId: String
    ): ZentaNoData? {
        // The filter is passed as empty, and this load replaces the kept data and drawer with the
        // whole reloaded test, not with the narrowed list returned below.
        val reloaded = loadAllTestQuestions(testId, "", projection, lang, parentId, parentType, lessonId)
        if (questionsDataList == null) return reloaded
        // Questions are matched by id, so text and order come from the reload; for example, shown
        // ids {q2, q5} keep just those two reloaded items.
        val shownIds = questionsDataList.questionsList.map { it.questionId }.toSet()
        return reloaded.copy(questionsList = ArrayList(reloaded.questionsList.filter { it.questionId in shownIds }))
    }

    private fun toZentaNoData(response: QuestionsResponse): ZentaNoData {
        val items = ArrayList<ZentaNoQuestionItem>()
        // Null sections or null responses yield no items; each item gets its number as text and
        // its state from the answer's status.
        response.data.sections?.forEach { section ->
            section.responses?.forEach { res ->
                items.add(
                    ZentaNoQuestionItem(
                        res.question.id,
                        res.questionNumber.toString(),
                        section.title,
                        res.question,
                        res.answer,
                        stateOf(res.answer.studentResStatus),
                        correctStudentCount = res.answer.stats.attempts.correct
                    )
                )
            }
        }
        // "All Sections" (chosen at first) and then each section; a single section needs no selector.
        val titles = response.data.sections.orEmpty().map { it.title }
        // For sections "Maths" and "English" this gives [{All Sections=true}, {Maths=false},
        // {English=false}].
        val sectionsFilter = ArrayList((listOf("All Sections") + titles).mapIndexed { i, title -> hashMapOf(title to (i == 0)) })
        // The flag is true only with two or more sections.
        return ZentaNoData(items, response.data.languages, titles.size > 1, sectionsFilter)
    }

    // Statuses not named here, such as "Unattempted", count as skipped.
    private fun stateOf(status: String?): Questions.QuestionState = when (status) {
        "Correct" -> Questions.QuestionState.CORRECT
        "Incorrect" -> Questions.QuestionState.WRONG
        "Overtime" -> Questions.QuestionState.OVERTIME
        "Partially Correct" -> Questions.QuestionState.PARTIAL
        else -> Questions.QuestionState.SKIPPED
    }

    private fun buildDrawer(data: ZentaNoData) {
        drawerSections.clear()
        sectionQuestions.clear()
        // groupBy never yields an empty group, so the division below always has a non-zero size.
        data.questionsList.groupBy { it.sectionName }.forEach { (title, questions) ->
            val count = { state: Questions.QuestionState -> questions.count { it.attemptStatus == state } }
            val skipped = count(Questions.QuestionState.SKIPPED)
            // The attempted share is rounded down by integer division: 3 questions with 1 skipped
            // give 2*100/3 = 66.
            drawerSections.add(
                TestSolutionNavDrawerSectionItem(
                    title,
                    (questions.size - skipped) * 100 / questions.size,
                    questions.count { it.question.isBookmarked },
                    count(Questions.QuestionState.CORRECT),
                    count(Questions.QuestionState.WRONG),
                    count(Questions.QuestionState.PARTIAL),
                    skipped,
                    false
                )
            )
            // Row text is the question HTML stripped of tags, with line breaks turned into spaces;
            // the number is parsed back from questionNum, which toZentaNoData wrote from an
            // integer.
            sectionQuestions[title] = questions.map {
                TestSolutionNavDrawerQuestionItem(
                    it.questionId, it.questionNum.toInt(), it.attemptStatus,
                    HtmlUtils.strip(it.question.HTMLValue).replace("\n", " "),
                    it.question.isBookmarked, title, it.question.isPersonalityQuestion
                )
            }.toMutableList()
        }
    }

    /** The drawer's rows: each section, followed by its question rows while it is opened. */
    fun getQuestionListItems(): List<Any> {
        // The list is rebuilt on every call, but the row objects in it are the kept ones.
        val items = mutableListOf<Any>()
        drawerSections.forEach { section ->
            items.add(section)
            if (section.isOpened) items.addAll(sectionQuestions[section.sectionTitle].orEmpty())
        }
        return items
    }

    fun filterBySection(section: TestSolutionNavDrawerSectionItem, isOpened: Boolean): List<Any> {
        // The kept section with the same title is changed, not the object passed in; an unknown
        // title changes nothing, and the rows are still returned.
        drawerSections.find { it.sectionTitle == section.sectionTitle }?.isOpened = isOpened
        return getQuestionListItems()
    }

    fun updateBookmark(event: SavedQuestionBookmarkUnbookmarkEvent): List<Any> {
        // Only rows whose bookmark differs from the event change, so a repeated event leaves
        // counts alone; for example, bookmarking an unbookmarked question in a section with
        // savedCount 2 makes it 3.
        sectionQuestions.values.flatten().filter { it.quesId == event.questionId && it.isBookmarked != event.isBookmark }
            .forEach { row ->
                row.isBookmarked = event.isBookmark
                drawerSections.find { it.sectionTitle == row.sectionTitle }
                    ?.let { it.savedCount += if (event.isBookmark) 1 else -1 }
            }
        return getQuestionListItems()
    }

    /** The attempt statuses present in the loaded questions, with how many questions have each. */
    fun getFilterOptions(): List<Any> =
        allData?.questionsList.orEmpty().groupingBy { it.response.studentResStatus ?: "Unattempted" }
            .eachCount().map { (name, count) -> AttemptStatusFilterItem(name, count) }

    /**
     * Returns the kept list itself, not a copy.
     */
    fun getSelectedFilterNames(): ArrayList<Any> = selectedFilterNames

    /**
     * Adds to the names already chosen; only clearFilters empties the list.
     */
    fun setSelectedFilters(names: List<String>) {
        selectedFilterNames.addAll(names)
    }

    fun isFilterApplied(): Boolean = selectedFilterNames.isNotEmpty()

    fun hasActiveFilters(): Boolean = isFilterApplied()

    fun clearFilters() {
        selectedFilterNames.clear()
    }

    /**
     * Returns the whole kept data with no filter applied.
     */
    fun getSavedReattemptData(): ZentaNoData? = allData

    /** The loaded questions whose attempt status is one of the chosen filters (all with none). */
    suspend fun fetchSavedReattemptData(): ZentaNoData? = withContext(ioDispatcher) {
        // A question with no status matches the name "Unattempted", the same name getFilterOptions
        // gives it.
        val data = allData
        if (data == null || selectedFilterNames.isEmpty()) data
        else data.copy(questionsList = ArrayList(data.questionsList.filter {
            (it.response.studentResStatus ?: "Unattempted") in selectedFilterNames
        }))
    }

    /** The questions of one section; an empty name keeps them all. */
    fun filterQuestions(filterName: String, reAttemptData: ZentaNoData?): ZentaNoData? {
        // Otherwise it returns a copy whose list holds only items whose sectionName exactly equals
        // filterName; the given data is left unchanged.
        if (reAttemptData == null || filterName.isEmpty()) return reAttemptData
        return reAttemptData.copy(questionsList = ArrayList(reAttemptData.questionsList.filter { it.sectionName == filterName }))
    }

    fun setReattemptFlag(reattemptAvailable: Boolean) {
        // Only stored here; hasAttemptsAvailable reads it back.
        this.reattemptAvailable = reattemptAvailable
    }

    fun hasAttemptsAvailable(): Boolean = reattemptAvailable

    /**
     * Built from the answer's time spent and the average and best times in its stats, with quesNum
     * passed through as given.
     */
    fun getSpeedDetails(question: Question, answer: Answer, quesNum: String): SpeedDetailsDialogParams =
        SpeedDetailsDialogParams(quesNum, answer.studentResponse.time, answer.stats.averageTime, answer.stats.bestTime)

    /**
     * Holds the defaults until the first load.
     */
    fun getTestDetailsForEvent(): TestDetails = testDetails
}
