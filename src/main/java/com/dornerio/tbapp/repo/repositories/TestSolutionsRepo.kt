/*
 * Turns one test attempt's server data into flat lists of view items for a solutions screen, a
 * navigation drawer and an analysis screen. getTestQuestions fetches questions, saved question ids
 * and optionally sectional ranks, then caches them in fields and builds the solution list, filter
 * chips and drawer data. getTestAnalysis fetches analysis, feedback, recommendations, doubts and
 * personality skills concurrently and stores them through updateSources. getTestAnalysisData reads
 * both sets of cached fields to assemble the analysis list, so it returns null until both fetches
 * have run. Bookmark and drawer-toggle methods change the cached item objects in place and hand
 * back the same lists. The second getTestQuestions/getTestAnalysis pair and getLeaderBoardData
 * return raw responses and cache only percentileSectionResponse.
 */
package com.dornerio.tbapp.repo.repositories

import android.text.Html
import android.text.TextUtils
import app.network.api.DoubtApi
import app.network.api.TestAnalysisService
import app.obredex.landing2.TellaNiaRepo
import html.HtmlUtils
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.courses.AllPopularClasses
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.analysis2.AnalysisData
import com.dornerio.tbapp.models.tests.analysis2.DownloadTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2DiscussionItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2EditorNotesItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RankPredictorItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RatingItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2SingleAttemptQuickStatusItem
import com.dornerio.tbapp.models.tests.analysis2.analysis.GetTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphItem
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphStats
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.MelvaVoData
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.SectionChipItem
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.SectionalAnalysisItem
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.SectionalAnalysisSectionDetailsItem
import com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem.PersonalitySkillsResponse
import com.dornerio.tbapp.models.tests.analysis2.personality_skills.PersonalitySkillData
import com.dornerio.tbapp.models.tests.analysis2.personality_skills.PersonalitySkillItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.StrengthsAndWeaknessesItem
import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem
import com.dornerio.tbapp.models.tests.analysis2.tests.SectionalItem
import com.dornerio.tbapp.models.tests.leaderboard.GetLeaderBoardData
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.SectionListData
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.models.tests.recommend.RecommendResponse
import com.dornerio.tbapp.models.tests.solutions.QuestionTypeFiltersItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionQuestionItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionSectionItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionsResponse
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerQuestionItem
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.QuestionsResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.ResponsesItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.SectionsItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Solutions
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Stats
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.model.SectionData
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.others.SpecificExam
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.PercentileSectionResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.Section
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.OptionsItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.NorraRioListResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionAllLangContent
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionContent
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import helpers.SolutionsHelper
import di.RepoModule
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.prefs.AppPrefs as MySharedPreferences
import app.network.api.JalvoZaApi as SuperCommonService

/**
 * Keeps per-test state in mutable fields, so an instance reflects whichever test was loaded last.
 * Calling getTestQuestions again overwrites testId, testName, examId and the cached responses.
 * navDrawerItems is rebuilt only under the conditions checked in onGetTestQuestionsResponse.
 */
class TestSolutionsRepo : BaseRepository() {

    /**
     * Type tags carried by SectionalAnalysisItem and SectionalAnalysisSectionDetailsItem.
     * buildSectionChips switches on them to choose a chip label, and TYPE_SECTION_CARD marks chips
     * made from raw sections.
     */
    companion object {
        private const val TYPE_RANK_PERCENTILE = "type_rank_percentile"
        private const val TYPE_SCORE = "type_score"
        private const val TYPE_TSCORE = "type_tscore"
        private const val TYPE_SECTION_CARD = "type_section_card"
    }

    /**
     * Main Retrofit service built from the retrofit instance of BaseRepository. It serves
     * questions, saved ids, analysis, feedback, recommendations, personality skills and
     * leaderboards.
     */
    private var analysisTestAnalysisService: TestAnalysisService =
        retrofit.create(TestAnalysisService::class.java)

    /**
     * Used only by initGoalId to read the pitch mapping for an exam.
     */
    private val jalvoZaApi: SuperCommonService = retrofit.create(SuperCommonService::class.java)

    private val feedbackRepository = FeedbackRepository()

    /**
     * Doubt service, called by both getTestAnalysis overloads through embedDoubt with the subject
     * analysis.
     */
    private val superService = retrofit.create(DoubtApi::class.java)

    private val doubtRepository = DoubtRepository()

    /**
     * Used here only for its resources, which buildSectionChips reads to resolve chip labels.
     */
    private val testBookSelectRepo =
        TestBookSelectRepo(RepoModule.application.resources)

    /**
     * Converts leaderboard responses into list items in buildLeaderBoardList.
     */
    private val testLeaderBoardRepo: TestLeaderBoardRepo = TestLeaderBoardRepo()

    /**
     * testId and testName are set on every onGetTestQuestionsResponse call. Rating items, question
     * items and chapter items copy them.
     */
    private var testId = ""
    private var testName = ""
    /**
     * Id of the first target exam of the last questions response. addSuperOnPitchMockTest sends it
     * as the sortBy value, and it stays empty when the response has no targets.
     */
    private var examId = ""
    /**
     * Flat drawer list holding section summary items, plus the question items of any expanded
     * section placed right after their header. toggleSection inserts and removes entries, and
     * updateBookmarkStatus edits them.
     */
    private var navDrawerItems: ArrayList<Any> = arrayListOf()
    /**
     * Drawer question items keyed by section title; toggleSection copies them from here when a
     * section is opened. Two sections with the same title share one key, and the later section's
     * items replace the earlier ones.
     */
    private var sectionQuestions: HashMap<String, List<Any>> = hashMapOf()
    private var subjectFilters: List<String> = ArrayList()
    /**
     * Copy of the last built solution list, made with ArrayList(list). The list object is new, but
     * the section and question items are the same objects as in testSolutions.questionsList, so
     * changing a flag on one shows in both.
     */
    private var questionItems: ArrayList<Any> = arrayListOf()
    /**
     * Filter chips from the last buildQuestionTypeFilters call.
     */
    private var filterItems: ArrayList<Any> = arrayListOf()
    /**
     * Language handed to the analysis builders; updateSources overwrites it, possibly with null.
     */
    private var language: String? = "English"
    /**
     * Sectional rank response, set only when the questions response reports hasSectionalRank. If a
     * later test lacks that flag, the previous value stays. It feeds the rank/percentile group,
     * the sectional compare graph and the leaderboard spinner.
     */
    private var percentileSection: PercentileSectionResponse? = null
    /**
     * Mirrors noOverallAnalysis of the last questions response. When true, getTestAnalysisData
     * swaps the quick status, overall compare graph and rank predictor for the sectional compare
     * graph.
     */
    private var sectionalRank = false
    /**
     * Solution list wrapper from the last questions call, filtered or not;
     * updateTestQuestionBookmark edits its items.
     */
    private var testSolutions: TestSolutionsResponse? = null

    /**
     * Last unfiltered questions response. Many analysis builders read this field instead of a
     * parameter, so an unfiltered getTestQuestions call must come before getTestAnalysisData.
     */
    private var questionsResponse: QuestionsResponse? = null
    private var norraRio: NorraRioListResponse? = null
    /**
     * isAsm of the last questions response, updated for filtered and unfiltered calls alike.
     */
    private var asm = false

    /**
     * Last list assembled by getTestAnalysisData, returned by getAnalysisData.
     */
    private var analysisData: AnalysisData? = null
    private var testAnalysisData: GetTestAnalysisData? = null
    private var recommendResponse: RecommendResponse? = null

    private var feedbacks: Feedbacks? = null

    private var doubtsAnalysis: DoubtsResponseOnAnalysis? = null

    private var personalitySkills: PersonalitySkillsResponse? = null

    /**
     * Set by initGoalId. When it is non-blank, recommended classes are left out of the analysis.
     */
    private var targetGoal: String? = null

    /**
     * Written by addQuickStatus and read by getLeaderBoardRank, so the rank item carries 0 until
     * an analysis list has been built with overall analysis.
     */
    private var maxMarks = 0f

    /**
     * Created on first use, which happens in addSuperOnPitchMockTest.
     */
    private val jalvoZaRepo by lazy { TellaNiaRepo() }

    /**
     * Compares the second argument, which callers fill with the student's time, to the average.
     * Only exact equality gives ONTIME. With an average of 40, times of 35, 40 and 41 give
     * SUPERFAST, ONTIME and SLOW.
     */
    private fun getTimeState(averageTime: Double, testBookTime: Double): Questions.TimeState =
        if (testBookTime < averageTime) {
            Questions.TimeState.SUPERFAST
        } else if (testBookTime == averageTime) {
            Questions.TimeState.ONTIME
        } else {
            Questions.TimeState.SLOW
        }

    /**
     * Maps a time state to a string resource for a correct answer. The next three methods do the
     * same for incorrect, partially correct and skipped answers, and getTimeGraphIcon picks one of
     * the four by status.
     */
    private fun getCorrectTimeRes(timeState: Questions.TimeState) = when (timeState) {
        Questions.TimeState.SUPERFAST -> R.string.ti_correct_below_average
        Questions.TimeState.ONTIME -> R.string.ti_correct_average
        Questions.TimeState.SLOW -> R.string.ti_correct_above_average
    }

    private fun getIncorrectTimeRes(timeState: Questions.TimeState) = when (timeState) {
        Questions.TimeState.SUPERFAST -> R.string.ti_incorrect_below_average
        Questions.TimeState.ONTIME -> R.string.ti_incorrect_average
        Questions.TimeState.SLOW -> R.string.ti_incorrect_above_average
    }

    private fun getPartialTimeRes(timeState: Questions.TimeState) = when (timeState) {
        Questions.TimeState.SUPERFAST -> R.string.ti_partial_correct_below_average
        Questions.TimeState.ONTIME -> R.string.ti_partial_correct_average
        Questions.TimeState.SLOW -> R.string.ti_partial_correct_above_average
    }

    private fun getSkippedTimeRes(timeState: Questions.TimeState): Int? = when (timeState) {
        Questions.TimeState.SUPERFAST -> R.string.ti_skipped_below_average
        Questions.TimeState.ONTIME -> R.string.ti_skipped_average
        Questions.TimeState.SLOW -> R.string.ti_skipped_above_average
    }

    /**
     * Builds the spinner of every sectional result and adds one CompareGraphItem for the selected
     * section only. The selected section is the one named by sectionViewData, or else the first.
     * With sections A, B and C and no sectionViewData, A is selected, and its graph compares the
     * student, average and topper figures of A.
     */
    private fun addSectionCompareGraphs(
        response: PercentileSectionResponse?,
        mutableAnalysisList: MutableList<Any>,
        sectionViewData: SectionViewData?,
    ) {
        var id: String? = sectionViewData?.id

        // Falls back to the first sectional result when no section was asked for. get(0) throws on
        // an empty list, so a non-null sectionalResult must hold at least one entry here.
        if (sectionViewData == null || id == null)
            id = response?.data?.sectionalResult?.get(0)?.id

        val spinnerList: MutableList<SectionData> = mutableListOf()

        response?.data?.sectionalResult?.forEach { sec ->
            val sd = SectionData(sec?.id ?: "", sec?.title ?: "")
            if (sec?.id == id) {
                sd.isSelected = true

                // Each helper maps missing figures to zero and never returns null.
                val sectionCompareStats = getSectionCompareStats(sec)
                val averageCompareStats = getAverageCompareStats(sec)
                val topperCompareStats = getTopperCompareStats(sec)
                if (topperCompareStats != null && sectionCompareStats != null && averageCompareStats != null) {
                    mutableAnalysisList.add(
                        CompareGraphItem(
                            doesContainPartialQues = sec?.doesContainPartialQues ?: false,
                            currentStats = topperCompareStats,
                            userStats = sectionCompareStats,
                            avgStats = averageCompareStats,
                            maxMarks = sec?.maxScore ?: 0.0f,
                            totalQuesCount = sec?.totalQuesCount ?: 0,
                            totalTime = (sec?.totalTimeAllotted?.div(60) ?: 0).toFloat(),
                            isAsm = questionsResponse?.data?.isAsm ?: false,
                            topperTS = sec?.topperAnalysis?.tScore?.roundToInt(),
                            isSectionalData = true,
                            spinnerList = spinnerList,
                            position = sectionViewData?.position ?: 0,
                            type = sec?.id ?: ""
                        )
                    )
                }
            } else {
                sd.isSelected = false
            }
            // The spinner entry is added after the graph item is built. The item holds this same
            // mutable list, so it still ends up listing every section.
            spinnerList.add(sd)
        }
    }

