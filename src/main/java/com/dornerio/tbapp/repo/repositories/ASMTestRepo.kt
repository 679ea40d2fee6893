/*
 * Loads a sectioned test through TestApi and turns it into flat lists of UI item objects for
 * question pages, navigation, section summaries, submit summaries and report dialogs.
 * buildViewPagerData must run first: it fetches questions, saved responses and state in parallel,
 * and setTestData fills the shared per-section SectionDetails map, the test-wide flags, the
 * duration and the time left. getTestQuestions then builds page items with buildQuestionItems,
 * whose per-section question counters persist across pages so numbering continues from page to
 * page. Each answer or bookmark change goes through recalculateSectionsSummary, which updates the
 * items, the per-section lists, timeLeft and the cached responses. The nav and summary builders
 * only read that state.
 */
package com.dornerio.tbapp.repo.repositories

import android.os.Build
import android.text.TextUtils
import app.network.api.TestApi
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.libs.DateUtils3 as LibsCommon
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.asm.ASMTestQuestionHeader
import com.dornerio.tbapp.models.tests.asm.CompDetail
import com.dornerio.tbapp.models.tests.asm.Option
import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.TestQuestions
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMFixedComp
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMFixedCompQuestionPlusOptions
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMFixedCompQuestions
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMTestTitle
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionData
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionsSummaryData
import com.dornerio.tbapp.models.tests.asm.customClasses.CollapsedNavItemData
import com.dornerio.tbapp.models.tests.asm.customClasses.CompTestQuestion
import com.dornerio.tbapp.models.tests.asm.customClasses.ExpandedNavItemData
import com.dornerio.tbapp.models.tests.asm.customClasses.FixedPageCompDetails
import com.dornerio.tbapp.models.tests.asm.customClasses.ReportQuestionData
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionDetails
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionsSummaryTitleData
import com.dornerio.tbapp.models.tests.asm.customClasses.DalvaBexTestOptionsList
import com.dornerio.tbapp.models.tests.asm.customClasses.SubmitTestData
import com.dornerio.tbapp.models.tests.asm.customClasses.UnattemptedSectionsSummaryData
import com.dornerio.tbapp.models.tests.response.QuestionResponse
import com.dornerio.tbapp.models.tests.response.TestResponses
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import app.prefs.AppPrefs
import java.util.regex.Pattern

/**
 * One instance holds the state of one loaded test. Getters such as getSectionDetails, getLanguages
 * and getQuestionIdList return the live collections rather than copies, so a caller that changes
 * them changes this state; no member here uses any locking.
 */
class ASMTestRepo : BaseRepository() {
    /**
     * Retrofit service built from BaseRepository's retrofit; every network call in this class goes
     * through it.
     */
    val api = retrofit.create(TestApi::class.java)
    /**
     * Getter alias that returns the same api instance.
     */
    internal val service: TestApi get() = api

    /**
     * Saved responses keyed by question id. setTestData replaces it and recalculateSectionsSummary
     * patches it in place; buildQuestionItems reads it to pre-fill each question's marked option
     * and bookmark.
     */
    private var testResponses: TestResponses? = null
    /**
     * Last fetched test state; recalculateTimeLeft reads its remT each time it runs.
     */
    private var testState: TestState? = null

    /**
     * Zero-based section position set by callers; it is used only to print the one-based section
     * number in the fixed-comp range title.
     */
    private var sectionIndex: Int = 0
    /**
     * When false, recalculateTimeLeft limits timeLeft to the budget of the section the elapsed
     * time falls in.
     */
    private var sectionTimeShared = false
    private var sectionalSubmit = false

    /**
     * Copied from the test's isLive flag; buildSectionsSummary uses it to pick the label of its
     * title item.
     */
    private var live: Boolean = false
    /**
     * The countdown value: recalculateTimeLeft resets it from remT and the section budgets,
     * setTimeLeft overwrites it, and recalculateSectionsSummary lowers it by each response's time.
     */
    private var timeLeft: Int = 0
    /**
     * remT as read at load in setTestData; nothing in this class changes it afterwards.
     */
    private var remainingTime: Int = 0
    /**
     * Whole-test duration, in the same units as remT and the section times, used to work out
     * elapsed time.
     */
    private var duration: Int = 0
    /**
     * Keyed by one-based section number (list index plus one). Each setTestData call rebuilds it
     * from scratch, which also replaces the attempted and marked lists built before.
     */
    private var sectionDetails: HashMap<Int, SectionDetails> = hashMapOf()
    /**
     * Next question number per section, starting at 1. setTestData does not reset it, so it
     * carries over from page to page.
     */
    private val questionCounts = hashMapOf<Int, Int>()
    /**
     * Id of the question last passed to recalculateSectionsSummary.
     */
    private var currentQuestionId: String = ""
    private var testTitle: String = ""
    /**
     * Every setTestData call appends to it without clearing, skipping null or empty codes, so a
     * second load adds the codes again.
     */
    private val languages: ArrayList<String> = arrayListOf()
    /**
     * Grows by one id per question built, in build order; a question with no id adds an empty
     * string.
     */
    private val questionIdList: ArrayList<String> = arrayListOf()

    private fun extractImageSrc(htmlString: String): String {
        if (TextUtils.isEmpty(htmlString))
            return htmlString
        // Group 1 captures the src value between single or double quotes, stopping at the first
        // quote character. The pattern is compiled again on every call.
        val pattern = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>")
        val matcher = pattern.matcher(htmlString)
        while (matcher.find()) {
            val src = matcher.group(1)
            // A match with no captured src is skipped, and the search moves on to the next tag.
            src ?: continue
            return if (src.startsWith("//")) "https:$src" else src
        }
        return ""
    }

    /**
     * Turns one fetched page of questions into UI items. With isAsmInfo the whole page becomes a
     * single FixedPageCompDetails that holds a header list (range title and passage) and a
     * question list; otherwise items are appended flat in question order. Both paths number
     * questions from questionCounts and stamp each option with its question id, its one-based
     * position and a key such as s~2~q~5. Both then record the id in questionIdList and advance
     * the counter. It needs setTestData to have filled sectionDetails and testResponses; without
     * them every flag and pre-fill falls back to its default.
     */
    private fun buildQuestionItems(
        testQuestions: TestQuestions,
        sectionNo: Int,
        isAsmInfo: Boolean,
        offset: Int,
        limit: Int
    ): List<Any> {
        // The result; in the isAsmInfo path it ends with exactly one FixedPageCompDetails.
        val questionItems: MutableList<Any> = arrayListOf()

        if (isAsmInfo) {

            // Header items shown once for the page: the range title and the shared passage, if
            // there is one.
            val compItems: MutableList<Any> = arrayListOf()
            val questionsList: MutableList<Any> = arrayListOf()

//                setting up question count if not present
            val asmInfoOrdering: Boolean =
                if (sectionDetails.containsKey(sectionNo))
                    // A section with no entry falls back to false, which puts the question text
                    // inside the options item instead of in a separate item.
                    sectionDetails[sectionNo]!!.asmInformationOrdering
                else false

            // The first page of a section starts numbering at 1; later pages keep the counter left
            // by the previous page.
            if (!questionCounts.containsKey(sectionNo)) {
                questionCounts[sectionNo] = 1
            }

            val langFilteredSections = testQuestions.data?.langFilteredSections
            // A response with no sections yields only the empty FixedPageCompDetails.
            if (langFilteredSections != null) {
                // Set on the page's first question, counted across all language-filtered sections,
                // so the header is built once per call.
                var isFirstQuestion = false
                for (langFilteredSection in langFilteredSections) {
                    if (langFilteredSection.langFilteredQuestions != null) {
                        for (questionHeader in langFilteredSection.langFilteredQuestions!!) {
                            val quesId = questionHeader.id ?: ""

                            if (!isFirstQuestion) {
                                isFirstQuestion = true
                                // Range title for the page. With offset 10 and limit 5 it shows
                                // section sectionIndex+1 and questions 11 to 15, however many
                                // questions the page actually returned.
                                compItems.add(
                                    ASMTestTitle(
                                        R.string.comp_range,
                                        0,
                                        (sectionIndex + 1),
                                        (offset + 1),
                                        ((offset + 1) + limit - 1)
                                    )
                                )
                                // The passage comes from the page's first question only; in this
                                // path the comp values of later questions are not read.
                                val compString =
                                    questionHeader.ques?.comp ?: ""
                                if (compString.isNotEmpty()) {
                                    // The stripped passage is searched for an image src and is
                                    // also passed as the text.
                                    val isImageHeader =
                                        LibsCommon.strip(compString)
                                    compItems.add(
                                        ASMFixedComp(
                                            extractImageSrc(isImageHeader),
                                            LibsCommon.strip(compString)
                                        )
                                    )
                                }

                                // Without information ordering, one fixed title item heads the
                                // question list.
                                if (!asmInfoOrdering) {
                                    questionsList.add(
                                        ASMTestTitle(
                                            R.string.shortest_route_from,
                                            R.string.passes_building
                                        )
                                    )
                                }
                            }

//                                setting marking and attempting status
                            val markedOption =
                                testResponses?.data?.get(quesId)?.markedOption
                                    ?: ""
                            // A question with no id still gets its option items, but it gets no
                            // numbered header and no bookmark lookup.
                            var isMarked = false
                            if (questionHeader.id != null) {
                                isMarked =
                                    testResponses?.data?.get(quesId)?.isBookmarked
                                        ?: false
                                // The header number comes from the section counter. The fifth
                                // question of section 2 shows 5 with the key s~2~q~5.
                                questionsList.add(
                                    ASMTestQuestionHeader(
                                        questionHeader.id!!,
                                        questionCounts[sectionNo].toString(),
                                        "s~${sectionNo}~q~${questionCounts[sectionNo]}",
                                        isMarked,
                                        markedOption,
                                        sectionNo
                                    )
                                )
                            }

                            // Question HTML, or an empty string when it is absent.
                            val questionString =
                                questionHeader.ques?.value ?: ""

                            // Information ordering splits a question into three entries: its text,
                            // an answer title and an options item with no text. Otherwise a single
                            // options item carries the question text itself.
                            if (asmInfoOrdering) {
                                questionsList.add(
                                    ASMFixedCompQuestions(
                                        extractImageSrc(LibsCommon.strip(questionString)),
                                        LibsCommon.strip(questionString)
                                    )
                                )
                                // Title with no second resource, placed between the question text
                                // and its options.
                                questionsList.add(
                                    ASMTestTitle(
                                        R.string.your_answer,
                                        0
                                    )
                                )
                                // Options are changed in place on the fetched objects and then
                                // copied into a new list for the item.
                                questionHeader.ques?.options?.forEachIndexed { index, option ->
                                    option.questionId = quesId
                                    // optionId is the one-based position in the fetched order: the
                                    // third option gets 3.
                                    option.optionId = (index + 1)
                                    option.formattedCurrentQuestion =
                                        "s~$sectionNo~q~${questionCounts[sectionNo]}"
                                }

                                // The empty first argument keeps the question text out of this
                                // item, because the text already has its own entry above.
                                questionsList.add(
                                    ASMFixedCompQuestionPlusOptions(
                                        "",
                                        questionHeader.ques?.options?.let { ArrayList<Option>(it) }
                                            ?: arrayListOf(),
                                        markedOption,
                                        isMarked,
                                        sectionNo,
                                        quesId
                                    )
                                )
                            } else {
                                // The same in-place option stamping as in the information-ordering
                                // branch.
                                questionHeader.ques?.options?.forEachIndexed { index, option ->
                                    option.questionId = quesId
                                    option.optionId = (index + 1)
                                    option.formattedCurrentQuestion =
                                        "s~$sectionNo~q~${questionCounts[sectionNo]}"
                                }

                                // Here the options item carries the full question HTML together
                                // with the options.
                                questionsList.add(
                                    ASMFixedCompQuestionPlusOptions(
                                        questionString,
                                        questionHeader.ques?.options?.let { ArrayList<Option>(it) }
                                            ?: arrayListOf(),
                                        markedOption,
                                        isMarked,
                                        sectionNo,
                                        quesId
                                    )
                                )
                            }

                            // After the loop this holds the page's last question id for the
                            // section; the safe call skips a section that has no entry.
                            sectionDetails[sectionNo]?.questionId = quesId
                            // Recorded for every question, including one with no id, which adds an
                            // empty string.
                            questionIdList.add(quesId)
                            // The counter advances only after every item for this question has
                            // used the current number.
                            questionCounts[sectionNo]?.let {
                                questionCounts[sectionNo] = (it + 1)
                            }
                        }
                    }
                }
            }
            // Added even when no questions came back; both lists are then empty.
            questionItems.add(FixedPageCompDetails(compItems, questionsList))

        } else {
            // The flat path starts the counter the same way, so both paths share the per-section
            // numbering.
            if (!questionCounts.containsKey(sectionNo)) {
                questionCounts[sectionNo] = 1
            }

            val langFilteredSections = testQuestions.data?.langFilteredSections
            if (langFilteredSections != null) {

                for (langFilteredSection in langFilteredSections) {
                    if (langFilteredSection.langFilteredQuestions != null) {
                        for (questionHeader in langFilteredSection.langFilteredQuestions!!) {
                            val quesId = questionHeader.id ?: ""

                            // isDalvaBexAdded stops the passage from being added again for later
                            // questions and pages of the same section.
                            val isDalvaBexAdded =
                                if (sectionDetails.containsKey(sectionNo))
                                    sectionDetails[sectionNo]!!.isDalvaBexAdded
                                else false

                            // A section with no sectionDetails entry can't store the flag, so in
                            // that case a non-empty comp is added for each of its questions.
                            if (!isDalvaBexAdded) {
                                val compString = questionHeader.ques?.comp ?: ""
                                if (compString.isNotEmpty()) {
                                    // The first argument applies correctImagesSrc to the stripped
                                    // passage, and the second is the stripped passage itself.
                                    questionItems.add(
                                        CompTestQuestion(
                                            Questions.correctImagesSrc(
                                                LibsCommon.strip(
                                                    compString
                                                )
                                            ), LibsCommon.strip(compString)
                                        )
                                    )
                                }
                                // Set even when comp was empty, so once a section's first question
                                // has no passage, no later question adds one.
                                sectionDetails[sectionNo]?.isDalvaBexAdded = true
                            }

//                                setting marking and attempting status
                            val markedOption =
                                testResponses?.data?.get(quesId)?.markedOption
                                    ?: ""
                            // As in the other path, a question with no id gets no header and no
                            // bookmark value.
                            var isMarked = false
                            if (questionHeader.id != null) {
                                isMarked =
                                    testResponses?.data?.get(quesId)?.isBookmarked
                                        ?: false
                                // Key and number come from the same counter value the options are
                                // stamped with below.
                                questionItems.add(
                                    ASMTestQuestionHeader(
                                        questionHeader.id!!,
                                        questionCounts[sectionNo].toString(),
                                        "s~$sectionNo~q~${questionCounts[sectionNo]}",
                                        isMarked,
                                        markedOption,
                                        sectionNo
                                    )
                                )
                            }

                            // The text item is skipped when the question value is null, but the
                            // options list below is still added.
                            questionHeader.ques?.value?.let {
                                questionItems.add(
                                    CompTestQuestion(
                                        Questions.correctImagesSrc(
                                            LibsCommon.strip(
                                                it
                                            )
                                        ), LibsCommon.strip(it)
                                    )
                                )
                            }

                            // Options are stamped in place so that each one knows its question,
                            // its one-based position and its formatted key.
                            questionHeader.ques?.options?.forEachIndexed { index, option ->
                                option.questionId = quesId
                                option.optionId = (index + 1)
                                option.formattedCurrentQuestion =
                                    "s~$sectionNo~q~${questionCounts[sectionNo]}"
                            }

                            // Carries the pre-filled marked option and bookmark so the options
                            // list can show the saved answer.
                            questionItems.add(
                                DalvaBexTestOptionsList(
                                    questionHeader.ques?.options?.let {
                                        ArrayList<Option>(
                                            it
                                        )
                                    }
                                        ?: arrayListOf(),
                                    markedOption,
                                    isMarked,
                                    sectionNo,
                                    quesId
                                )
                            )

                            // The last question id built for the section, as in the other path.
                            sectionDetails[sectionNo]?.questionId = quesId
                            questionIdList.add(quesId)
                            questionCounts[sectionNo]?.let {
                                // Takes the question's number before the increment, so after a
                                // page it equals the number of questions built for the section so
                                // far: 15 after pages of 10 and 5.
                                sectionDetails[sectionNo]?.questionsFetchedCount = it
                            }
                            questionCounts[sectionNo]?.let {
                                questionCounts[sectionNo] = (it + 1)
                            }
                        }
                    }
                }
            }
        }

        return questionItems
    }