    /**
     * Looks only at the first doubt. It needs that doubt's id, the user's name and a non-empty tag
     * list, otherwise nothing is added. The last tag whose type is "subject", in any letter case,
     * becomes the info item. The info item and then the whole response are appended.
     */
    private fun addDoubtItems(
        doubtsResponse: DoubtsResponseOnAnalysis?,
        mutableAnalysisList: MutableList<Any>,
    ) {
        doubtsResponse?.let {
            var item: DoubtsOnAnalysisResultInformation? = null
            if (!doubtsResponse.data?.doubts.isNullOrEmpty()) {
                val id: String? = doubtsResponse.data?.doubts?.get(0)?.id
                val name: String? = doubtsResponse.data?.doubts?.get(0)?.user?.name
                val tags = doubtsResponse.data?.doubts?.get(0)?.tags

                // return@let leaves the let block, which is the whole method body, so no item is
                // added.
                if (id == null || name == null || tags.isNullOrEmpty()) return@let

                for (tag in tags.indices) {
                    if (tags[tag] != null && tags[tag]!!.type.equals("subject", true)) {
                        item = DoubtsOnAnalysisResultInformation(tags[tag]!!, name)
                    }
                }

                if (item != null) {
                    mutableAnalysisList.add(item!!)
                    mutableAnalysisList.add(doubtsResponse)
                }
            }
        }
    }

    /**
     * Adds a download item only when the PDF URL exists and is not blank.
     */
    private fun addPdfDownload(
        mutableAnalysisList: MutableList<Any>,
        questionsResponse: QuestionsResponse?,
    ) {
        questionsResponse?.data?.pdfUrl?.let { pdfUrl ->
            if (!pdfUrl.isBlank()) {
                mutableAnalysisList.add(
                    DownloadTestAnalysisData(pdfUrl)
                )
            }
        }
    }

    /**
     * Reads the cached questionsResponse rather than a parameter. It adds a heading and then the
     * expert note, whose HTML is rendered by Html.fromHtml and flattened to plain text by
     * toString, so markup is lost.
     */
    private fun addEditorNote(mutableAnalysisList: MutableList<Any>) {
        if (questionsResponse?.data?.editorNote.isNullOrEmpty())
            return

        if (!TextUtils.isEmpty(questionsResponse?.data?.editorNote)) {

            mutableAnalysisList.add(
                HeadingItem(R.string.test_analysis_exam_expert_note, false, null)
            )

            val htmlAsSpanned = Html.fromHtml(
                questionsResponse?.data?.editorNote
            )

            val editorNoteItem = TestAnalysis2EditorNotesItem(
                htmlAsSpanned.toString()
            )

            mutableAnalysisList.add(editorNoteItem)
        }
    }

    /**
     * Adds the rating prompt only when feedbacks is non-null and its data is null or empty.
     * Non-empty feedback data means no rating item is shown.
     */
    private fun addRatingItem(
        feedbacks: Feedbacks?,
        mutableAnalysisList: MutableList<Any>,
    ) {
        if (feedbacks == null || !feedbacks.data.isNullOrEmpty())
            return

        val item = TestAnalysis2RatingItem(
            this.testId,
            this.testName
        )

        mutableAnalysisList.add(item)
    }

    /**
     * Builds the filter chips. "All Questions" comes first and is applied only when no filter is
     * set. Each map contributes its first key as the tag and that key's value as the count label.
     * For filters [{Correct:12},{Incorrect:5}], filter "Incorrect" and 20 questions, the chips are
     * All(20), Correct(12) and Incorrect(5), with only Incorrect applied.
     */
    private fun buildQuestionTypeFilters(
        filters: List<HashMap<String, String>>?,
        filterApplied: String?,
        totalQuestions: Int,
    ): MutableList<Any> {
        val questionTypeFillters = mutableListOf<Any>()

        if (filterApplied == null)
            questionTypeFillters.add(
                QuestionTypeFiltersItem(
                    filterTag = "All Questions",
                    displayName = "All Questions",
                    isApplied = true,
                    isActive = true,
                    label = totalQuestions.toString(),
                    nameRes = getFilterLabelRes("All Questions")
                )
            )
        else
            questionTypeFillters.add(
                QuestionTypeFiltersItem(
                    filterTag = "All Questions",
                    displayName = "All Questions",
                    isApplied = false,
                    isActive = true,
                    label = totalQuestions.toString(),
                    nameRes = getFilterLabelRes("All Questions")
                )
            )

        // The only caller runs this after checking the filter list is non-empty. An empty map
        // inside the list makes keys.first() throw.
        filters!!.forEach { mapItem ->
            val key = mapItem.keys.first()
            val value = mapItem[key]

            if (filterApplied != null) {
                questionTypeFillters.add(
                    QuestionTypeFiltersItem(
                        filterTag = key,
                        displayName = key,
                        isApplied = filterApplied == key,
                        isActive = true,
                        label = value,
                        nameRes = getFilterLabelRes(key)
                    )
                )
            } else {
                questionTypeFillters.add(
                    QuestionTypeFiltersItem(
                        filterTag = key,
                        displayName = key,
                        isApplied = false,
                        isActive = true,
                        label = value,
                        nameRes = getFilterLabelRes(key)
                    )
                )
            }
        }
        // Keeps a copy of the chips in filterItems as a side effect of building them.
        filterItems = ArrayList(questionTypeFillters)
        return questionTypeFillters
    }

    /**
     * Builds one rank/percentile detail per non-null sectional result. Missing rank, student total
     * or percentile stay null rather than becoming "0". The group is added only when at least one
     * section produced a detail.
     */
    private fun addRankPercentileItems(
        response: PercentileSectionResponse?,
        mutableAnalysisList: MutableList<Any>,
        language: String?,
    ) {
        val sections = mutableListOf<SectionalAnalysisSectionDetailsItem>()

        response?.data?.sectionalResult?.forEach { section ->
            if (section != null) {
                val title = section.title ?: ""
                val rank = section.rank?.toString()
                val total = section.totalStudents?.toString()
                val percentile = section.percentile?.toString()

                val sectionItem = SectionalAnalysisSectionDetailsItem(
                    title = title,
                    type = TYPE_RANK_PERCENTILE,
                    percentile = percentile,
                    students = total,
                    rank = rank
                )
                sections.add(sectionItem)
            }
        }

        if (sections.isNotEmpty())
            mutableAnalysisList.add(
                SectionalAnalysisItem(
                    type = TYPE_RANK_PERCENTILE,
                    sections = sections
                )
            )
    }

    /**
     * Copies each skill's title, tag and description into a view item and wraps all of them in one
     * PersonalitySkillData. Null or empty data adds nothing.
     */
    private fun addPersonalitySkills(
        mutableAnalysisList: MutableList<Any>,
        personalitySkills: PersonalitySkillsResponse?
    ) {
        if (personalitySkills?.data.isNullOrEmpty())
            return

        val items: MutableList<PersonalitySkillItem> = mutableListOf()

        personalitySkills?.data?.forEach { item ->
            items.add(
                PersonalitySkillItem(
                    title = item.title,
                    tag = item.tag,
                    description = item.description
                )
            )
        }

        mutableAnalysisList.add(
            PersonalitySkillData(items)
        )
    }

    /**
     * Adds, for each section, a header carrying its response count, followed by that section's
     * question items, so the list interleaves headers and questions in section order. A section
     * without responses still gets a header with count "0".
     */
    private fun addSectionItems(
        mutableAnalysisList: MutableList<Any>,
        questionsResponse: QuestionsResponse,
        norraRio: NorraRioListResponse?,
        userId: String?,
        examTitle: String?,
        courseTitle: String?,
        testCategory: String?,
        isFromSource: Boolean,
        sectionFrom: String?,
        testSolutionViewedFrom: String?,
    ) {
        val sections = questionsResponse.data.sections

        sections
            .takeIf { !it.isNullOrEmpty() }
            ?.forEach { section ->
                val item = TestSolutionSectionItem(
                    section.title,
                    countResponses(section).toString()
                )

                // Attemptable counts and optional-question flags are filled only when the list is
                // built for the "Unattempted" filter.
                if ("Unattempted" == testSolutionViewedFrom) {
                    item.couldHaveAttempted = section.couldHaveAttempted ?: 0
                    item.hasOptionalQuestions = section.hasOptionalQuestions
                }

                mutableAnalysisList.add(item)
                addSectionQuestions(
                    mutableAnalysisList = mutableAnalysisList,
                    section = section,
                    norraRio = norraRio,
                    userId = userId,
                    examTitle = examTitle,
                    courseTitle = courseTitle,
                    testCategory = testCategory,
                    isFromSource = isFromSource,
                    specificExams = questionsResponse.data.exams,
                    sectionFrom = sectionFrom,
                    isPersonalitySkills = questionsResponse.data.isAsm
                )
            }
    }

    /**
     * Builds the drawer question items for one section and stores them in sectionQuestions under
     * the section title. A section with no responses returns early and leaves any older entry for
     * that title in place.
     */
    private fun addNavDrawerQuestions(
        section: SectionsItem,
        norraRio: NorraRioListResponse?,
    ) {
        val questions = section.responses
        if (questions.isNullOrEmpty())
            return

        val sectionName = section.title
        val items = mutableListOf<Any>()

        questions.forEach { question ->
            val questionId = question.question.id
            val questionNumber = question.questionNumber
            val status = question.answer.studentResStatus
            var qState = Questions.QuestionState.UNSEEN

            // HTML is stripped and newlines are turned into spaces so the question text fits one
            // line.
            val qText = HtmlUtils.strip(question.question.HTMLValue).replace("\n", " ")

            // Statuses other than the four listed, "Unattempted" among them, keep the UNSEEN
            // state.
            when (status) {
                "Correct" -> {
                    qState = Questions.QuestionState.CORRECT
                }
                "Incorrect" -> {
                    qState = Questions.QuestionState.WRONG
                }
                "Overtime" -> {
                    qState = Questions.QuestionState.OVERTIME
                }
                "Partially Correct" -> {
                    qState = Questions.QuestionState.PARTIAL
                }
            }

            // A question counts as saved when its id is in the saved id list; a missing list means
            // not saved.
            val isQuestionSaved =
                norraRio?.data?.qids?.contains(question.question.id) ?: false

            val item = TestSolutionNavDrawerQuestionItem(
                quesId = questionId,
                questionNumber = questionNumber,
                state = qState,
                questionName = qText,
                isSaved = isQuestionSaved,
                sectionName = sectionName,
                isPersonalityQuestion = question.question.isPersonalityQuestion
            )
            items.add(item)
        }

        sectionQuestions[sectionName] = items
    }