    /**
     * Replaces the cached test data from the three responses. It stores the responses and state,
     * builds a new sectionDetails map from the sections and instructions, and copies the test-wide
     * flags. It then seeds the attempted and marked lists from the saved responses and calls
     * recalculateTimeLeft, so timeLeft matches the new state.
     */
    private fun setTestData(
        testQuestions: TestQuestions,
        responses: TestResponses,
        sectionNo: Int,
        state: TestState
    ) {
        testResponses = responses
        // remT is converted with toInt; if it is null, remainingTime keeps its previous value.
        state.data?.remT?.let { remaining -> remainingTime = remaining.toInt() }

        testQuestions.data?.languages?.forEach {
            if (!it.isNullOrEmpty()) {
                languages.add(it)
            }
        }

        // Stored before recalculateTimeLeft runs, which reads remT from it.
        testState = state

        // Filled as a local map and assigned to sectionDetails in one step after all section
        // fields are set.
        val tempSectionDetails: HashMap<Int, SectionDetails> = hashMapOf()

        // The section number is the list index plus one. A section missing its title or qCount
        // gets no entry, and every later lookup for it is skipped.
        testQuestions.data?.sections?.forEachIndexed { index, section ->
            if (section.title != null) {
                if (section.qCount != null) {
                    // qCount becomes totalQuestionsCount, the denominator of the nav percentage
                    // and the base of the unanswered counts.
                    val questionsCount = section.qCount!!.toInt()
                    val sectionDetail = SectionDetails()
                    sectionDetail.title = section.title!!
                    tempSectionDetails[index + 1] = sectionDetail
                    sectionDetail.totalQuestionsCount = questionsCount
                }
            }
        }

        // Instructions attach to sections by their own sectionNumber. One that names an unknown
        // section is skipped by return@forEach, which moves on to the next instruction instead of
        // leaving the method.
        testQuestions.data?.aSMInstructions?.forEach { instruction ->
            if (instruction.sectionNumber != null) {
                val sectionNumber = instruction.sectionNumber!!.toInt()
                if (instruction.text != null) {
                    val sectionDetail = tempSectionDetails[sectionNumber] ?: return@forEach
                    sectionDetail.instructions = instruction.text!!
                    if (instruction.time != null) {
                        // instructionsTime keeps its default when time is absent.
                        sectionDetail.instructionsTime = instruction.time!!.toInt()
                    }
                    tempSectionDetails[sectionNumber] = sectionDetail
                }
            }
        }

        // A second pass adds the optional per-section fields, again keyed by index plus one;
        // entries missing from the map are skipped.
        testQuestions.data?.sections?.forEachIndexed { index, section ->
            if (section.containsCompSize != null) tempSectionDetails[index + 1]?.containsCompSize =
                section.containsCompSize!!
            if (section.compDetails != null) tempSectionDetails[index + 1]?.compDetails =
                section.compDetails as MutableList<CompDetail>
            // Together with duration, the section time drives the per-section budget in
            // recalculateTimeLeft.
            if (section.time != null) tempSectionDetails[index + 1]?.sectionTime =
                section.time!!.toInt()
            if (section.asmInformationOrdering != null) tempSectionDetails[index + 1]?.asmInformationOrdering =
                section.asmInformationOrdering!!
        }

        sectionDetails = tempSectionDetails

        // Each flag keeps its previous value when the fetched field is null.
        testQuestions.data?.isSectionalSubmit?.let {
            sectionalSubmit = it
        }

        testQuestions.data?.sectionTimeSharedFlag?.let {
            sectionTimeShared = it
        }

        testQuestions.data?.isLive?.let { live = it }

        testQuestions.data?.duration?.let {
            // Duration is converted with toInt and is read by recalculateTimeLeft.
            duration = it.toInt()
        }

        // Seeds the three per-section lists from the saved responses, keyed by each response's own
        // sectionNumber; responses for unknown sections are skipped. A response that is both
        // bookmarked and answered goes into all three lists, while one that is only bookmarked
        // goes into markedQuestionsList alone.
        responses.data?.forEach { response ->

            if (response.value.isBookmarked == true && sectionDetails[response.value.sectionNumber] != null) {
                sectionDetails[response.value.sectionNumber]?.markedQuestionsList?.add(
                    response.key
                )
            }

//                questions attempted
            if (response.value.markedOption?.isNotEmpty() == true && sectionDetails[response.value.sectionNumber] != null) {
                sectionDetails[response.value.sectionNumber]?.questionsAttemptedList?.add(
                    response.key
                )
            }

//                marked and attempted
            if (response.value.isBookmarked == true && response.value.markedOption?.isNotEmpty() == true
                && sectionDetails[response.value.sectionNumber] != null
            ) {
                sectionDetails[response.value.sectionNumber]?.markedAndAttemptedQuestionList?.add(
                    response.key
                )
            }
        }

        testQuestions.data?.title?.let {
            testTitle = it
        }
        // Must run after sectionDetails, sectionTimeShared, duration and testState are set,
        // because it reads all four.
        recalculateTimeLeft()
    }

    /**
     * Copies the response's ASM instructions into an untyped item list in response order; the list
     * is empty when there are none.
     */
    private fun getInstructions(testQuestions: TestQuestions): List<Any> {
        val instructions: MutableList<Any> = arrayListOf()
        testQuestions.data?.aSMInstructions?.forEach { instruction ->
            instructions.add(instruction)
        }
        return instructions
    }

    /**
     * Loads a test for display. Questions with the test-details projection, saved responses and
     * state are requested at the same time on the IO dispatcher, and setTestData runs once all
     * three have arrived. If any request throws, withContext cancels the others and rethrows to
     * the caller, and the previously cached data stays in place.
     */
    suspend fun buildViewPagerData(
        testId: String,
        language: String,
        sectionNo: Int,
        offset: Int,
        limit: Int,
        calculateInfo: Boolean
    ) {
        withContext(getIoDispatcher()) {
            // The wider test-details projection brings back section metadata, flags and
            // instructions along with the page.
            val questions = async {
                api.getTestQuestions(
                    testId,
                    language,
                    sectionNo,
                    offset,
                    limit,
                    getTestDetailsProjection(),
                    null, null, null
                )
            }
            val responses = async { api.getTestResponses(testId, null, null, null) }
            // The true argument is passed fixed on every load.
            val state = async { api.getTestState(testId, true, null, null, null) }
            // The await order does not matter, because all three calls are already running.
            setTestData(questions.await(), responses.await(), sectionNo, state.await())
        }
    }

    fun getTimeLeft(): Int {
        return timeLeft
    }

    /**
     * Overwrites the countdown; the next recalculateTimeLeft or recorded response replaces or
     * lowers this value.
     */
    fun setTimeLeft(timeLeft: Int) {
        this.timeLeft = timeLeft
    }

    /**
     * Read by buildQuestionItems only when it builds the fixed-comp range title.
     */
    fun setSectionIndex(sectionIndex: Int) {
        this.sectionIndex = sectionIndex
    }