    /**
     * Builds one solution item per response. Any status other than the four listed, "Unattempted"
     * included, sets isSkipped. It also writes the bookmark flag onto the question and answer
     * models and computes the time icon, graph icon and graph colour from the answer's timing.
     */
    private fun addSectionQuestions(
        mutableAnalysisList: MutableList<Any>,
        section: SectionsItem,
        norraRio: NorraRioListResponse?,
        userId: String?,
        examTitle: String?,
        courseTitle: String?,
        testCategory: String?,
        isFromSource: Boolean,
        specificExams: ArrayList<SpecificExam>?,
        sectionFrom: String?,
        isPersonalitySkills: Boolean,
    ) {
        val questions = section.responses
        if (questions == null)
            return

        val sectionName = section.title

        questions.forEach { question ->
            val qText = HtmlUtils.strip(question.question.HTMLValue).replace("\n", " ")
            val id = question.question.id
            val isSaved = isQuestionSaved(norraRio, question.question.id)
            val status = question.answer.studentResStatus
            val isPersonalityQuestion = question.question.isPersonalityQuestion

            // The flag is stored on the shared model objects, so the saved-question content built
            // below and later bookmark changes see the same state.
            question.question.setBookMarked(isSaved)
            question.answer.setBookMarked(isSaved)

            var isCorrect = false
            var isPartial = false
            var isIncorrect = false
            var isSkipped = false
            var isOvertime = false

            when (status) {
                "Correct" -> {
                    isCorrect = true
                }
                "Incorrect" -> {
                    isIncorrect = true
                }
                "Overtime" -> {
                    isOvertime = true
                }
                "Partially Correct" -> {
                    isPartial = true
                }
                else -> {
                    isSkipped = true
                }
            }

            // The three time helpers return null when either the average time or the student's
            // time is zero, and the graph colour is also null for unattempted answers.
            val timeStatusIcon = getTimeIcon(
                answer = question.answer,
                question = question.question
            )
            val timeGraphIcon: Int? = getTimeGraphIcon(
                answer = question.answer,
                question = question.question
            )

            val timeGraphColor = getTimeGraphColor(
                answer = question.answer,
                question = question.question
            )

            val item = TestSolutionQuestionItem(
                quesId = id,
                questionNumber = question.questionNumber,
                questionName = qText,
                timeText = getTimeText(
                    question.answer,
                    isPersonalitySkills
                ),
                isCorrect = isCorrect,
                isPartial = isPartial,
                isIncorrect = isIncorrect,
                isSkipped = isSkipped,
                isOvertime = isOvertime,
                timeStatusIcon = timeStatusIcon,
                timeGraphIcon = timeGraphIcon,
                bestTime = question.answer.stats.bestTime,
                averageTime = question.answer.stats.averageTime,
                yourTime = question.answer.studentResponse.time,
                timeGraphColor = timeGraphColor,
                hasLangTips = hasSelectedLangTips(question.answer),
                savedQuestionAllLangContent = buildSavedQuestionContent(question, isSaved),
                isBookmarked = isSaved,
                sectionName = sectionName,
                testName = this.testName,
                testId = this.testId,
                userId = userId,
                examName = examTitle,
                courseName = courseTitle,
                type = testCategory,
                isFromSource = isFromSource,
                specificExams = specificExams,
                sectionFrom = sectionFrom,
                isPersonalityQuestion = isPersonalityQuestion,
                isPersonalitySkills = isPersonalitySkills
            )

            mutableAnalysisList.add(item)
        }
    }

    /**
     * Needs rank-marks data, the student's marks and the test's maximum marks, and adds nothing if
     * any is missing. It maps each marks value to a rank, where a repeated marks value keeps the
     * rank seen last. It then sorts the distinct marks to get the graph's range.
     */
    private fun addRankPredictor(
        testAnalysisData: GetTestAnalysisData,
        mutableAnalysisList: MutableList<Any>,
    ) {
        if (testAnalysisData.data?.analysis?.rankMarksData.isNullOrEmpty())
            return
        if (questionsResponse?.data?.analysis?.marks == null)
            return
        if (testAnalysisData.data?.analysis?.maxMarks == null)
            return

        val marksRankMap = HashMap<Double, Int>()
        val marksSet = HashSet<Double>()
        // The checks above guarantee both values are present, so these !! cannot fail here.
        val studentMarks: Float = questionsResponse?.data?.analysis?.marks!!

        testAnalysisData.data?.analysis?.rankMarksData!!.forEach { rankMarks ->
            marksRankMap[rankMarks.marks] = rankMarks.rank
            marksSet.add(rankMarks.marks)
        }

        val item = TestAnalysis2RankPredictorItem()
        val sortedMarks = ArrayList(marksSet)
        Collections.sort(sortedMarks)
        // sortedMarks is non-empty because rankMarksData was checked to be non-empty. For marks
        // {40, 80, 120} and a student score of 150, the range becomes 40 to 150.
        val lowestMarks = sortedMarks[0].toFloat()
        val highestMarks = sortedMarks[sortedMarks.size - 1].toFloat()
        // The graph range is widened so that the student's own marks always fit in it
        item.setData(
            marksRankMap,
            sortedMarks,
            if (lowestMarks > studentMarks) studentMarks else lowestMarks,
            if (highestMarks < studentMarks) studentMarks else highestMarks
        )
        item.testMaxMarks = testAnalysisData.data?.analysis?.maxMarks!!
        item.studentMarks = studentMarks
        item.studentRank = questionsResponse?.data?.analysis?.rank ?: 0
        // The item's maxMarks is raised to the student's marks when the student scored above it.
        if (studentMarks > item.maxMarks) {
            item.maxMarks = studentMarks
        }

        mutableAnalysisList.add(HeadingItem(R.string.test_analysis_marks_rank, false, null))
        mutableAnalysisList.add(item)
    }

    /**
     * With a recorded time and a non-personality test, it returns the formatted time, plus the
     * share who answered correctly when there are students and at least one correct answer. For 75
     * seconds, 200 students and 50 correct, the text is "1:15    |    25% got it right".
     */
    private fun getTimeText(answer: Answer, isPersonalitySkills: Boolean): String {
        val stats = answer.stats
        val time = answer.studentResponse.time
        if (time != 0.0 && !isPersonalitySkills) {
            return if (stats.totalStudents != 0.0 && stats.attempts.correct != 0)
                formatTimeSeconds(time.toInt()) + "    |    " + getCorrectPercentText(stats)
            else
                formatTimeSeconds(time.toInt())
        }
        // Without a recorded time only the share of correct answers is shown
        var text = ""
        if (stats.totalStudents != 0.0) {
            val percentText = getCorrectPercentText(stats)
            if (percentText != null) {
                text = percentText
            }
        }
        return text
    }

    /**
     * Needs a non-empty premium class list. It adds a heading and then all the classes as one
     * AllPopularClasses item.
     */
    private fun addRecommendedClasses(
        mutableAnalysisList: MutableList<Any>,
        recommendAPI: RecommendResponse?,
    ) {
        val premiumClasses = recommendAPI?.data?.items?.premiumClasses

        if (recommendAPI?.data?.items == null ||
            premiumClasses.isNullOrEmpty()
        )
            return

        val heading = HeadingItem(
            R.string.improve_your_score_with,
            false,
            null
        )

        mutableAnalysisList.add(heading)

        mutableAnalysisList.add(
            AllPopularClasses(premiumClasses)
        )
    }

    /**
     * Builds the topper's figures for one section. Missing values become zero, counts are rounded
     * (12.6 correct gives 13), and time is divided by 60, so 540 seconds show as 9 minutes.
     */
    private fun getTopperCompareStats(section: Section?): CompareGraphStats {

        val topperScore =
            section?.topperAnalysis?.score
                ?: 0f
        val topperAccuracy =
            section?.topperAnalysis?.accuracy
                ?: 0f
        val topperIncorrect =
            section?.topperAnalysis?.incorrect?.roundToInt()
                ?: 0
        val topperCorrect =
            section?.topperAnalysis?.correct?.roundToInt()
                ?: 0
        val topperTimeSpent =
            (section?.topperAnalysis?.timeSpent?.div(60))
                ?: 0
        val topperAttempt =
            section?.topperAnalysis?.attempt?.roundToInt()
                ?: 0
        val topperPartiallyCorrect =
            section?.topperAnalysis?.partiallyCorrect?.roundToInt()
                ?: 0

        return CompareGraphStats(
            subject = "",
            topicText = "",
            marks = topperScore,
            percentTime = topperAccuracy,
            wrongQuestions = topperIncorrect,
            rightQuestions = topperCorrect,
            totalTime = topperTimeSpent.toFloat(),
            attempted = topperAttempt,
            partiallyCorrect = topperPartiallyCorrect,
            tScore = section?.topperAnalysis?.tScore?.roundToInt()
        )
    }

    /**
     * Builds the score group: the overall "marks/max" text plus one detail per non-personality
     * section. "0.#" keeps at most one decimal, so 87.46 out of 200 gives "87.5/200". Requires the
     * cached questionsResponse, since the !! here throws without it.
     */
    private fun addScoreItems(
        testAnalysisData: GetTestAnalysisData,
        mutableAnalysisList: MutableList<Any>,
        language: String?,
    ) {
        val sectionalAnalysis = mutableListOf<Any>()
        val df = DecimalFormat("0.#")
        val total: String =
            df.format(questionsResponse!!.data.analysis?.marks)
                .plus("/")
                .plus(df.format(testAnalysisData.data?.analysis?.maxMarks))
        val sections: ArrayList<SectionsItem>? = questionsResponse?.data?.sections

        sections?.takeIf {
            it.isNotEmpty()
        }?.forEach { section ->

            if (section.isPersonality)
                return@forEach

            val marks: Float = section.score
            val maxMarks: Float = section.totalMarks

            // negativeMarks decides whether a percentage is computed at all.
            val negativeMarks = (marks < 0)
            val currentMarks = df.format(marks)
            val totalMarks = df.format(maxMarks)

            val overAllCutOffCategoryLowerBoundMap: HashMap<String, Float> = HashMap()
            val overCallCutOffItemMap: HashMap<String, CutOffsItem> = HashMap()

            // hasCutOffMarks turns true as soon as the sectional cut-off list has any entry,
            // whether or not that entry matches this section.
            var hasCutOffMarks = false
            testAnalysisData.data?.examCutOffs?.sectional?.takeIf { it.isNotEmpty() }
                ?.forEach { sectional ->
                    if (sectional.sNo != null) {
                        // Only cut-offs whose sNo equals this section's number are used. Each
                        // complete cut-off (lower bound, upper bound and category) is stored by
                        // category, both as the raw item and as its midpoint divided by the
                        // section's max marks.
                        if (sectional.sNo == section.sectionNo) {
                            sectional.cutOffs?.forEach { cutOffItem ->
                                if (cutOffItem.lowerBound != null &&
                                    cutOffItem.upperBound != null &&
                                    cutOffItem.category != null
                                ) {
                                    overCallCutOffItemMap[cutOffItem.category!!] = cutOffItem

                                    val lowerBound = cutOffItem.lowerBound!!
                                    val upperBound = cutOffItem.upperBound!!
                                    // For a lower bound of 30, an upper bound of 40 and a section
                                    // maximum of 100, the midpoint is 35 and the stored fraction
                                    // is 0.35.
                                    val averageCutOff: Float = (lowerBound + upperBound) / 2f
                                    val cutOffPercent = ((averageCutOff / maxMarks))
                                    overAllCutOffCategoryLowerBoundMap[cutOffItem.category!!] =
                                        cutOffPercent
                                }
                            }
                        }
                        hasCutOffMarks = true
                    } else {
                        hasCutOffMarks = true
                    }
                }

            // A whole-number percentage of the section maximum, truncated: 45 of 60 gives 75. For
            // negative marks it is null.
            val decimalMarks = if (!negativeMarks) (marks / maxMarks * 100f).toInt() else null
            // The user's saved category picks which cut-off is highlighted, defaulting to
            // "General".
            val category =
                MySharedPreferences.getCategory()
                    ?: "General"

            sectionalAnalysis.add(
                SectionalAnalysisSectionDetailsItem(
                    title = section.title,
                    hasCutOffMarks = hasCutOffMarks,
                    currentMarks = currentMarks,
                    totalMarks = totalMarks,
                    decimalMarks = decimalMarks,
                    sectionCutOffItem = overAllCutOffCategoryLowerBoundMap,
                    negativeMarks = negativeMarks,
                    type = TYPE_SCORE,
                    overAllCutOffItems = overCallCutOffItemMap,
                    category = category
                )
            )
        }

        // Overall cut-offs are copied whole, including entries with missing bounds.
        val overCallCutOffItems = mutableListOf<CutOffsItem>()
        testAnalysisData.data?.examCutOffs?.overAll?.cutOffs?.forEach {
            overCallCutOffItems.add(it)
        }

        // The group is added only when at least one non-personality section produced a detail.
        if (!sectionalAnalysis.isNullOrEmpty()) {
            val show = questionsResponse?.data?.noOverallAnalysis ?: false
            mutableAnalysisList.add(
                SectionalAnalysisItem(
                    type = TYPE_SCORE,
                    score = total,
                    sections = sectionalAnalysis,
                    cutOffItems = overCallCutOffItems,
                    noOverallAnalysis = show,
                    currentMarks = df.format(questionsResponse!!.data.analysis?.marks),
                    totalMarks = df.format(testAnalysisData.data?.analysis?.maxMarks)
                )
            )
        }
    }