    /**
     * Resets timeLeft from the stored remT. When sections don't share time, it then narrows
     * timeLeft to what is left of the section the elapsed time falls in. Example: with duration
     * 3600, remT 3000 and section times of 1200 each in visiting order, elapsed is 600, which is
     * below the first 1200, so timeLeft becomes 600. With elapsed 1500, the first 1200 is
     * subtracted and the second section gives 1200 minus 300, which is 900. Without remT, the
     * current timeLeft is the starting point, and elapsed beyond every section leaves timeLeft
     * unchanged.
     */
    fun recalculateTimeLeft() {
        testState?.data?.remT?.let { remaining ->
            timeLeft = remaining.toInt()
        }
        if (!sectionTimeShared) {
            var totalTimeElapsed = duration - timeLeft
            // Entries are visited in HashMap iteration order, and the return ends the whole method
            // at the first section whose budget is not used up.
            sectionDetails.forEach { section ->
                if (totalTimeElapsed < section.value.sectionTime) {
                    timeLeft = (section.value.sectionTime) - totalTimeElapsed
                    return
                } else totalTimeElapsed -= section.value.sectionTime
            }
        }
    }

    /**
     * Applies one saved answer or bookmark to the page items and to the cached state. Every
     * header, options list or fixed-comp options item for questionId takes the new bookmark and
     * marked option, and the per-section marked and attempted lists follow. The
     * marked-and-attempted list is then updated for every response in the body, timeLeft drops by
     * the response's time, and the cached testResponses entry is updated or added. The same list
     * is returned, changed in place.
     */
    fun recalculateSectionsSummary(
        list: List<Any>,
        questionResponseBody: QuestionResponseBody,
        questionId: String,
        sectionNumber: Int
    ): List<Any> {
        list.forEach {
            if (it is ASMTestQuestionHeader) {
                // A question can appear as both a header and an options item; the list updates
                // check contains first, so repeating them adds no duplicates.
                if (it.questionId == questionId) {
                    questionResponseBody.responses[questionId]?.let { response ->
                        it.isMarked = response.isBookmarked
                        updateMarkedList(response.isBookmarked, sectionNumber, questionId)
                    }
                    // A null markedOption leaves the item and the attempted list unchanged, while
                    // an empty one clears the attempt.
                    questionResponseBody.responses[questionId]?.markedOption?.let { markedOption ->
                        it.attemptedOption = markedOption
                        updateAttemptedList(markedOption, sectionNumber, questionId)
                    }
                }
            }

            // Flat-path options items get the same update as the headers.
            if (it is DalvaBexTestOptionsList) {
                if (it.questionId == questionId) {
                    questionResponseBody.responses[questionId]?.let { response ->
                        it.isMarked = response.isBookmarked
                        updateMarkedList(response.isBookmarked, sectionNumber, questionId)
                    }
                    questionResponseBody.responses[questionId]?.markedOption?.let { markedOption ->
                        it.attemptedOption =
                            markedOption
                        updateAttemptedList(markedOption, sectionNumber, questionId)
                    }
                }
            }

            // Fixed-comp options items get the same update.
            if (it is ASMFixedCompQuestionPlusOptions) {
                if (it.questionId == questionId) {
                    questionResponseBody.responses[questionId]?.let { response ->
                        it.isMarked = response.isBookmarked
                        updateMarkedList(response.isBookmarked, sectionNumber, questionId)
                    }
                    questionResponseBody.responses[questionId]?.markedOption?.let { markedOption ->
                        it.attemptedOption =
                            markedOption
                        updateAttemptedList(markedOption, sectionNumber, questionId)
                    }
                }
            }
        }
        // Runs over all responses in the body, but files them under the one sectionNumber passed
        // in.
        updateMarkedAndAttemptedList(
            questionResponseBody,
            sectionNumber
        )
        currentQuestionId = questionId

//        restricting time to indicate remaining time left
        questionResponseBody.responses[questionId]?.time?.let {
            // With timeLeft 900 and a response time of 45, timeLeft becomes 855; a new cache entry
            // added below records that value.
            timeLeft -= it
        }

        // An existing cached entry is patched in place; otherwise a new QuestionResponse is put,
        // including when the map is empty. If testResponses or its data is null, nothing is
        // cached.
        questionResponseBody.responses[questionId]?.let { updateResponse ->
            if (testResponses?.data != null && testResponses?.data?.isNotEmpty() == true && testResponses?.data?.containsKey(
                    questionId
                ) == true
            ) {
                testResponses?.data?.get(questionId)?.markedOption = updateResponse.markedOption
                testResponses?.data?.get(questionId)?.isBookmarked = updateResponse.isBookmarked
            } else {
                testResponses?.data?.set(
                    questionId,
                    QuestionResponse(
                        updateResponse.lang,
                        updateResponse.markedOption,
                        timeLeft,
                        updateResponse.isBookmarked
                    )
                )
            }
        }
        return list
    }

    /**
     * Keeps questionsAttemptedList free of repeated ids: a non-empty option adds the id once, and
     * an empty one removes it. The safe calls ignore unknown sections.
     */
    private fun updateAttemptedList(markedOption: String, sectionNumber: Int, questionId: String) {
        if (markedOption.isNotEmpty()) {
            if (sectionDetails[sectionNumber]?.questionsAttemptedList?.contains(questionId) == false) {
                sectionDetails[sectionNumber]?.questionsAttemptedList?.add(questionId)
            }
        } else {
            sectionDetails[sectionNumber]?.questionsAttemptedList?.remove(questionId)
        }
    }

    /**
     * The same add-once or remove rule, applied to bookmarks in markedQuestionsList.
     */
    private fun updateMarkedList(isMarked: Boolean, sectionNumber: Int, questionId: String) {
        if (isMarked) {
            if (sectionDetails[sectionNumber]?.markedQuestionsList?.contains(questionId) == false) {
                sectionDetails[sectionNumber]?.markedQuestionsList?.add(questionId)
            }
        } else {
            sectionDetails[sectionNumber]?.markedQuestionsList?.remove(questionId)
        }
    }

    /**
     * For every response in the body, the id stays in the section's markedAndAttemptedQuestionList
     * only while it is both bookmarked and has a non-empty marked option.
     */
    private fun updateMarkedAndAttemptedList(
        questionResponseBody: QuestionResponseBody,
        sectionNumber: Int
    ) {
        // Falls back to a new empty list when the section is missing; the adds below then reach
        // nothing, because the safe calls find no section.
        val markedAttemptedList =
            sectionDetails[sectionNumber]?.markedAndAttemptedQuestionList
                ?: arrayListOf()

        questionResponseBody.responses.forEach {

            if (it.value.isBookmarked && it.value.markedOption.isNotEmpty()) {
                if (!markedAttemptedList.contains(it.key)) {
                    sectionDetails[sectionNumber]?.markedAndAttemptedQuestionList?.add(it.key)
                }
            } else {
                if (markedAttemptedList.contains(it.key)) {
                    sectionDetails[sectionNumber]?.markedAndAttemptedQuestionList?.remove(it.key)
                }
            }
        }
    }

    /**
     * Builds one nav item per section entry, expanding the current section and collapsing the
     * rest. Each item carries the title, the attempted percentage, and the attempted, marked and
     * remaining counts as strings. Integer division means 3 answered of 10 shows 30, 2 of 3 shows
     * 66, and a zero total shows 0. Items follow the map's iteration order, and an empty map gives
     * an empty list.
     */
    fun buildNavItems(sectionNo: Int): List<Any> {
        val navItems: MutableList<Any> = arrayListOf()
        sectionDetails.let { details ->
            if (details.isNotEmpty()) {
                details.forEach {
                    if (it.key == sectionNo) {
                        navItems.add(
                            ExpandedNavItemData(
                                it.value.title,
                                if (it.value.totalQuestionsCount > 0) (it.value.questionsAttemptedList.size * 100) / it.value.totalQuestionsCount else 0,
                                it.value.questionsAttemptedList.size.toString(),
                                it.value.markedQuestionsList.size.toString(),
                                (it.value.totalQuestionsCount - it.value.questionsAttemptedList.size).toString()
                            )
                        )
                    } else {
                        navItems.add(
                            CollapsedNavItemData(
                                it.value.title,
                                if (it.value.totalQuestionsCount > 0) (it.value.questionsAttemptedList.size * 100) / it.value.totalQuestionsCount else 0,
                                it.value.questionsAttemptedList.size.toString(),
                                it.value.markedQuestionsList.size.toString(),
                                (it.value.totalQuestionsCount - it.value.questionsAttemptedList.size).toString()
                            )
                        )
                    }
                }
            }
        }
        return navItems
    }