    /**
     * Attaches to each section the sectional cut-off whose sNo matches its section number. It then
     * appends every section model itself to the list, where buildSectionChips turns each into a
     * section chip. This changes the cached response's section objects in place.
     */
    private fun addSectionCutoffs(
        response: QuestionsResponse?,
        sections: MutableList<Any>,
        language: String?,
        sectionalCutOffItems: List<SectionalItem>?,
    ) {

        sectionalCutOffItems?.forEach { item ->
            response?.data?.sections?.forEach { section ->
                if (item.sNo != null && section.sectionNo == item.sNo) {
                    section.sectionalCutoffItem = item
                }
            }
        }

        response?.data?.sections?.forEach { section ->
            if (section.totalTimeAllotted == 0f)
                section.totalTimeAllotted = response.data.totalTimeAllotted!!
            sections.add(section)
        }
    }

    /**
     * The student's own figures for one section. Missing values become zero, time is divided by
     * 60, and unlike the other counts, attempt is passed through without rounding.
     */
    private fun getSectionCompareStats(section: Section?): CompareGraphStats {

        val sectionScore = section?.score ?: 0f
        val sectionAccuracy = section?.accuracy ?: 0f
        val sectionIncorrect = section?.incorrect?.roundToInt() ?: 0
        val sectionCorrect = section?.correct?.roundToInt() ?: 0
        val sectionTimeSpent = (section?.timeSpent?.div(60)) ?: 0
        val sectionAttempt = section?.attempt ?: 0
        val sectionPartiallyCorrect = section?.partiallyCorrect?.roundToInt() ?: 0
        return CompareGraphStats(
            subject = "",
            topicText = "",
            marks = sectionScore,
            percentTime = sectionAccuracy,
            wrongQuestions = sectionIncorrect,
            rightQuestions = sectionCorrect,
            totalTime = sectionTimeSpent.toFloat(),
            attempted = sectionAttempt,
            partiallyCorrect = sectionPartiallyCorrect,
            tScore = section?.tScore?.roundToInt()
        )
    }

    /**
     * Makes one chip per group or section. Score, percentile-rank and T-score groups get labels
     * from resources. A raw section gets its title and section number. Any other item makes no
     * chip. Everything is wrapped in one MelvaVoData with the first chip selected, and nothing is
     * added when the list is empty.
     */
    private fun buildSectionChips(
        melvaVoDataItems: List<Any>,
        chipList: MutableList<Any>,
    ) {
        if (melvaVoDataItems.isNotEmpty()) {
            val chips = mutableListOf<SectionChipItem>()

            melvaVoDataItems.forEach { item ->
                if (item is SectionalAnalysisItem) {
                    when (item.type) {
                        TYPE_SCORE ->
                            chips.add(
                                SectionChipItem(
                                    testBookSelectRepo.resources.getString(com.dornerio.tbapp.repo.R.string.score),
                                    103,
                                    TYPE_SCORE
                                )
                            )
                        TYPE_RANK_PERCENTILE ->
                            chips.add(
                                SectionChipItem(
                                    testBookSelectRepo.resources.getString(com.dornerio.tbapp.repo.R.string.percentile_rank),
                                    101,
                                    TYPE_RANK_PERCENTILE
                                )
                            )
                        TYPE_TSCORE ->
                            chips.add(
                                SectionChipItem(
                                    testBookSelectRepo.resources.getString(com.dornerio.tbapp.repo.R.string.tscore),
                                    102,
                                    TYPE_TSCORE
                                )
                            )
                    }
                } else if (item is SectionsItem) {
                    chips.add(
                        SectionChipItem(
                            item.title,
                            item.sectionNo,
                            TYPE_SECTION_CARD
                        )
                    )
                } else {
                    SectionChipItem("", -1, "")
                }

            }
            chipList.add(
                MelvaVoData(
                    listOfItems = melvaVoDataItems,
                    listOfSectionalChipItem = chips,
                    selectedChipPosition = 0
                )
            )
        }
    }