    /**
     * Fetches one page of a section with the narrower question projection and builds its items on
     * the IO dispatcher. It relies on buildViewPagerData having filled sectionDetails and
     * testResponses; otherwise the pre-fill and the per-section flags fall back to their defaults.
     */
    suspend fun getTestQuestions(
        testId: String,
        language: String,
        sectionNo: Int,
        offset: Int,
        limit: Int,
        isAsmInfo: Boolean
    ): List<Any> = withContext(getIoDispatcher()) {
        val questions = async {
            api.getTestQuestions(
                testId,
                language,
                sectionNo,
                offset,
                limit,
                getQuestionsProjection(),
                null, null, null
            )
        }
        // Each call advances questionCounts and appends to questionIdList, so building the same
        // page twice numbers it again from wherever the counter stands.
        buildQuestionItems(questions.await(), sectionNo, isAsmInfo, offset, limit)
    }

    /**
     * Builds the section summary list from sectionDetails. A section numbered above sectionNo adds
     * two unattempted items, one with the extra true flag and one without. A section up to
     * sectionNo adds an attempted summary holding a six-row table. Attempted summaries are
     * inserted at the front, so they end up in reverse visiting order ahead of the unattempted
     * ones, and the title item is inserted at the very front last. An empty map gives an empty
     * list.
     */
    fun buildSectionsSummary(sectionNo: Int, fromScreen: Boolean): List<Any> {
        val sectionsSummary: MutableList<Any> = arrayListOf()
        sectionDetails.let { details ->
            if (details.isNotEmpty()) {
                details.forEach {
                    val total = it.value.totalQuestionsCount
                    val attempted = it.value.questionsAttemptedList.size
                    val unattempted =
                        it.value.totalQuestionsCount - it.value.questionsAttemptedList.size
                    val marked = it.value.markedQuestionsList.size
                    val markedAndAttempted = it.value.markedAndAttemptedQuestionList.size
                    val sectionTable = arrayListOf<AttemptedSectionData>()
                    // A section numbered above sectionNo counts as not yet reached, whatever
                    // responses it holds.
                    if (it.key > sectionNo) {
                        sectionsSummary.add(
                            UnattemptedSectionsSummaryData(it.value.title, true)
                        )
                        sectionsSummary.add(
                            UnattemptedSectionsSummaryData(it.value.title)
                        )
                    } else {
                        // Rows in order: section title, question count, answered, not answered,
                        // marked, and answered-and-marked.
                        sectionTable.add(
                            AttemptedSectionData(
                                R.string.section_test,
                                it.value.title, false
                            )
                        )
                        sectionTable.add(
                            AttemptedSectionData(
                                R.string.no_of_ques,
                                total.toString(), false
                            )
                        )
                        sectionTable.add(
                            AttemptedSectionData(
                                R.string.answered,
                                attempted.toString(), false
                            )
                        )
                        sectionTable.add(
                            AttemptedSectionData(
                                R.string.not_answered,
                                unattempted.toString(), false
                            )
                        )
                        sectionTable.add(
                            AttemptedSectionData(
                                R.string.marked_for_review,
                                marked.toString(), false
                            )
                        )
                        // Only this last row passes true.
                        sectionTable.add(
                            AttemptedSectionData(
                                R.string.answered_marked_for_review,
                                markedAndAttempted.toString(), true
                            )
                        )

                        // Inserting at index 0 puts each later-visited section above the earlier
                        // ones.
                        sectionsSummary.add(
                            0, AttemptedSectionsSummaryData(
                                it.value.title, sectionTable
                            )
                        )
                    }
                }
                // Title label: fromScreen with a live test gives check_status, fromScreen with a
                // non-live test gives analysis, and any call without fromScreen gives skip.
                if (fromScreen && live) {
                    sectionsSummary.add(
                        0, SectionsSummaryTitleData(
                            R.string.check_status, fromScreen
                        )
                    )
                } else if (fromScreen && !live) {
                    sectionsSummary.add(
                        0, SectionsSummaryTitleData(
                            R.string.analysis, fromScreen
                        )
                    )
                } else {
                    sectionsSummary.add(
                        0, SectionsSummaryTitleData(
                            R.string.skip, fromScreen
                        )
                    )
                }
            }
        }
        return sectionsSummary
    }

    /**
     * Builds four SubmitTestData rows: time left with an empty value, then the answered,
     * unanswered and marked counts. If sectionNo has an entry, only that section is counted;
     * otherwise all sections are summed. A section with 10 questions, 4 answered and 2 marked
     * shows 4, 6 and 2. An empty sectionDetails gives an empty list.
     */
    fun buildSubmitSummary(sectionNo: Int): List<Any> {
        val submitSummary: MutableList<Any> = arrayListOf()
        if (sectionDetails.isNotEmpty()) {
            var total = 0
            var attempted = 0
            var marked = 0

            if (sectionDetails.containsKey(sectionNo)) {
                // total holds the answered count, which is shown on the practice_attempted row.
                total =
                    if (sectionDetails[sectionNo] != null && sectionDetails[sectionNo]!!.questionsAttemptedList != null) sectionDetails[sectionNo]!!.questionsAttemptedList.size else 0
                // attempted holds the question total minus the answered count, which is shown on
                // the unattempted row.
                attempted =
                    if (sectionDetails[sectionNo] != null) sectionDetails[sectionNo]!!.totalQuestionsCount - total else 0
                marked =
                    if (sectionDetails[sectionNo] != null && sectionDetails[sectionNo]!!.markedQuestionsList != null) (sectionDetails[sectionNo]!!.markedQuestionsList.size) else 0
            } else {
                // A sectionNo with no entry, such as 0, sums every section instead.
                for (i in sectionDetails) {
                    total += i.value.questionsAttemptedList.size
                    attempted += i.value.totalQuestionsCount - i.value.questionsAttemptedList.size
                    marked += i.value.markedQuestionsList.size
                }
            }

            // The time row carries an empty value and the string "1"; the other rows carry "0".
            submitSummary.add(
                SubmitTestData(
                    R.drawable.time,
                    R.string.time_left, "", "1"
                )
            )

            submitSummary.add(
                SubmitTestData(
                    R.drawable.ic_circle_check,
                    R.string.practice_attempted,
                    total.toString(), "0"
                )
            )
            submitSummary.add(
                SubmitTestData(
                    R.drawable.ic_circle_minus,
                    R.string.unattempted, attempted.toString(),
                    "0"
                )
            )
            submitSummary.add(
                SubmitTestData(
                    R.drawable.ic_submit_marked_for_review,
                    R.string.marked, marked.toString(), "0"
                )
            )
        }
        return submitSummary
    }

    fun getTestResponses(): TestResponses? {
        return testResponses
    }

    fun getTestState(): TestState? {
        return testState
    }

    /**
     * Refetches only the instructions in the given language and returns them as items; the
     * instructions cached in sectionDetails are left as they were.
     */
    suspend fun fetchSelectedLangInstructions(
        testId: String,
        language: String
    ): List<Any> = withContext(getIoDispatcher()) {
        val questions = async {
            api.getASMTestInstructions(testId, language, getInstructionsProjection())
        }
        getInstructions(questions.await())
    }

    /** The ids of the questions loaded so far, in load order. */
    fun getQuestionIdList(): ArrayList<String> = questionIdList

    fun getLanguages(): ArrayList<String> {
        return languages
    }

    fun isSectionTimeShared(): Boolean {
        return sectionTimeShared
    }

    fun isSectionalSubmit(): Boolean {
        return sectionalSubmit
    }

    fun getTestTitle(): String {
        return testTitle
    }

    fun getDuration(): Int {
        return duration
    }

    /**
     * Returns the live map, whose lists change as responses are recorded.
     */
    fun getSectionDetails(): HashMap<Int, SectionDetails> {
        return sectionDetails
    }

    /**
     * The remT value read at load, unlike getTimeLeft, which reflects later changes.
     */
    fun getRemainingTime(): Int {
        return remainingTime
    }

    fun isLive(): Boolean {
        return live
    }

    /**
     * Sends the response body as given; local state is updated separately through
     * recalculateSectionsSummary.
     */
    suspend fun postQuestionResponse(
        testId: String,
        questionResponseBody: QuestionResponseBody
    ): PostQuestionSyncResponse = withContext(getIoDispatcher()) {
        // An async followed at once by await runs the call as a single step in the IO context.
        async { api.postQuestionResponse(testId, questionResponseBody, null, null, null, 1) }.await()
    }

    /**
     * Sends a question report along with the device's manufacturer, brand and model and a theme
     * flag; testId fills two of the arguments to reportQuestion.
     */
    suspend fun postReportedQuestion(
        testId: String,
        questionId: String,
        reportOption: String,
        remarks: String,
        imageUrl: String,
        moduleType: String,
        language: String,
        sectionNumber: Int
    ): PostResponseBody = withContext(getIoDispatcher()) {
        // Any theme setting other than 0 is sent as true.
        val isDarkTheme = AppPrefs.getTheme() != 0
        // Manufacturer, brand and model joined by single spaces.
        val deviceName = "${Build.MANUFACTURER} ${Build.BRAND} ${Build.MODEL}"
        async {
            api.reportQuestion(
                reportOption,
                language,
                questionId,
                remarks,
                testId,
                testId,
                moduleType,
                isDarkTheme,
                deviceName,
                imageUrl,
                sectionNumber
            )
        }.await()
    }

    /**
     * Uploads the multipart image through uploadReportImage on the IO dispatcher and returns the
     * parsed response.
     */
    suspend fun postScreenshot(file: MultipartBody.Part): UploadImageResponse =
        withContext(getIoDispatcher()) {
            async { api.uploadReportImage(file) }.await()
        }