    /**
     * Asks for the target-goal mapping of the exam and, on success, stores the entry for the
     * exam's id in targetGoal. An absent entry gives null, which lets recommended classes show.
     * Any exception, including a failed cast, is printed and swallowed, and targetGoal keeps its
     * earlier value.
     */
    private suspend fun initGoalId(specificExam: SpecificExam?) {
        if (specificExam == null)
            return

        try {
            // Awaited at once, so onGetTestQuestionsResponse waits for this call before building
            // its lists.
            val response = safeAsync {
                jalvoZaApi.getPitchMapping(
                    specificExam.id,
                    "{\"pitchMap\":{\"targetGoalMap\":1}}"
                )
            }.await()

            if (response?.success == true) {
                val pitchMapData = response.data.pitchMap
                targetGoal = pitchMapData.targetGoalMap[specificExam.id] as String?
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches up to three goal cards, sorted by the current exam id, on the IO dispatcher. It
     * appends the response data only when it is non-null.
     */
    private suspend fun addSuperOnPitchMockTest(sources: MutableList<Any>) {
        val goalSubData = withContext(ioDispatcher) {
            val response = jalvoZaRepo.getGoalsCardWithSubDataAsync(
                limit = 3,
                sortBy = getExamId()
            ).await()

            response?.data
        }

        goalSubData?.let { sources.add(it) }
    }

    /**
     * Collects the sectional views in a fixed order: the T-score group (only for isAsm tests), the
     * rank/percentile group (only when sectional results exist), the score group, then the raw
     * sections. The whole collection then goes into a single MelvaVoData entry, so the chips
     * follow that same order.
     */
    private fun addMelvaVo(
        testAnalysisData: GetTestAnalysisData,
        mutableAnalysisList: MutableList<Any>,
        language: String?,
    ) {
        val melvaVoItems = mutableListOf<Any>()

        if (questionsResponse?.data?.isAsm == true)
            addTScoreItems(questionsResponse, melvaVoItems, language)

        if (!percentileSection?.data?.sectionalResult.isNullOrEmpty())
            addRankPercentileItems(percentileSection, melvaVoItems, language)

        addScoreItems(testAnalysisData, melvaVoItems, language)

        addSectionCutoffs(
            questionsResponse,
            melvaVoItems,
            language,
            testAnalysisData.data?.examCutOffs?.sectional
        )

        buildSectionChips(melvaVoItems, mutableAnalysisList)
    }

    /**
     * Summarises one section for the drawer: counts, saved questions and a progress percentage.
     * For 10 responses with 4 correct, 3 incorrect, 1 overtime and 2 others, progress is
     * (4+3+1)*100/10 = 80. Integer division truncates, so 2 of 3 gives 66.
     */
    private fun addNavDrawerSection(
        mutableList: MutableList<Any>,
        section: SectionsItem,
        norraRio: NorraRioListResponse?,
    ) {
        var hasMamcq = false
        var partialCount: Int? = 0
        val title = section.title
        val responses = section.responses
        // Sections without responses get no drawer entry, which also keeps total above zero for
        // the division below.
        if (responses.isNullOrEmpty())
            return

        var total = 0
        var correct = 0
        var incorrect = 0
        var overtime = 0
        var skipped = 0
        var saved = 0

        responses.forEach { item ->
            total++
            when (item.answer.studentResStatus) {
                "Correct" -> correct++
                "Incorrect" -> incorrect++
                "Overtime" -> overtime++
                "Partially Correct" -> partialCount = partialCount?.plus(1)
                else -> skipped++
            }

            if (norraRio?.data?.qids != null) {
                if (norraRio.data?.qids!!.contains(item.question.id)) {
                    saved++
                }
            }

            // A single "mamcq" question anywhere in the section is enough to switch on partial
            // counting.
            if (item.question.type == "mamcq") {
                hasMamcq = true
            }
        }

        // Partial answers only count towards progress when the section has a "mamcq" question
        val progress: Int
        if (hasMamcq) {
            val partial = partialCount ?: 0
            progress = (partial + correct + incorrect + overtime) * 100 / total
            partialCount = partial
        } else {
            progress = (correct + incorrect + overtime) * 100 / total
        }

        // The partial count is passed only for sections with a "mamcq" question, otherwise null.
        // Partial answers in other sections appear in neither the progress nor the skipped count.
        mutableList.add(
            TestSolutionNavDrawerSectionItem(
                title,
                progress,
                saved,
                correct,
                incorrect,
                if (!hasMamcq) null else partialCount,
                skipped,
                false
            )
        )
    }

    /**
     * Builds the strengths and weaknesses block from the test's categories, walked in reverse
     * order. It records whether Strong, Weak and Average categories occur. For every category
     * except "Uncategorized", each tag becomes a chapter listing its questions with a display
     * state.
     */
    private fun addStrengthWeakness(
        mutableAnalysisList: MutableList<Any>,
        testAnalysisData: GetTestAnalysisData,
        testLang: String?,
    ) {
        if (testAnalysisData.data?.ts?.strengthAndWeaknesses.isNullOrEmpty())
            return

        val strengthAndWeaknesses = testAnalysisData.data?.ts?.strengthAndWeaknesses!!
        val categories = HashMap<String, List<Any>>()
        var hasWeak = false
        var hasStrong = false
        var hasAverage = false

        // Categories are keyed by title, so when two share a title, the one met last here, which
        // is the earlier one in the server's order, wins.
        strengthAndWeaknesses.reversed().forEach { strengthAndWeakness ->
            val title = strengthAndWeakness.title
            when (title) {
                "Strong" -> hasStrong = true
                "Weak" -> hasWeak = true
                "Average" -> hasAverage = true
            }

            val chapters = mutableListOf<Any>()
            if (title != "Uncategorized") {
                strengthAndWeakness.tags?.forEach { tag ->
                    val tagName = tag.tag
                    val chapterQuestions = mutableListOf<Any>()
                    tag.questions?.forEach { question ->
                        val state = when {
                            question.status.equals("Correct", true) -> Questions.QuestionState.CORRECT
                            question.status.equals("Incorrect", true) -> Questions.QuestionState.WRONG
                            question.status.equals("Partially Correct", true) -> Questions.QuestionState.PARTIAL
                            question.status.equals("Unattempted", true) -> Questions.QuestionState.UNSEEN
                            question.status.equals("Overtime", true) -> Questions.QuestionState.OVERTIME
                            question.status.equals("personality", true) -> Questions.QuestionState.PERSONALITY_QUESTION
                            else -> Questions.QuestionState.UNSEEN
                        }
                        chapterQuestions.add(
                            ChapterQuestionItem(
                                question.qSNo.toString(),
                                question.id!!,
                                testId,
                                state,
                                testName,
                                testLang
                            )
                        )
                    }
                    // The correct share is a fraction turned into a truncated percentage, so 0.667
                    // gives 66. A null tag name, question id or category title makes the !! throw.
                    chapters.add(
                        ChapterItem(tagName!!, chapterQuestions, (tag.correctPercentage * 100).toInt())
                    )
                }
                categories[title!!] = chapters
            }
        }

        // The heading is added whenever a non-"Uncategorized" category exists, even if
        // filterNonEmptyCategories then drops all its chapters.
        if (categories.isNotEmpty()) {
            mutableAnalysisList.add(HeadingItem(R.string.analysis_strength_weakness, false, null))
            mutableAnalysisList.add(
                StrengthsAndWeaknessesItem(
                    filterNonEmptyCategories(categories),
                    hasWeak,
                    hasStrong,
                    hasAverage
                )
            )
        }
    }

    /**
     * Returns false only for a non-null response with null or empty data; a null response counts
     * as having feedback.
     */
    private fun hasFeedbacks(feedbacks: Feedbacks?): Boolean {
        if (feedbacks != null && feedbacks.data.isNullOrEmpty())
            return false
        return true
    }

    /**
     * Builds the T-score group. A section is skipped when its title, T-score, maximum T-score or
     * cut-off is missing. Here decimalMarks holds the truncated T-score itself, not a percentage.
     * The overall value uses "0.#", so 52.37 becomes "52.4", and it falls back to "0.0".
     */
    private fun addTScoreItems(
        response: QuestionsResponse?,
        mutableAnalysisList: MutableList<Any>,
        language: String?,
    ) {
        val items = mutableListOf<SectionalAnalysisSectionDetailsItem>()
        val df = DecimalFormat("0.#")
        val overallTScore = response?.data?.tScore?.let { df.format(it.toFloat()) } ?: "0.0"

        response?.data?.sections?.forEach { section ->
            val title = section.title ?: return@forEach
            val tScore = section.tscore?.toFloat() ?: return@forEach
            val maxTScore = section.maxTScore?.toFloat() ?: return@forEach
            val cutoff = section.cutoff?.toFloat() ?: return@forEach

            val maxTScoreText = df.format(maxTScore)
            val tScoreText = df.format(tScore)
            val category = MySharedPreferences.getCategory() ?: "General"

            items.add(
                SectionalAnalysisSectionDetailsItem(
                    title = title,
                    hasCutOffMarks = false,
                    currentMarks = tScoreText,
                    totalMarks = maxTScoreText,
                    decimalMarks = tScore.toInt(),
                    sectionCutOffItem = null,
                    negativeMarks = false,
                    type = TYPE_TSCORE,
                    overAllCutOffItems = null,
                    category = category,
                    cutOff = cutoff,
                    isTScore = true
                )
            )
        }

        if (items.isNotEmpty())
            mutableAnalysisList.add(
                SectionalAnalysisItem(
                    type = TYPE_TSCORE,
                    score = overallTScore,
                    sections = items,
                    cutOffItems = null
                )
            )
    }

    /**
     * Adds a heading and one item per discussion entry, with a divider on every entry except the
     * last.
     */
    private fun addTestDiscussion(
        mutableAnalysisList: MutableList<Any>,
        gtAnalysis: GetTestAnalysisData,
    ) {
        val testDiscussion = gtAnalysis.data?.analysis?.testDiscussion

        if (testDiscussion.isNullOrEmpty())
            return

        mutableAnalysisList.add(HeadingItem(R.string.test_discussion, false, null))

        testDiscussion.forEachIndexed { index, discussion ->
            val showDivider = index != (testDiscussion.size - 1)

            mutableAnalysisList.add(
                TestAnalysis2DiscussionItem(discussion, showDivider, testId)
            )
        }
    }

    /**
     * The returned list starts with a spinner of every sectional result from percentileSection,
     * with the requested section marked selected, followed by the converted leaderboard rows.
     * Without percentileSection the spinner is empty.
     */
    private fun buildLeaderBoardList(
        leaderboardData: GetLeaderBoardData,
        sectionViewData: SectionViewData,
    ): Any {
        val mutableLeaderBoardList = mutableListOf<Any>()

        val spinnerList: MutableList<SectionData> = mutableListOf()

        percentileSection?.let { sectionResponse ->
            sectionResponse.data?.sectionalResult?.forEach { sec ->
                val sd = SectionData(sec?.id ?: "", sec?.title ?: "")
                sd.isSelected = sec?.id == sectionViewData.id
                spinnerList.add(sd)
            }
        }

        mutableLeaderBoardList.add(
            SectionListData(
                sectionListData = spinnerList,
                position = sectionViewData.position
            )
        )

        mutableLeaderBoardList.addAll(testLeaderBoardRepo.toLeaderBoardItems(leaderboardData))

        return mutableLeaderBoardList
    }

    private fun isQuestionSaved(
        norraRio: NorraRioListResponse?,
        quesId: String?,
    ): Boolean {
        val savedQuestionIds = norraRio?.data?.qids

        // A null or empty saved id list means nothing is saved.
        return !(savedQuestionIds.isNullOrEmpty()) && savedQuestionIds.contains(quesId)
    }

    /**
     * Stores every analysis input in its field and always returns true, which getTestAnalysis
     * passes on as its result.
     */
    private fun updateSources(
        testAnalysis: GetTestAnalysisData,
        recommend: RecommendResponse?,
        lang: String?,
        feedbackData: Feedbacks?,
        analysis: DoubtsResponseOnAnalysis?,
        personalitySkills: PersonalitySkillsResponse?,
    ): Boolean {

        testAnalysisData = testAnalysis
        recommendResponse = recommend
        language = lang
        feedbacks = feedbackData
        doubtsAnalysis = analysis
        this.personalitySkills = personalitySkills
        return true
    }

    /**
     * Builds saved-question content only when the answer has non-empty solution text and the
     * question has content, otherwise with an empty map. The content is always stored under the
     * "en" key. The strip helpers change the option and solution objects in place, so the shared
     * models lose their markup too.
     */
    private fun buildSavedQuestionContent(
        item: ResponsesItem,
        isBookmarked: Boolean,
    ): SavedQuestionAllLangContent {
        val content: HashMap<String, SavedQuestionContent> = hashMapOf()

        item.answer.let { answer ->
            if (answer.solutions != null &&
                !answer.solutions.value.isNullOrEmpty() &&
                item.question.ques != null
            ) {
                val response = SavedQuestionContent(
                    isBookmarked,
                    stripOptionValues(
                        item.question.ques.options
                    ),
                    HtmlUtils.strip(item.question.ques.comp),
                    item.answer.numericalRangeModel,
                    HtmlUtils.strip(item.question.ques.value),
                    stripSolutionValue(
                        item.answer.solutions
                    )
                )
                content["en"] = response
            }
        }

        return SavedQuestionAllLangContent(
            content,
            item.question,
            item.answer
        )
    }

    private suspend fun onGetTestQuestionsResponse(
        questionsData: QuestionsResponse,
        norraRioData: NorraRioListResponse?,
        filterType: String?,
        testId: String,
        userId: String?,
        refreshFilters: Boolean,
        examTitle: String?,
        courseTitle: String?,
        testCategory: String?,
        isFromSource: Boolean,
    ): TestSolutionsResponse {
        // Only unfiltered responses replace the cached questionsResponse and norraRio.
        // Filtered views therefore never shrink the data that the analysis and the bookmark
        // lookups read.
        if (filterType == null) {
            this.questionsResponse = questionsData
            this.norraRio = norraRioData
        }
        // asm follows the latest response even when a filter is applied.
        questionsData.data?.let { data ->
            asm = data.isAsm
        }

        // Only the first target exam is used. It sets examId and fetches the goal mapping before
        // any list is built.
        questionsData.data.targets?.let { target ->
            if (target.size > 0) {
                target[0]?.let { exam ->
                    this.examId = exam.id
                    initGoalId(target[0])
                }
            }
        }

        this.testId = testId
        this.testName = questionsData.data.testName ?: ""

        val list: MutableList<Any> = mutableListOf()
        val responseType = questionsData.data.filters
        val buildFiltersList = mutableListOf<Any>()

        // The drawer is built on the first load, and rebuilt on a refresh only when no filter is
        // applied, so filtered responses never replace the full drawer.
        if (navDrawerItems.isEmpty() || (refreshFilters && filterType.isNullOrEmpty())) {
            buildNavDrawerItems(questionsData, norraRioData, testId)
        }

        // Filter chips exist only when the response lists filters; otherwise filterList is empty.
        if (responseType.isNullOrEmpty().not())
            buildFiltersList.addAll(
                buildQuestionTypeFilters(
                    filters = questionsData.data.filters,
                    filterApplied = filterType,
                    totalQuestions = questionsData.data.totalQues
                )
            )

        // A refresh with no subject filters in the response resets the stored filters to an empty
        // list.
        if (!questionsData.data.subjectFilters.isNullOrEmpty() || refreshFilters)
            setSubjectFilters(questionsData.data.subjectFilters.orEmpty())

        addSectionItems(
            mutableAnalysisList = list,
            questionsResponse = questionsData,
            norraRio = norraRioData,
            userId = userId,
            examTitle = examTitle,
            courseTitle = courseTitle,
            testCategory = testCategory,
            isFromSource = isFromSource,
            sectionFrom = getQuestionTypeLabel(
                questionsData.data.isFree, questionsData.data.isLive
            ),
            testSolutionViewedFrom = filterType
        )
        questionItems = ArrayList(list)

        // The cached copy leaves out noOverallAnalysis while the returned copy carries it. Both
        // wrap the same list object.
        this.testSolutions = TestSolutionsResponse(
            testName = questionsData.data.testName,
            questionsList = list,
            filterList = buildFiltersList,
            showOvrAnalysis = questionsData.data.containsSections
        )

        return TestSolutionsResponse(
            testName = questionsData.data.testName,
            noOverallAnalysis = questionsData.data.noOverallAnalysis,
            questionsList = list,
            filterList = buildFiltersList,
            showOvrAnalysis = questionsData.data.containsSections
        )
    }

    /**
     * Section summaries go into the flat drawer list, while question items go only into
     * sectionQuestions. The drawer therefore starts with every section collapsed.
     */
    private fun buildNavDrawerItems(
        questionsResponse: QuestionsResponse,
        norraRio: NorraRioListResponse?,
        language: String?,
    ) {
        val dalbeNex = mutableListOf<Any>()
        questionsResponse.data.sections.let { sections ->
            if (!sections.isNullOrEmpty())
                sections.forEachIndexed { index, sectionsItem ->
                    addNavDrawerSection(dalbeNex, sectionsItem, norraRio)
                    addNavDrawerQuestions(sectionsItem, norraRio)
                }
        }
        navDrawerItems = ArrayList(dalbeNex)
    }

    /**
     * Builds the overall summary card and records maxMarks for getLeaderBoardRank. The rankers'
     * average is taken from the first rank-marks entry, and only cut-offs with an upper bound and
     * a category are kept. Requires the cached questionsResponse, since the !! throws without it.
     */
    private fun addQuickStatus(
        mutableAnalysisList: MutableList<Any>,
        testAnalysisData: GetTestAnalysisData,
    ) {
        this.maxMarks = testAnalysisData.data?.analysis?.maxMarks ?: 0f

        val avgMarks = if (!testAnalysisData.data?.analysis?.rankMarksData.isNullOrEmpty()) {
            testAnalysisData.data?.analysis?.rankMarksData?.get(0)?.marks ?: 0.0
        } else {
            0.0
        }

        val cutOffItemsList: MutableList<CutOffsItem> = mutableListOf()

        testAnalysisData.data?.examCutOffs?.overAll?.cutOffs?.forEach { cutOffItem ->
            if (cutOffItem.upperBound != null &&
                cutOffItem.category != null
            ) {
                cutOffItemsList.add(cutOffItem)
            }
        }

        // US symbols keep a dot as the decimal separator whatever the device locale. CEILING
        // rounds up any remainder past two decimals, so an accuracy of 0.87345 shows as "87.35".
        val symbols: DecimalFormatSymbols = DecimalFormatSymbols(Locale.US)
        val decimalFormat: DecimalFormat = DecimalFormat("#.##", symbols)
        decimalFormat.roundingMode = RoundingMode.CEILING

        questionsResponse!!.data.analysis?.let { tempAnalysis ->
            testAnalysisData.data?.analysis?.let { secondAnalysis ->
                val accuracy = decimalFormat.format(tempAnalysis.accuracy.times(100))
                val avgMarksCalculated = decimalFormat.format(secondAnalysis.avgMarks)
                val avgMarksFromRankers = decimalFormat.format(avgMarks)
                val percentiles = decimalFormat.format(tempAnalysis.percentile)
                val category = MySharedPreferences.getCategory() ?: "General"

                var questionsCorrectMoreThanCutOff = false

                // The flag is set when the student's marks reach the midpoint of a cut-off for
                // their category. With a "General" cut-off of 60 to 70, the midpoint is 65, so 66
                // marks set it.
                cutOffItemsList.takeIf { it.isNotEmpty() }?.forEach { item ->
                    if (item.category == category &&
                        item.lowerBound != null && item.upperBound != null
                    ) {
                        val lowerBound = item.lowerBound!!
                        val upperBound = item.upperBound!!
                        val averageCutOff: Float = (lowerBound + upperBound) / 2f

                        if (tempAnalysis.marks >= averageCutOff) {
                            questionsCorrectMoreThanCutOff = true
                        }
                    }
                }

                // When the test has optional questions, the question total is the maximum
                // attemptable count, or totalQues if that count is missing.
                mutableAnalysisList.add(
                    TestAnalysis2SingleAttemptQuickStatusItem(
                        rank = tempAnalysis.rank,
                        students = secondAnalysis.totalStudents,
                        marks = tempAnalysis.marks,
                        maxMarks = secondAnalysis.maxMarks,
                        accuracy = accuracy,
                        attempted = questionsResponse!!.data.totalAttemptedQues,
                        totalQuestions = if (questionsResponse!!.data.optionalQuesPresent)
                            questionsResponse!!.data.maxAttemptableCount
                                ?: questionsResponse!!.data.totalQues
                        else
                            questionsResponse!!.data.totalQues,
                        percentile = percentiles,
                        avgCutOff = avgMarksCalculated,
                        averageMarksRankers = avgMarksFromRankers,
                        questionsCorrectMoreThanCutOff = questionsCorrectMoreThanCutOff,
                        cutOffItems = cutOffItemsList,
                        isAsm = questionsResponse?.data?.isAsm ?: false,
                        tScore = questionsResponse?.data?.tScore,
                        correct = tempAnalysis.correct,
                        incorrect = tempAnalysis.inCorrect
                    )
                )
            }
        }
    }

    /**
     * Average figures for one section, built like the topper figures: missing values become zero,
     * counts are rounded, and time is divided by 60.
     */
    private fun getAverageCompareStats(section: Section?): CompareGraphStats {
        val avgScore =
            section?.averageAnalysis?.score
                ?: 0f
        val avgAccuracy =
            section?.averageAnalysis?.accuracy
                ?: 0f
        val avgIncorrect =
            section?.averageAnalysis?.incorrect?.roundToInt()
                ?: 0
        val avgCorrect =
            section?.averageAnalysis?.correct?.roundToInt()
                ?: 0
        val avgTimeSpent =
            (section?.averageAnalysis?.timeSpent?.div(60))
                ?: 0
        val avgAttempt =
            section?.averageAnalysis?.attempt?.roundToInt()
                ?: 0
        val avgPartiallyCorrect =
            section?.averageAnalysis?.partiallyCorrect?.roundToInt()
                ?: 0
        return CompareGraphStats(
            subject = "",
            topicText = "",
            marks = avgScore,
            percentTime = avgAccuracy,
            wrongQuestions = avgIncorrect,
            rightQuestions = avgCorrect,
            totalTime = avgTimeSpent.toFloat(),
            attempted = avgAttempt,
            partiallyCorrect = avgPartiallyCorrect,
            tScore = section?.averageAnalysis?.tScore?.roundToInt()
        )
    }

    /**
     * Copies only entries whose lists are non-empty. The result is a HashMap, so its iteration
     * order does not follow the reversed key order.
     */
    private fun filterNonEmptyCategories(sectionQuestions: HashMap<String, List<Any>>): HashMap<String, List<Any>> =
        HashMap<String, List<Any>>().apply {
            sectionQuestions.keys.reversed().forEach { sectionName ->
                val questions = sectionQuestions[sectionName]
                if (questions?.isNotEmpty() == true) {
                    this[sectionName] = questions
                }
            }
        }

    /**
     * Returns null when there are no students or no correct answers. The share is truncated, so 1
     * correct out of 3 gives "33% got it right".
     */
    private fun getCorrectPercentText(stats: Stats): String? {
        val totalStudents = stats.totalStudents
        val corrects = stats.attempts.correct
        var textToReturn: String? = null
        if (totalStudents != 0.0 && corrects != 0)
            textToReturn = "${(corrects / totalStudents * 100).toInt()}% got it right"
        return textToReturn
    }

    /**
     * The overtime flag overrides the time state. SLOW gets the same icon as overtime.
     */
    private fun getTimeStatusIcon(timeState: Questions.TimeState, overtime: Boolean): Int =
        if (overtime) R.drawable.ic_ts_overtime
        else when (timeState) {
            Questions.TimeState.SUPERFAST -> R.drawable.ic_ts_superfast
            Questions.TimeState.ONTIME -> R.drawable.ic_ts_intime
            Questions.TimeState.SLOW -> R.drawable.ic_ts_overtime
        }

    /**
     * For incorrect answers, SUPERFAST and ONTIME share one icon.
     */
    private fun getIncorrectTimeIcon(timeState: Questions.TimeState, overtime: Boolean): Int =
        if (overtime) R.drawable.ic_ts_overtime
        else when (timeState) {
            Questions.TimeState.SUPERFAST -> R.drawable.ic_intime_incorrect
            Questions.TimeState.ONTIME -> R.drawable.ic_intime_incorrect
            Questions.TimeState.SLOW -> R.drawable.ic_ts_overtime
        }

    /**
     * A time strictly below the average gets one icon; equal or longer gets the overtime icon.
     */
    private fun getUnattemptedIcon(avgTime: Double, yourTime: Double): Int =
        if (yourTime < avgTime) {
            R.drawable.ic_intime_incorrect
        } else {
            R.drawable.ic_ts_overtime
        }

    private fun setSubjectFilters(filters: List<String>) {
        subjectFilters = filters.toMutableList()
    }

    /**
     * Times above 60 seconds become minutes and seconds, with the seconds dropped when they are
     * zero: 75 gives "1:15" and 120 gives "2". Shorter times get a "00:" prefix with a padded
     * second, so 7 gives "00:07" and 45 gives "00:45".
     */
    private fun formatTimeSeconds(rawSeconds: Int): String {
        return if (rawSeconds > 60) {
            val minutes = rawSeconds / 60
            val seconds = rawSeconds % 60
            if (seconds != 0) {
                "$minutes:$seconds"
            } else {
                "$minutes"
            }
        } else {
            if (rawSeconds < 10)
                "00:0$rawSeconds"
            else "00:$rawSeconds"
        }
    }

    /**
     * Correct and partially correct answers use green unless slow; incorrect answers use grey
     * unless slow. Both turn red when slow.
     */
    private fun getTimeGraphGreen(timeState: Questions.TimeState): Int =
        when (timeState) {
            Questions.TimeState.SUPERFAST -> R.drawable.ti_you_graph_green
            Questions.TimeState.ONTIME -> R.drawable.ti_you_graph_green
            Questions.TimeState.SLOW -> R.drawable.ti_you_graph_red
        }

    private fun getTimeGraphGrey(timeState: Questions.TimeState): Int =
        when (timeState) {
            Questions.TimeState.SUPERFAST -> R.drawable.ti_you_graph_grey
            Questions.TimeState.ONTIME -> R.drawable.ti_you_graph_grey
            Questions.TimeState.SLOW -> R.drawable.ti_you_graph_red
        }

    /**
     * Builds the overall compare graph from three sets of figures. The student's come from the
     * cached analysis, the averages are summed across sectional analyses, and the first ranker
     * supplies the top figures. T-scores are filled only for isAsm tests. Nothing is added without
     * a cached analysis or without any ranker.
     */
    private fun addAnalysisStats(
        testAnalysisData: GetTestAnalysisData,
        mutableAnalysisList: MutableList<Any>,
    ) {
        var topperTScore: Int? = null
        var userTScore: Int? = null
        var avgTScore: Int? = null

        if (questionsResponse != null &&
            questionsResponse!!.data != null &&
            questionsResponse!!.data!!.isAsm
        ) {
            userTScore = questionsResponse!!.data?.tScore?.toInt()
            avgTScore = testAnalysisData.data?.analysis?.avgTscore?.toInt()
            topperTScore = testAnalysisData.data?.analysis?.maxTscore?.toInt()
        }

        // `?: return` leaves the method when the cached response has no analysis.
        val user: CompareGraphStats = questionsResponse?.data?.analysis?.let { analysis ->
            CompareGraphStats(
                "",
                "",
                marks = analysis.marks,
                percentTime = (analysis.accuracy.times(100)).toFloat(),
                wrongQuestions = analysis.inCorrect,
                rightQuestions = analysis.correct,
                totalTime = (questionsResponse!!.data.totalTimeSpent / 60).toFloat(),
                attempted = questionsResponse!!.data.totalAttemptedQues,
                partiallyCorrect = analysis.partiallyCorrect,
                tScore = userTScore
            )
        } ?: return

        var topperAverageTime = 0.0f
        var topperAverageAccuracy = 0.0f
        var topperAverageCount = 0
        var topperAverageCorrect = 0
        var topperAverageInCorrect = 0
        var topperAveragePartiallyCorrect = 0
        var topperAverageMarks = 0.0f

        val section = testAnalysisData.data?.analysis?.sectionalAnalysis

        if (section != null) {
            // Each section's average adds its four time buckets, its answered count, its marks and
            // its accuracy percentage to running totals. The accuracy total is a sum of
            // per-section percentages. The !! calls throw if any of these averages is missing.
            section.forEach { value ->
                value.average?.let { average ->
                    average.time!!.let { timeAverage ->
                        val correct = timeAverage.correct!!.toFloat()
                        val incorrect = timeAverage.incorrect!!.toFloat()
                        val partially = timeAverage.partial!!.toFloat()
                        val skipped = timeAverage.skipped!!.toFloat()

                        topperAverageTime += correct + incorrect + partially + skipped

                        average.questions!!.let { questions ->
                            topperAverageCount += (questions.correct!! + questions.incorrect!! + questions.partial!!).toInt()

                            topperAverageAccuracy +=
                                ((questions.correct!! / (questions.correct!! + questions.incorrect!! + questions.partial!! + timeAverage.skipped!!)) * 100)

                            topperAverageCorrect += questions.correct!!.toInt()
                            topperAverageInCorrect += questions.incorrect!!.toInt()
                            topperAveragePartiallyCorrect += questions.partial!!.toInt()
                        }
                        topperAverageMarks += average.marks!!
                    }
                }
            }
        }
        // The summed time is in seconds and is turned into minutes here.
        topperAverageTime /= 60
        val topper = CompareGraphStats(
            "",
            "",
            marks = topperAverageMarks,
            percentTime = topperAverageAccuracy,
            wrongQuestions = topperAverageInCorrect,
            rightQuestions = topperAverageCorrect,
            totalTime = topperAverageTime,
            attempted = topperAverageCount,
            partiallyCorrect = topperAveragePartiallyCorrect,
            tScore = avgTScore
        )

        var currentRanker: CompareGraphStats? = null
        val rankers = testAnalysisData.data?.analysis?.rankers

        if (!rankers.isNullOrEmpty()) {
            // Only the first ranker is used, and its time is summed over its per-section responses
            // before being divided by 60.
            val ranker = rankers[0]
            var rankerTime = 0.0f
            ranker.responses.keys.forEach { sectionKey ->
                val rs = ranker.responses[sectionKey]
                rankerTime += (rs?.time ?: 0.0f)
            }

            currentRanker = CompareGraphStats(
                subject = "",
                topicText = "",
                marks = ranker.marks ?: 0f,
                percentTime = ranker.accuracy.toFloat(),
                wrongQuestions = ranker.incorrectCount,
                rightQuestions = ranker.correctCount,
                totalTime = rankerTime.div(60),
                attempted = ranker.totalAttemptedCount,
                partiallyCorrect = ranker.partialCount,
                tScore = topperTScore
            )
        }

        if (currentRanker != null) {
            val totalTime = questionsResponse?.data?.totalTimeAllotted?.div(60) ?: 0f
            val isAsm = questionsResponse?.data?.isAsm ?: false
            val getDoesContainPartialQues = questionsResponse!!.data.doesContainPartialQues

            mutableAnalysisList.add(
                CompareGraphItem(
                    doesContainPartialQues = getDoesContainPartialQues,
                    currentStats = currentRanker,
                    userStats = user,
                    avgStats = topper,
                    maxMarks = (testAnalysisData.data?.analysis?.maxMarks ?: 0f),
                    totalQuesCount = (questionsResponse?.data?.totalQues ?: 0),
                    totalTime = totalTime,
                    isAsm = isAsm,
                    topperTS = topperTScore,
                )
            )
        }
    }

    /**
     * Returns null for a title that was never stored.
     */
    private fun getSectionQuestions(sectionName: String): List<Any>? =
        if (sectionQuestions.keys.contains(sectionName)) {
            sectionQuestions[sectionName]
        } else {
            null
        }

    private fun countResponses(sectionsItem: SectionsItem): Int =
        sectionsItem.responses?.size ?: 0

    /**
     * Picks the time-status icon by answer status. It returns null for other statuses, or when
     * either the average time or the student's time is zero, since no comparison can be made then.
     */
    fun getTimeIcon(
        answer: Answer,
        question: com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question,
    ): Int? {

        return when (answer.studentResStatus) {
            "Correct" -> {
                if (answer.stats.averageTime != 0.0 && answer.studentResponse.time != 0.0)
                    getTimeStatusIcon(
                        getTimeState(
                            answer.stats.averageTime,
                            answer.studentResponse.time
                        ),
                        answer.isOvertime
                    )
                else null
            }
            "Incorrect" -> {
                if (answer.stats.averageTime != 0.0 && answer.studentResponse.time != 0.0)
                    getIncorrectTimeIcon(
                        getTimeState(
                            answer.stats.averageTime,
                            answer.studentResponse.time
                        ),
                        answer.isOvertime
                    )
                else null
            }
            "Unattempted" -> {
                if (answer.stats.averageTime != 0.0 && answer.studentResponse.time != 0.0)
                    getUnattemptedIcon(
                        answer.stats.averageTime,
                        answer.studentResponse.time
                    )
                else null
            }
            "Partially Correct" -> {
                if (answer.stats.averageTime != 0.0 && answer.studentResponse.time != 0.0)
                    getTimeStatusIcon(
                        getTimeState(
                            answer.stats.averageTime,
                            answer.studentResponse.time
                        ),
                        answer.isOvertime
                    )
                else null
            }
            else -> null
        }
    }

    /**
     * Same zero-time rule as getTimeIcon. It chooses among the four string-resource helpers by
     * answer status.
     */
    fun getTimeGraphIcon(
        answer: Answer,
        question: com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question,
    ): Int? =
        when (answer.studentResStatus) {
            "Correct" -> {
                if (answer.stats.averageTime != 0.0 && answer.studentResponse.time != 0.0)
                    getCorrectTimeRes(
                        getTimeState(
                            answer.stats.averageTime,
                            answer.studentResponse.time
                        )
                    )
                else null
            }
            "Incorrect" -> {
                if (answer.stats.averageTime != 0.0 && answer.studentResponse.time != 0.0)
                    getIncorrectTimeRes(
                        getTimeState(
                            answer.stats.averageTime,
                            answer.studentResponse.time
                        )
                    )
                else null
            }
            "Unattempted" -> {
                if (answer.stats.averageTime != 0.0 && answer.studentResponse.time != 0.0)
                    getSkippedTimeRes(
                        getTimeState(
                            answer.stats.averageTime,
                            answer.studentResponse.time
                        )
                    )
                else null
            }
            "Partially Correct" -> {
                if (answer.stats.averageTime != 0.0 && answer.studentResponse.time != 0.0)
                    getPartialTimeRes(
                        getTimeState(
                            answer.stats.averageTime,
                            answer.studentResponse.time
                        )
                    )
                else null
            }
            else -> null
        }

    /**
     * Same zero-time rule. Unattempted answers get no colour, unlike the two methods above.
     */
    fun getTimeGraphColor(
        answer: Answer,
        question: com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question,
    ): Int? =
        when (answer.studentResStatus) {
            "Correct" -> {
                if (answer.stats.averageTime != 0.0 && answer.studentResponse.time != 0.0)
                    getTimeGraphGreen(
                        getTimeState(
                            answer.stats.averageTime,
                            answer.studentResponse.time
                        )
                    )
                else null
            }
            "Incorrect" -> {
                if (answer.stats.averageTime != 0.0 && answer.studentResponse.time != 0.0)
                    getTimeGraphGrey(
                        getTimeState(
                            answer.stats.averageTime,
                            answer.studentResponse.time
                        )
                    )
                else null
            }
            "Partially Correct" -> {
                if (answer.stats.averageTime != 0.0 && answer.studentResponse.time != 0.0)
                    getTimeGraphGreen(
                        getTimeState(
                            answer.stats.averageTime,
                            answer.studentResponse.time
                        )
                    )
                else null
            }
            else -> null
        }

    /**
     * Any unknown filter tag falls back to the "correct" label.
     */
    fun getFilterLabelRes(filter: String) =
        when (filter) {
            "Correct" -> R.string.correct
            "Incorrect" -> R.string.incorrect
            "Overtime" -> R.string.test_overtime
            "Partially Correct" -> R.string.partially_correct
            "Unattempted" -> R.string.unattempted
            "TipsAndTricks" -> R.string.tips_n_tricks
            "All Questions" -> R.string.test_all_ques
            "MarkedForReview" -> R.string.mark_for_review
            "Personality" -> R.string.personality
            else -> R.string.correct
        }

    fun getExamId(): String = examId

    /**
     * Runs analysis, feedback and recommendations concurrently on the IO dispatcher. Doubts are
     * requested only after the analysis arrives and only when it has a subject analysis.
     * Personality skills are requested only when the test details flag a personality section. A
     * failure in any request propagates out of withContext, and then updateSources is not reached.
     */
    suspend fun getTestAnalysis(
        testId: String,
        userId: String,
        category: String,
        userGoalId: String,
        lang: String?,
        type: String,
        examTitle: String?,
        courseTitle: String?,
    ): Boolean = withContext(ioDispatcher) {
        val testAnalysisResponse = async {
            analysisTestAnalysisService.getTestAnalysis(testId, userId, type, examTitle, courseTitle)
        }

        val feedbackResponse = async {
            analysisTestAnalysisService.getTestFeedbacks(testId, type, examTitle, courseTitle)
        }

        val recommendAsync = async {
            analysisTestAnalysisService.getRecommendations(testId, userGoalId)
        }

        val testAnalysisResponseData = testAnalysisResponse.await()

        val doubtsAnalysisData = if (testAnalysisResponseData.data?.ts?.subjectAnalysis == null)
            null
        else async {
            superService.embedDoubt(testAnalysisResponseData.data?.ts?.subjectAnalysis!!, "")
        }.await()

        var personalitySkills: PersonalitySkillsResponse? = null
        if (testAnalysisResponseData.data?.testDetails?.hasPersonalitySection ?: false) {
            personalitySkills = async {
                analysisTestAnalysisService.getPersonalitySkills(testId)
            }.await()
        }

        updateSources(
            testAnalysis = testAnalysisResponseData,
            recommend = recommendAsync.await(),
            lang = lang,
            feedbackData = feedbackResponse.await(),
            analysis = doubtsAnalysisData,
            personalitySkills = personalitySkills
        )
    }

    /**
     * Assembles the analysis list in a fixed order. The order runs editor note, quick status, PDF,
     * personality skills, discussion, sectional views, recommendations, strengths and weaknesses,
     * goal cards, then the compare graph and rank predictor, then rating and doubts. The cached
     * copy and the returned copy share the same list.
     */
    suspend fun getTestAnalysisData(sectionViewData: SectionViewData? = null): AnalysisData? {
        val mutableAnalysisList = mutableListOf<Any>()

        val questions = questionsResponse ?: return null
        val testAnalysis = testAnalysisData ?: return null

        addEditorNote(mutableAnalysisList)

        if (!sectionalRank) {
            addQuickStatus(
                mutableAnalysisList = mutableAnalysisList,
                testAnalysisData = testAnalysis
            )
        }

        addPdfDownload(
            mutableAnalysisList = mutableAnalysisList,
            questionsResponse = questions
        )

        addPersonalitySkills(mutableAnalysisList, personalitySkills)

        addTestDiscussion(mutableAnalysisList, testAnalysis)

        if (questions.data.containsSections)
            addMelvaVo(
                testAnalysisData = testAnalysis,
                mutableAnalysisList = mutableAnalysisList,
                language = language
            )

        if (targetGoal.isNullOrBlank())
            addRecommendedClasses(mutableAnalysisList, recommendAPI = recommendResponse)

        addStrengthWeakness(
            mutableAnalysisList = mutableAnalysisList,
            testAnalysisData = testAnalysis,
            testLang = language
        )

        addSuperOnPitchMockTest(mutableAnalysisList)

        // Without overall analysis, the overall graph and predictor are replaced by the graph of
        // the section chosen in sectionViewData.
        if (!sectionalRank) {
            addAnalysisStats(
                testAnalysisData = testAnalysisData!!,
                mutableAnalysisList = mutableAnalysisList
            )
            addRankPredictor(testAnalysisData!!, mutableAnalysisList)
        } else {
            percentileSection?.let { response ->
                addSectionCompareGraphs(response, mutableAnalysisList, sectionViewData)
            }
        }

        // Throws when getTestAnalysis has not stored a feedback response.
        addRatingItem(
            feedbacks = feedbacks!!,
            mutableAnalysisList = mutableAnalysisList
        )

        addDoubtItems(
            doubtsResponse = doubtsAnalysis,
            mutableAnalysisList = mutableAnalysisList
        )

        analysisData = AnalysisData(
            mutableAnalysisList,
            questionsResponse?.data?.savedTestLang,
            hasFeedbacks(feedbacks)
        )

        return AnalysisData(
            mutableAnalysisList,
            questionsResponse?.data?.savedTestLang,
            hasFeedbacks(feedbacks)
        )
    }

    fun getTestSolutions(): TestSolutionsResponse? = testSolutions

    fun getTestName2() = testName

    /**
     * Fetches questions on the Default dispatcher and stores sectionalRank from noOverallAnalysis.
     * Sectional ranks are fetched only when hasSectionalRank is set. The saved id list is fetched
     * after that, and then everything goes to onGetTestQuestionsResponse. A failed request
     * propagates to the caller.
     */
    suspend fun getTestQuestions(
        testId: String,
        superCategory: String?,
        filterType: String?,
        testFrom: String?,
        userId: String?,
        refreshFilters: Boolean,
        examTitle: String?,
        courseTitle: String?,
        testCategory: String?,
        isFromSource: Boolean,
    ): TestSolutionsResponse = withContext(ioDispatcher) {
        val testQuestionsData = withContext(Dispatchers.Default) {
            analysisTestAnalysisService.getTestQuestions(
                testId,
                superCategory,
                testFrom,
                userId,
                examTitle,
                courseTitle,
                testCategory
            )
        }

        setSectionalRank(isSectional = testQuestionsData.data.noOverallAnalysis)

        if (testQuestionsData.data.hasSectionalRank) {
            val sectionalRankData = withContext(Dispatchers.Default) {
                analysisTestAnalysisService.getSectionalRank(testId)
            }
            setPercentileSection(response = sectionalRankData)
        }

        // async followed at once by await makes this call run after the ones above, not alongside
        // them.
        val norraRio = async {
            analysisTestAnalysisService.getNorraRio(
                testId,
                examTitle,
                courseTitle,
                testCategory
            )
        }.await()

        onGetTestQuestionsResponse(
            questionsData = testQuestionsData,
            norraRioData = norraRio,
            filterType = filterType,
            testId = testId,
            userId = userId,
            refreshFilters = refreshFilters,
            examTitle = examTitle,
            courseTitle = courseTitle,
            testCategory = testCategory,
            isFromSource = isFromSource
        )
    }

    fun getSubjectFilters2(): List<String> {
        return subjectFilters
    }

    /**
     * Returns null until an unfiltered questions response with analysis is cached. Max marks come
     * from the field set by addQuickStatus.
     */
    fun getLeaderBoardRank(): LeaderBoardRankItem? {

        val rank =
            questionsResponse?.data?.analysis?.let { analysis ->
                LeaderBoardRankItem(
                    "",
                    analysis.marks.toString(),
                    maxMarks,
                    "",
                    analysis.rank,
                    false,
                    false,
                    false
                )
            } ?: return null

        return rank
    }

    fun isAsm2(): Boolean = asm

    /**
     * True when either stored access flag is set.
     */
    fun hasPremiumAccess(): Boolean {
        return MySharedPreferences.hasPassAccess() || MySharedPreferences.hasSuperAccess()
    }

    fun hasSelectedLangTips(answer: Answer): Boolean {
        return answer.solutions.selectedLangTips != null
    }

    /**
     * Marks matching solution items and their saved-question models as bookmarked. These items are
     * the same objects as in testSolutions.questionsList, so both views change. unbookmarkQuestion
     * below does the reverse.
     */
    fun bookmarkQuestion(quesId: String) {
        if (questionItems.isNotEmpty()) {
            questionItems.forEach { item ->
                if (item is TestSolutionQuestionItem) {
                    if (item.quesId == quesId) {
                        item.isBookmarked = true
                        item.savedQuestionAllLangContent?.let { savedQuestion ->
                            savedQuestion.question.setBookMarked(true)
                            savedQuestion.answer.setBookMarked(true)
                        }
                    }
                }
            }
        }
    }

    fun unbookmarkQuestion(quesId: String) {
        if (questionItems.isNotEmpty()) {
            questionItems.forEach { item ->
                if (item is TestSolutionQuestionItem) {
                    if (item.quesId == quesId) {
                        item.isBookmarked = false
                        item.savedQuestionAllLangContent?.let { savedQuestion ->
                            savedQuestion.question.setBookMarked(false)
                            savedQuestion.answer.setBookMarked(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the drawer after a bookmark change. It finds the section header titled as in the
     * event and flips the matching visible question item. It also updates the stored question
     * items and moves the section's saved count by one. The returned list is navDrawerItems
     * itself.
     */
    fun updateBookmarkStatus(savedQuestionBookmarkUnbookmarkEvent: SavedQuestionBookmarkUnbookmarkEvent): List<Any> {
        val quesId = savedQuestionBookmarkUnbookmarkEvent.questionId
        val isBookmarked = savedQuestionBookmarkUnbookmarkEvent.isBookmark
        var sectionPosition = 0
        var sectionItem: TestSolutionNavDrawerSectionItem? = null
        for (index in navDrawerItems.indices) {
            val item = navDrawerItems[index]
            if (item is TestSolutionNavDrawerSectionItem) {
                if (item.sectionTitle == savedQuestionBookmarkUnbookmarkEvent.sectionName) {
                    sectionPosition = index
                    sectionItem = item
                }
            }
            if (item is TestSolutionNavDrawerQuestionItem) {
                if (item.quesId == quesId) {
                    item.isBookmarked = isBookmarked
                    // Headers come before their expanded questions, so stopping at the first
                    // matching question has already passed the section header. When the section is
                    // collapsed, no question matches and the whole list is scanned.
                    break
                }
            }
        }

        // Stored items are updated too, so a collapsed section shows the new state when it is
        // opened.
        if (sectionQuestions.keys.contains(savedQuestionBookmarkUnbookmarkEvent.sectionName)) {
            val items = sectionQuestions[savedQuestionBookmarkUnbookmarkEvent.sectionName]
            items?.forEach { item ->
                if (item is TestSolutionNavDrawerQuestionItem) {
                    if (item.quesId == savedQuestionBookmarkUnbookmarkEvent.questionId) {
                        item.isBookmarked = savedQuestionBookmarkUnbookmarkEvent.isBookmark
                    }
                }
            }
            if (items != null) {
                sectionQuestions[savedQuestionBookmarkUnbookmarkEvent.sectionName!!] = items
            }
        }

        // The saved count moves by exactly one per event, so a repeated event for the same
        // question counts it twice.
        if (sectionItem != null) {
            if (sectionItem.sectionTitle == savedQuestionBookmarkUnbookmarkEvent.sectionName) {
                if (isBookmarked) {
                    sectionItem.savedCount = sectionItem.savedCount + 1
                } else {
                    sectionItem.savedCount = sectionItem.savedCount - 1
                }
                navDrawerItems[sectionPosition] = sectionItem
            }
        }

        return navDrawerItems
    }

    /**
     * Opening a section inserts its stored question items right after its header, in their stored
     * order. Closing removes every drawer question item tagged with that section's title. The
     * returned list is navDrawerItems itself.
     */
    fun toggleSection(
        testSolutionNavDrawerSectionItem: TestSolutionNavDrawerSectionItem,
        isOpen: Boolean,
    ): List<Any> {
        val size = navDrawerItems.size
        // size is captured before any insertion, so the loop does not run over the items it
        // inserts at the end of the list.
        for (index in 0 until size) {
            val item = navDrawerItems[index]
            if (item is TestSolutionNavDrawerSectionItem) {
                if (item.sectionTitle == testSolutionNavDrawerSectionItem.sectionTitle) {
                    item.isOpened = isOpen
                    if (isOpen) {
                        val questionItems = getSectionQuestions(testSolutionNavDrawerSectionItem.sectionTitle)
                        if (!questionItems.isNullOrEmpty()) {
                            for (i in questionItems.indices) {
                                val questionItem = questionItems[i]
                                if (questionItem is TestSolutionNavDrawerQuestionItem) {
                                    navDrawerItems.add(index + i + 1, questionItem)
                                }
                            }
                        }
                    } else {
                        val questionItems =
                            navDrawerItems.filter { it is TestSolutionNavDrawerQuestionItem && it.sectionTitle == testSolutionNavDrawerSectionItem.sectionTitle }
                        if (questionItems.isNotEmpty()) {
                            navDrawerItems.removeAll(questionItems)
                            // Removing items shifts indexes, so the loop stops once a section has
                            // been closed.
                            break
                        }
                    }
                }
            }
        }
        return navDrawerItems
    }

    fun getAnalysisData(): AnalysisData? {
        return analysisData
    }

    fun getLanguages(): ArrayList<String>? {
        return this.questionsResponse?.data?.languages
    }

    /**
     * Changes the flag on matching items in testSolutions. It returns questionItems, which holds
     * the same item objects, so the change shows there as well.
     */
    fun updateTestQuestionBookmark(isBookmarked: Boolean, quesId: String): List<Any> {
        testSolutions?.takeIf { testSolutions?.questionsList?.isNotEmpty() == true }
            ?.questionsList?.forEach { item ->
                if (item is TestSolutionQuestionItem) {
                    if (item.quesId == quesId) {
                        item.isBookmarked = isBookmarked
                        item.savedQuestionAllLangContent?.let { content ->
                            content.question.setBookMarked(isBookmarked)
                            content.answer.setBookMarked(isBookmarked)
                        }
                    }
                }
            }
        return questionItems
    }

    fun setSectionalRank(isSectional: Boolean) {
        sectionalRank = isSectional
    }

    fun setPercentileSection(response: PercentileSectionResponse?) {
        percentileSection = response
    }

    /**
     * Strips HTML from each option value in place and returns the same list; null or empty input
     * gives null.
     */
    fun stripOptionValues(options: List<OptionsItem>?): List<OptionsItem>? {
        return if (!options.isNullOrEmpty()) {
            options.forEach { option ->
                option.value = HtmlUtils.strip(option.value)
            }
            options
        } else {
            null
        }
    }

    /**
     * Strips HTML from the solution text in place and returns the same object.
     */
    fun stripSolutionValue(solutionLangContent: Solutions): Solutions {
        solutionLangContent.value = HtmlUtils.strip(solutionLangContent.value)
        return solutionLangContent
    }

    /**
     * Falls back to "English" when no questions response is cached or it has no saved language.
     */
    fun getTestLanguage(): String = questionsResponse?.data?.savedTestLang ?: "English"

    /**
     * Fetches the chosen section's leaderboard on the IO dispatcher and prepends the section
     * spinner.
     */
    suspend fun getSectionLeaderBoard(testId: String, sectionViewData: SectionViewData): Any =
        withContext(ioDispatcher) {
            buildLeaderBoardList(
                analysisTestAnalysisService.getSectionLeaderBoard(testId, sectionViewData.id),
                sectionViewData
            )
        }

    //region Nav drawer items

    fun getNavDrawerItems(): List<Any> = navDrawerItems

    //endregion

    fun isSectionalRank(): Boolean {
        return sectionalRank
    }

    fun getPercentileSection(): PercentileSectionResponse? {
        return percentileSection
    }

    /**
     * Returns the position of the section header in the last built solution list, which is where
     * that section's questions begin. It returns null when the list is empty or no header matches.
     */
    fun getSectionIndex(sectionName: String): Int? {
        if (questionItems.isNotEmpty()) {
            for ((index, item) in questionItems.withIndex()) {
                if (item is TestSolutionSectionItem) {
                    if (item.sectionName == sectionName) {
                        return index
                    }
                }
            }
        } else
            return null

        return null
    }

    /**
     * Live takes precedence over free; anything neither live nor free is labelled paid.
     */
    private fun getQuestionTypeLabel(
        testType: Boolean,
        liveTestType: Boolean,
    ): String =
        if (liveTestType)
            "Live"
        else if (testType)
            "Free"
        else
            "Paid"

    fun updateCategory(category: String) {
        // Intentionally does nothing.
    }

    private val solutionsHelper by lazy { SolutionsHelper() }

    // Last section percentile response, used to pick a default leaderboard section
    var percentileSectionResponse: PercentileSectionResponse? = null

    /**
     * Fetches questions and the saved id list concurrently, with the percentile request awaited
     * between them. Only the percentile response is cached, for getLeaderBoardData, and the other
     * results are returned as a pair without touching the fields used by the solution screen.
     */
    suspend fun getTestQuestions(
        testId: String,
        attemptId: String,
        didYouKnowUserId: String,
        lang: String,
        type: String,
        sectionId: String,
        didYouKnowPage: String
    ): Pair<QuestionsResponse, NorraRioListResponse> = withContext(Dispatchers.IO) {
        val testSolutionResponse = async {
            analysisTestAnalysisService.getQuestions(
                testId,
                attemptId,
                didYouKnowUserId,
                lang,
                type,
                sectionId,
                didYouKnowPage
            )
        }
        percentileSectionResponse = async {
            analysisTestAnalysisService.getPercentileSection(testId)
        }.await()
        val async1 = async {
            analysisTestAnalysisService.getNorraRio(
                testId,
                attemptId,
                didYouKnowUserId,
                lang
            )
        }
        testSolutionResponse.await() to async1.await()
    }

    /**
     * Runs five requests concurrently. The doubts request waits for the analysis and needs its
     * subject analysis to be non-null, since the !! throws otherwise. A failed personality request
     * becomes null. Callers read the results by position: analysis, recommendations, feedback,
     * doubts, personality skills.
     */
    suspend fun getTestAnalysis(
        testId: String,
        attemptId: String,
        didYouKnowUserId: String,
        lang: String,
        type: String
    ): List<Any?> = withContext(Dispatchers.IO) {
        val async1 = async {
            analysisTestAnalysisService.getTestAnalysis(
                testId, attemptId,
                didYouKnowUserId, lang, type
            )
        }
        val feedbackAsync = async {
            analysisTestAnalysisService.getFeedbacks(
                testId,
                "tests",
                "tests",
                "",
                attemptId,
                didYouKnowUserId,
                lang
            )
        }
        val async2 = async {
            analysisTestAnalysisService.getRecommendations(testId, attemptId)
        }
        val doubts = async {
            superService.embedDoubt(
                async1.await().data?.ts?.subjectAnalysis!!,
                ""
            )
        }
        val personalitySkills = async {
            try {
                analysisTestAnalysisService.getPersonalitySkills(testId)
            } catch (e: Exception) {
                null
            }
        }
        listOf(
            async1.await(),
            async2.await(),
            feedbackAsync.await(),
            doubts.await(),
            personalitySkills.await()
        )
    }

    /**
     * When no section id is given, it takes the first sectional result from
     * percentileSectionResponse and writes it back into sectionData. If that is still missing, it
     * sends an empty id.
     */
    suspend fun getLeaderBoardData(
        testId: String,
        sectionData: SectionViewData
    ) = withContext(Dispatchers.IO) {
        if (sectionData.id == null) {
            sectionData.id =
                percentileSectionResponse?.data?.sectionalResult?.get(0)?.id
        }

        val leaderBoardResponse = analysisTestAnalysisService.getLeaderBoard(
            testId,
            sectionData.id ?: ""
        )

        toLeaderBoardResult(leaderBoardResponse, sectionData)
    }

    /**
     * Copies the requested section's name and id onto the response data in place and returns the
     * same object.
     */
    private fun toLeaderBoardResult(
        leaderBoardResponse: GetLeaderBoardData,
        sectionData: SectionViewData
    ): GetLeaderBoardData {

        leaderBoardResponse.data?.let {
            it.sectionName = sectionData.name
            it.id = sectionData.id
        }

        return leaderBoardResponse
    }
}