    /**
     * Builds the list of report reasons from a JSON map of reason key to per-language labels. The
     * map comes from remote config, or from the built-in JSON below if that value is empty or
     * fails to parse. A reason whose englishValue contains Solution is kept only for a module type
     * that contains solution or equals Saved Question. The last kept option is flagged
     * isLastOption, and the option matching reportQuestionData's englishValue gets the opposite of
     * its isClicked, which toggles a tapped option.
     */
    fun buildReportOptions(
        reportQuestionData: ReportQuestionData?,
        moduleType: String
    ): List<ReportQuestionData> {

        val arrayList = ArrayList<ReportQuestionData>()
        // The remote value may be null or empty, in which case the built-in JSON is parsed
        // instead.
        val rac = RemoteConfigHelper.getInstance().reportQuestionIssuesList

        val gson = GsonBuilder().create()

        // Built-in fallback with the same two-level shape the parser below expects.
        val reportQuestionIssuesControl =
            "{\n  \"Wrong Question\": {\n    \"en\": \"Wrong Question\",\n    \"hi\": \"\u0917\u0932\u0924 \u092a\u094d\u0930\u0936\u094d\u0928\",\n    \"bn\": \"\u09ad\u09c1\u09b2 \u09aa\u09cd\u09b0\u09b6\u09cd\u09a8\",\n    \"ml\": \"\u0d24\u0d46\u0d31\u0d4d\u0d31\u0d3e\u0d2f \u0d1a\u0d4b\u0d26\u0d4d\u0d2f\u0d02\",\n    \"ta\": \"\u0ba4\u0bb5\u0bb1\u0bbe\u0ba9 \u0b95\u0bc7\u0bb3\u0bcd\u0bb5\u0bbf\",\n    \"te\": \"\u0c24\u0c2a\u0c4d\u0c2a\u0c41 \u0c2a\u0c4d\u0c30\u0c36\u0c4d\u0c28\",\n    \"kn\": \"\u0ca4\u0caa\u0ccd\u0caa\u0cc1 \u0caa\u0ccd\u0cb0\u0cb6\u0ccd\u0ca8\u0cc6\",\n    \"mr\": \"\u091a\u0941\u0915\u0940\u091a\u093e \u092a\u094d\u0930\u0936\u094d\u0928\"\n  },\n  \"Formatting Issues\": {\n    \"en\": \"Formatting Issues\",\n    \"hi\": \"\u0938\u094d\u0935\u0930\u0942\u092a\u0923 \u092e\u0941\u0926\u094d\u0926\u0947\",\n    \"bn\": \"\u09ab\u09b0\u09ae\u09cd\u09af\u09be\u099f\u09bf\u0982 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\",\n    \"ml\": \"\u0d2b\u0d4b\u0d7c\u0d2e\u0d3e\u0d31\u0d4d\u0d31\u0d3f\u0d02\u0d17\u0d4d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d19\u0d4d\u0d19\u0d7e\",\n    \"ta\": \"\u0bb5\u0b9f\u0bbf\u0bb5\u0bae\u0bc8\u0ba4\u0bcd\u0ba4\u0bb2\u0bcd \u0b9a\u0bbf\u0b95\u0bcd\u0b95\u0bb2\u0bcd\u0b95\u0bb3\u0bcd\",\n    \"te\": \"\u0c2b\u0c3e\u0c30\u0c4d\u0c2e\u0c3e\u0c1f\u0c3f\u0c02\u0c17\u0c4d \u0c38\u0c2e\u0c38\u0c4d\u0c2f\u0c32\u0c41\",\n    \"kn\": \"\u0cab\u0cbe\u0cb0\u0ccd\u0cae\u0ccd\u0caf\u0cbe\u0c9f\u0cbf\u0c82\u0c97\u0ccd \u0cb8\u0cae\u0cb8\u0ccd\u0caf\u0cc6\u0c97\u0cb3\u0cc1\",\n    \"mr\": \"\u0938\u094d\u0935\u0930\u0942\u092a\u0928 \u0938\u092e\u0938\u094d\u092f\u093e\"\n  },\n  \"Question and Options not visible\": {\n    \"en\": \"Question and Options not visible\",\n    \"hi\": \"\u092a\u094d\u0930\u0936\u094d\u0928 \u0914\u0930 \u0935\u093f\u0915\u0932\u094d\u092a \u0926\u093f\u0916\u093e\u0908 \u0928\u0939\u0940\u0902 \u0926\u0947 \u0930\u0939\u0947 \u0939\u0948\u0902\",\n    \"bn\": \"\u09aa\u09cd\u09b0\u09b6\u09cd\u09a8 \u098f\u09ac\u0982 \u09ac\u09bf\u0995\u09b2\u09cd\u09aa \u09a6\u09c3\u09b6\u09cd\u09af\u09ae\u09be\u09a8 \u09a8\u09af\u09bc\",\n    \"ml\": \"\u0d1a\u0d4b\u0d26\u0d4d\u0d2f\u0d19\u0d4d\u0d19\u0d33\u0d41\u0d02 \u0d13\u0d2a\u0d4d\u0d37\u0d28\u0d41\u0d15\u0d33\u0d41\u0d02 \u0d26\u0d43\u0d36\u0d4d\u0d2f\u0d2e\u0d32\u0d4d\u0d32\",\n    \"ta\": \"\u0b95\u0bc7\u0bb3\u0bcd\u0bb5\u0bbf \u0bae\u0bb1\u0bcd\u0bb1\u0bc1\u0bae\u0bcd \u0bb5\u0bbf\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0ba4\u0bc6\u0bb0\u0bbf\u0baf\u0bb5\u0bbf\u0bb2\u0bcd\u0bb2\u0bc8\",\n    \"te\": \"\u0c2a\u0c4d\u0c30\u0c36\u0c4d\u0c28 \u0c2e\u0c30\u0c3f\u0c2f\u0c41 \u0c0e\u0c02\u0c2a\u0c3f\u0c15\u0c32\u0c41 \u0c15\u0c28\u0c3f\u0c2a\u0c3f\u0c02\u0c1a\u0c35\u0c41\",\n    \"kn\": \"\u0caa\u0ccd\u0cb0\u0cb6\u0ccd\u0ca8\u0cc6 \u0cae\u0ca4\u0ccd\u0ca4\u0cc1 \u0c86\u0caf\u0ccd\u0c95\u0cc6\u0c97\u0cb3\u0cc1 \u0c97\u0ccb\u0c9a\u0cb0\u0cbf\u0cb8\u0cc1\u0cb5\u0cc1\u0ca6\u0cbf\u0cb2\u0ccd\u0cb2\",\n    \"mr\": \"\u092a\u094d\u0930\u0936\u094d\u0928 \u0906\u0923\u093f \u092a\u0930\u094d\u092f\u093e\u092f \u0926\u093f\u0938\u0924 \u0928\u093e\u0939\u0940\u0924\"\n  },\n  \"Question not visible, but Options visible\": {\n    \"en\": \"Question not visible, but Options visible\",\n    \"hi\": \"\u092a\u094d\u0930\u0936\u094d\u0928 \u0926\u093f\u0916\u093e\u0908 \u0928\u0939\u0940\u0902 \u0926\u0947 \u0930\u0939\u093e \u0939\u0948, \u0932\u0947\u0915\u093f\u0928 \u0935\u093f\u0915\u0932\u094d\u092a \u0926\u093f\u0916\u093e\u0908 \u0926\u0947 \u0930\u0939\u0947 \u0939\u0948\u0902\",\n    \"bn\": \"\u09aa\u09cd\u09b0\u09b6\u09cd\u09a8 \u09a6\u09c3\u09b6\u09cd\u09af\u09ae\u09be\u09a8 \u09a8\u09af\u09bc, \u0995\u09bf\u09a8\u09cd\u09a4\u09c1 \u09ac\u09bf\u0995\u09b2\u09cd\u09aa \u09a6\u09c3\u09b6\u09cd\u09af\u09ae\u09be\u09a8\",\n    \"ml\": \"\u0d1a\u0d4b\u0d26\u0d4d\u0d2f\u0d02 \u0d26\u0d43\u0d36\u0d4d\u0d2f\u0d2e\u0d32\u0d4d\u0d32, \u0d0e\u0d28\u0d4d\u0d28\u0d3e\u0d7d \u0d13\u0d2a\u0d4d\u0d37\u0d28\u0d41\u0d15\u0d7e \u0d26\u0d43\u0d36\u0d4d\u0d2f\u0d2e\u0d3e\u0d23\u0d4d\",\n    \"ta\": \"\u0b95\u0bc7\u0bb3\u0bcd\u0bb5\u0bbf \u0ba4\u0bc6\u0bb0\u0bbf\u0baf\u0bb5\u0bbf\u0bb2\u0bcd\u0bb2\u0bc8, \u0b86\u0ba9\u0bbe\u0bb2\u0bcd \u0bb5\u0bbf\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0ba4\u0bc6\u0bb0\u0bbf\u0baf\u0bc1\u0bae\u0bcd\",\n    \"te\": \"\u0c2a\u0c4d\u0c30\u0c36\u0c4d\u0c28 \u0c15\u0c28\u0c3f\u0c2a\u0c3f\u0c02\u0c1a\u0c26\u0c41, \u0c15\u0c3e\u0c28\u0c40 \u0c0e\u0c02\u0c2a\u0c3f\u0c15\u0c32\u0c41 \u0c15\u0c28\u0c3f\u0c2a\u0c3f\u0c38\u0c4d\u0c24\u0c3e\u0c2f\u0c3f\",\n    \"kn\": \"\u0caa\u0ccd\u0cb0\u0cb6\u0ccd\u0ca8\u0cc6 \u0c97\u0ccb\u0c9a\u0cb0\u0cbf\u0cb8\u0cc1\u0cb5\u0cc1\u0ca6\u0cbf\u0cb2\u0ccd\u0cb2, \u0c86\u0ca6\u0cb0\u0cc6 \u0c86\u0caf\u0ccd\u0c95\u0cc6\u0c97\u0cb3\u0cc1 \u0c97\u0ccb\u0c9a\u0cb0\u0cbf\u0cb8\u0cc1\u0ca4\u0ccd\u0ca4\u0cb5\u0cc6\",\n    \"mr\": \"\u092a\u094d\u0930\u0936\u094d\u0928 \u0926\u0943\u0936\u094d\u092f\u092e\u093e\u0928 \u0928\u093e\u0939\u0940, \u092a\u0930\u0902\u0924\u0941 \u092a\u0930\u094d\u092f\u093e\u092f \u0926\u0943\u0936\u094d\u092f\u092e\u093e\u0928 \u0906\u0939\u0947\u0924\u0928\"\n  },\n  \"Out of Syllabus\": {\n    \"en\": \"Out of Syllabus\",\n    \"hi\": \"\u0938\u093f\u0932\u0947\u092c\u0938 \u0938\u0947 \u092c\u093e\u0939\u0930\",\n    \"bn\": \"\u09b8\u09bf\u09b2\u09c7\u09ac\u09be\u09b8\u09c7\u09b0 \u09ac\u09be\u0987\u09b0\u09c7\",\n    \"ml\": \"\u0d38\u0d3f\u0d32\u0d2c\u0d38\u0d3f\u0d28\u0d4d \u0d2a\u0d41\u0d31\u0d24\u0d4d\u0d24\u0d4d\",\n    \"ta\": \"\u0baa\u0bbe\u0b9f\u0ba4\u0bcd\u0ba4\u0bbf\u0b9f\u0bcd\u0b9f\u0ba4\u0bcd\u0ba4\u0bbf\u0bb1\u0bcd\u0b95\u0bc1 \u0bb5\u0bc6\u0bb3\u0bbf\u0baf\u0bc7\",\n    \"te\": \"\u0c38\u0c3f\u0c32\u0c2c\u0c38\u0c4d \u0c2e\u0c41\u0c17\u0c3f\u0c38\u0c3f\u0c02\u0c26\u0c3f\",\n    \"kn\": \"\u0caa\u0ca0\u0ccd\u0caf\u0c95\u0ccd\u0cb0\u0cae\u0ca6\u0cbf\u0c82\u0ca6 \u0cb9\u0cca\u0cb0\u0c97\u0cbf\u0ca6\u0cc6\",\n    \"mr\": \"\u0905\u092d\u094d\u092f\u093e\u0938\u0915\u094d\u0930\u092e\u093e\u092c\u093e\u0939\u0947\u0930\"\n  },\n  \"Wrong Translation\": {\n    \"en\": \"Wrong Translation\",\n    \"hi\": \"\u0917\u0932\u094d\u0924 \u0905\u0928\u0941\u0935\u093e\u0926\",\n    \"bn\": \"\u09ad\u09c1\u09b2 \u0985\u09a8\u09c1\u09ac\u09be\u09a6\",\n    \"ml\": \"\u0d24\u0d46\u0d31\u0d4d\u0d31\u0d3e\u0d2f \u0d35\u0d3f\u0d35\u0d7c\u0d24\u0d4d\u0d24\u0d28\u0d02\",\n    \"ta\": \"\u0ba4\u0bb5\u0bb1\u0bbe\u0ba9 \u0bae\u0bca\u0bb4\u0bbf\u0baa\u0bc6\u0baf\u0bb0\u0bcd\u0baa\u0bcd\u0baa\u0bc1\",\n    \"te\": \"\u0c24\u0c2a\u0c4d\u0c2a\u0c41 \u0c05\u0c28\u0c41\u0c35\u0c3e\u0c26\u0c02\",\n    \"kn\": \"\u0ca4\u0caa\u0ccd\u0caa\u0cbe\u0ca6 \u0c85\u0ca8\u0cc1\u0cb5\u0cbe\u0ca6\",\n    \"mr\": \"\u091a\u0941\u0915\u0940\u091a\u0947 \u092d\u093e\u0937\u093e\u0902\u0924\u0930\"\n  },\n  \"Wrong Translation Test\": {\n    \"en\": \"Wrong Translation Test\",\n    \"hi\": \"\u0917\u0932\u0924 \u0905\u0928\u0941\u0935\u093e\u0926 \u092a\u0930\u0940\u0915\u094d\u0937\u0923\",\n    \"bn\": \"\u09ad\u09c1\u09b2 \u0985\u09a8\u09c1\u09ac\u09be\u09a6 \u09aa\u09b0\u09c0\u0995\u09cd\u09b7\u09be\",\n    \"ml\": \"\u0d24\u0d46\u0d31\u0d4d\u0d31\u0d3e\u0d2f \u0d35\u0d3f\u0d35\u0d7c\u0d24\u0d4d\u0d24\u0d28 \u0d2a\u0d30\u0d3f\u0d36\u0d4b\u0d27\u0d28\",\n    \"ta\": \"\u0ba4\u0bb5\u0bb1\u0bbe\u0ba9 \u0bae\u0bca\u0bb4\u0bbf\u0baa\u0bc6\u0baf\u0bb0\u0bcd\u0baa\u0bcd\u0baa\u0bc1 \u0b9a\u0bcb\u0ba4\u0ba9\u0bc8\",\n    \"te\": \"\u0c24\u0c2a\u0c4d\u0c2a\u0c41 \u0c05\u0c28\u0c41\u0c35\u0c3e\u0c26 \u0c2a\u0c30\u0c40\u0c15\u0c4d\u0c37\",\n    \"kn\": \"\u0ca4\u0caa\u0ccd\u0caa\u0cbe\u0ca6 \u0c85\u0ca8\u0cc1\u0cb5\u0cbe\u0ca6 \u0caa\u0cb0\u0cc0\u0c95\u0ccd\u0cb7\u0cc6\",\n    \"mr\": \"\u091a\u0941\u0915\u0940\u091a\u0947 \u092d\u093e\u0937\u093e\u0902\u0924\u0930 \u091a\u093e\u091a\u0923\u0940\"\n  },\n  \"No Solution\": {\n    \"en\": \"No Solution\",\n    \"hi\": \"\u0915\u094b\u0908 \u0939\u0932 \u0928\u0939\u0940\u0902\",\n    \"bn\": \"\u0995\u09cb\u09a8 \u09b8\u09ae\u09be\u09a7\u09be\u09a8 \u09a8\u09c7\u0987\",\n    \"ml\": \"\u0d2a\u0d30\u0d3f\u0d39\u0d3e\u0d30\u0d2e\u0d3f\u0d32\u0d4d\u0d32\",\n    \"ta\": \"\u0ba4\u0bc0\u0bb0\u0bcd\u0bb5\u0bc1 \u0b87\u0bb2\u0bcd\u0bb2\u0bc8\",\n    \"te\": \"\u0c2a\u0c30\u0c3f\u0c37\u0c4d\u0c15\u0c3e\u0c30\u0c02 \u0c32\u0c47\u0c26\u0c41\",\n    \"kn\": \"\u0caa\u0cb0\u0cbf\u0cb9\u0cbe\u0cb0\u0cb5\u0cbf\u0cb2\u0ccd\u0cb2\",\n    \"mr\": \"\u0909\u092a\u093e\u092f \u0928\u093e\u0939\u0940\"\n  },\n  \"Other\": {\n    \"en\": \"Other\",\n    \"hi\": \"\u0905\u0928\u094d\u092f\",\n    \"bn\": \"\u0985\u09a8\u09cd\u09af\u09be\u09a8\u09cd\u09af\",\n    \"ml\": \"\u0d2e\u0d31\u0d4d\u0d31\u0d41\u0d33\u0d4d\u0d33\u0d35\",\n    \"ta\": \"\u0bae\u0bb1\u0bcd\u0bb1\u0bb5\u0bc8\",\n    \"te\": \"\u0c07\u0c24\u0c30\",\n    \"kn\": \"\u0c87\u0ca4\u0cb0\u0cc6\",\n    \"mr\": \"\u0907\u0924\u0930\"\n  }\n}"

        // Parsed into a HashMap, so reasons come out in HashMap iteration order, not in the order
        // written in the JSON.
        val stringStringMap: HashMap<String, HashMap<String, String>> =
            try {
                gson.fromJson(
                    (if (rac.isNullOrEmpty()) reportQuestionIssuesControl else rac),
                    object : TypeToken<HashMap<String, HashMap<String, String>>>() {}.type
                )
            } catch (e: Exception) {
                // A malformed remote value falls back to the built-in JSON, which is parsed with
                // the same type.
                gson.fromJson(
                    reportQuestionIssuesControl,
                    object : TypeToken<HashMap<String, HashMap<String, String>>>() {}.type
                )
            }

        stringStringMap.keys.forEach {
            // Each ReportQuestionData is built from the key and its language map.
            stringStringMap[it]?.let { it1 -> ReportQuestionData(it, it1) }?.let { it2 ->
                if (it2.englishValue.contains("Solution")) {
                    // The match is case-sensitive: solution in lower case, or exactly Saved
                    // Question.
                    if (moduleType.contains("solution") || moduleType == "Saved Question") {
                        arrayList.add(it2)
                    }
                } else {
                    arrayList.add(it2)
                }
            }
        }
        // Only the final kept option is flagged.
        arrayList.last().isLastOption = true

        // Only the matching option changes; every other option keeps its isClicked value.
        for (question in arrayList) {
            if (reportQuestionData != null && reportQuestionData.englishValue == question.englishValue) {
                question.isClicked = !reportQuestionData.isClicked
            }
        }

        return arrayList
    }

    /**
     * Read-only views of the three projections, visible within the module.
     */
    internal val sectionsQuery: String get() = getQuestionsProjection()
    internal val instructionsQuery: String get() = getInstructionsProjection()
    internal val testQuery: String get() = getTestDetailsProjection()

    // Field projection for fetching only the section questions
    private fun getQuestionsProjection(): String {
        // Requests only section summary fields plus each question's id, text, comp, options and
        // two flags, each marked 1.
        return "{\"langFilteredSections\": {\"qCount\": 1, \"title\": 1, \"time\": 1, \"langFilteredQuestions\": {\"_id\": 1, \"ques\": {\"value\": 1, \"comp\": 1, \"options\": 1, \"isFixedComp\": 1, \"dalvaBex\": 1}}}}"
    }

    // Field projection for fetching only the instructions
    private fun getInstructionsProjection(): String {
        // Requests only the instruction text and section number.
        return "{\"asmInstructions\": {\"text\": 1, \"sectionNumber\": 1}}"
    }

    // Field projection for fetching the test details along with its questions
    private fun getTestDetailsProjection(): String {
        // A superset of the question projection that adds the test-wide fields, the full section
        // metadata and every instruction field, all of which setTestData reads.
        return "{\"title\": 1, \"sectionTimeSharedFlag\": 1, \"isSectionalSubmit\": 1, \"languages\": 1, \"duration\": 1, \"isLive\": 1, \"sections\": {\"qCount\": 1, \"title\": 1, \"time\": 1, \"containsCompSize\": 1, \"compDetails\": 1, \"asmInformationOrdering\" :1}, \"asmInstructions\": 1, \"langFilteredSections\": {\"qCount\": 1, \"title\": 1, \"time\": 1, \"langFilteredQuestions\": {\"_id\": 1, \"ques\": {\"value\": 1, \"comp\": 1, \"options\": 1, \"isFixedComp\": 1, \"dalvaBex\": 1}}}}"
    }

}
