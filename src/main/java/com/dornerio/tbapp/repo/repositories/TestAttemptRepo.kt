/*
 * Loads a test attempt from the network API and folds the replies into a shared TestAttemptDetails
 * object and the display models of the attempt, quiz overview, submit and navigation screens.
 * getQuestionsData fetches questions first, then responses and the saved-question list side by
 * side on the IO dispatcher. buildQuestionList walks every section and question to fill
 * sectionDetailsHashMap and questionsMap, and returns the question ids in order. Later calls such
 * as applyLangChanges, applyTestState, buildInstructionViewType and buildNavigationData read or
 * change those same maps, so the question load has to run before them to have entries to work on.
 * Responses kept in the local database are sent as one offline-sync post and then deleted row by
 * row.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.TestApi
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.tests.asm.Option
import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.QuestionResponseDetails
import com.dornerio.tbapp.models.tests.asm.SpecificExam
import com.dornerio.tbapp.models.tests.asm.Target
import com.dornerio.tbapp.models.tests.asm.TargetGroup
import com.dornerio.tbapp.models.tests.asm.TargetSuperGroup
import com.dornerio.tbapp.models.tests.asm.TestQuestions
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionSummaryData
import com.dornerio.tbapp.models.tests.asm.customClasses.SubmitTestData
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNonNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericQuestionData
import com.dornerio.tbapp.models.tests.attempt.GenericSectionDetails
import com.dornerio.tbapp.models.tests.attempt.QuestionDetails
import com.dornerio.tbapp.models.tests.attempt.TestAttemptDetails
import com.dornerio.tbapp.models.tests.attempt.TestAttemptGridViewItem
import com.dornerio.tbapp.models.tests.attempt.TestAttemptListViewItem
import com.dornerio.tbapp.models.tests.attempt.TestAttemptNavigationData
import com.dornerio.tbapp.models.tests.attempt.TestAttemptNavigationSectionData
import com.dornerio.tbapp.models.tests.instructions.ChosenOptionalSectionResponseBody
import com.dornerio.tbapp.models.tests.instructions.GetChosenOptionalSectionResponseBody
import com.dornerio.tbapp.models.tests.instructions.OptionalSectionResponseBody
import com.dornerio.tbapp.models.tests.instructions.TestInstructionViewType
import com.dornerio.tbapp.models.tests.instructions.TestInstructionsResponse
import com.dornerio.tbapp.models.tests.instructions.TestOptionalSectionSummaryData
import com.dornerio.tbapp.models.tests.response.TestResponses
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.NorraRioListResponse
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.models.tests.syncResponse.TestQuestionResponse
import com.dornerio.tbapp.models.tests.testQuizRevamped.QuizOverviewData
import download3.DateFormatter
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import app.prefs.AppPrefs
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * The properties retrofit and ioDispatcher used below are not declared in this class. One instance
 * keeps state between calls in its private fields, so the same instance should serve a whole
 * attempt.
 */
class TestAttemptRepo : BaseRepository(){
    /**
     * Stays null until a state reply carries isRefresh. After that first value is set,
     * applyTestState never changes it. canRefresh treats null as true, and isStateLoaded treats
     * null as not loaded.
     */
    private var refreshCache : Boolean? = null
    /**
     * Holds the whole remT from the latest state reply. It is never narrowed to one section: only
     * the copy in TestAttemptDetails goes through adjustRemTime.
     */
    private var remTime : Int = 0
    /**
     * Built once per repository from the inherited retrofit instance and shared by every request
     * method here.
     */
    private var testApi = retrofit.create(TestApi::class.java)

    /** The test API, for the request pieces (…Fetch) that make this repository's calls. */
    fun testApi(): TestApi = testApi
    /**
     * Local store of question responses that have not been synced, read by postUnSyncedQuestions
     * and hasStoredQuestions.
     */
    private val testQuestionDao = AppDatabase.getInstance().testQuestionDao()
    /**
     * Counts as active until a state reply says otherwise. isActiveTest reads it.
     */
    private var isActive : Boolean =true

    /**
     * The two type strings a question's type is matched against. Any other non-null type is
     * treated as multiple-answer MCQ.
     */
    private val  numericalType = "numerical"
    private val mcqType = "mcq"
    private val blankString = ""
    /**
     * Copied into every navigation model by buildNavigationData. updateEnabled changes it.
     */
    private var enabled = true
    /**
     * Set to true at the end of every successful buildQuestionList and never reset.
     */
    private var questionsLoaded = false
    /**
     * Section titles in the same order as the sections, so index 0 belongs to section number 1.
     * The list is rebuilt on each question load.
     */
    private val sectionNames = ArrayList<String>()

    /**
     * JSON object naming the fields sent with every question request. Nested objects cover
     * sections, langFilteredSections, their langFilteredQuestions and each question's ques part.
     */
    internal fun getTestQuestionsJson(): String {
        return "{\"chooseOptionalSecInTest\":1,\"endTime\":1, \"title\": 1, \"duration\": 1, \"specificExams\": 1, \"servesOn\": 1, " +
                "\"target\": 1, \"targetGroup\": 1, \"targetSuperGroup\": 1, \"isFree\": 1, \"sectionTimeSharedFlag\": 1, " +
                "\"isSectionalSubmit\": 1, \"instructions\": 1, \"sections\": {\"isOptional\": 1,\"SSSNo\": 1,\"SSNo\": 1, " +
                "\"compDetails\": 1, \"hasOptionalQuestions\": 1, " +
                "\"maxAttemptableCount\": 1 }, \"isLive\": 1, \"optionalQuesPresent\": 1, " +
                "\"languages\": 1, \"showCalculator\": 1, \"showNormalCalculator\": 1, " +
                "\"langFilteredSections\": {\"isOptional\": 1,\"SSSNo\": 1,\"SSNo\": 1,\"title\": 1, \"time\": 1, \"qCount\": 1" +
                ", \"hasOptionalQuestions\": 1, " +
                "\"maxAttemptableCount\": 1, " +
                "\"langFilteredQuestions\": {\"subjectLang\":1,\"_id\": 1, \"lang\": 1, \"negMarks\": 1, \"posMarks\": 1, " +
                "\"isNum\": 1, \"type\": 1, \"ques\": {\"comp\": 1, \"value\": 1, \"options\": 1}}}}"
    }

    /**
     * Smaller field list for the instructions request. It includes the per-section qCount and maxM
     * that buildQuizOverview adds up.
     */
    internal fun getTestInstructionsJson(): String {
        return "{\"chooseOptionalSecInTest\": 1,\"isLive\": 1, \"title\": 1, \"duration\": 1, \"languages\": 1, " +
                "\"endTime\":1 , \"sections\": {\"qCount\": 1, \"maxM\": 1}}"
    }

    /**
     * Asks only for the forceAndroidUpdate flag that buildInstructionViewType copies into its
     * result.
     */
    internal fun getForceUpdateJson(): String {
        return "{\"forceAndroidUpdate\": 1}"
    }

    /**
     * Returns the question ids in test order and fills testAttemptDetails as a side effect. The
     * questions call is awaited on its own first, because the optional-section request depends on
     * its chooseOptionalSecInTest flag. Each reply is cast to its expected model type, so a reply
     * of any other type throws ClassCastException.
     */
    suspend fun getQuestionsData(
        testId: String,
        testAttemptID: String,
        studentId: String,
        subjectID: String,
        chapterId: String,
        testAttemptDetails: TestAttemptDetails
    )
            : List<Any> {
        return withContext(ioDispatcher) {
            val getQuestions = async {
                testApi.getTestQuestions(testId, testAttemptID, -1, 0, 0, getTestQuestionsJson(), chapterId, studentId, subjectID)
            }
            // Awaited at once, so this request does not overlap with the ones started below.
            val questions = getQuestions.await() as TestQuestions
            var optionalSec : ChosenOptionalSectionResponseBody? = null
            questions.data?.let { data ->
                if (data.chooseOptionalSecInTest) {
                    // Runs only when data is present and the flag is set. Otherwise optionalSec
                    // stays null and no section is marked chosen.
                    val getOptionalSec = async { testApi.getChosenOptionalSections(testId) }
                    val optionalSections = getOptionalSec.await() as GetChosenOptionalSectionResponseBody
                    optionalSec = optionalSections.data
                }
            }

            // Both this request and the saved-question request below start before either one is
            // awaited, so they run at the same time.
            val getResponses = async {
                testApi.getTestResponses(testId, chapterId, studentId, subjectID)
            }

            val getSavedQuestion = async {
                testApi.getNorraRio(testId, studentId, subjectID, chapterId)
            }

            val responses = getResponses.await() as TestResponses
            val savedQuestion= getSavedQuestion.await() as NorraRioListResponse

            // Runs inside the IO context, so testAttemptDetails is changed off the caller's
            // thread.
            buildQuestionList(questions, responses, savedQuestion, testAttemptDetails, optionalSec)
        }
    }

    /**
     * Fetches the instructions and the state at the same time, then merges them into one overview
     * model.
     */
    suspend fun getQuizOverviewData(
        testId: String,
        examId: String,
        studentId: String,
        token: String
    )
            : QuizOverviewData {
        return withContext(ioDispatcher) {
            val getInstructions = async { testApi.getTestInstructions(testId, getTestInstructionsJson()) }
            val getState = async { testApi.getTestState(testId, false, token, studentId, examId) }

            val instructions = getInstructions.await() as TestInstructionsResponse
            val state = getState.await() as TestState
            buildQuizOverview(instructions, state)
        }
    }

    /**
     * Copies each field only when the reply has it. Missing fields keep their QuizOverviewData
     * defaults.
     */
    private fun buildQuizOverview(
        instructions: TestInstructionsResponse,
        state: TestState
    )
            : QuizOverviewData {
        val data = QuizOverviewData()
        instructions.data?.let {
            data.isLive = it.isLive
        }

        instructions.data?.endTime?.let {
            data.endTime = it
        }

        instructions.data?.title?.let {
            data.quizName = it
        }

        instructions.data?.duration?.let {
            data.time = it.toInt()
        }

        state.data?.isActive?.let {
            data.isActive = it
        }

        // Null and blank language entries are dropped.
        val languageList = ArrayList<String>()
        instructions.data?.languages?.forEach {
            it?.let {
                if (it.isNotBlank())
                    languageList.add(it)
            }
        }
        data.languageInfo = languageList

        // Adds up qCount over all sections, and a section with no qCount adds nothing. For
        // example, counts of 20, null and 15 give 35.
        var questionCount= 0
        instructions.data?.sections?.forEach {
            it.qCount?.let { qCount ->
                questionCount+=qCount.toInt()
            }
        }
        data.questionCount = questionCount

        // Adds up maxM the same way. For example, 40 and 60 give 100.
        var marks = 0
        instructions.data?.sections?.forEach {
            it.maxM?.let { maxM ->
                marks += maxM.toInt()
            }
        }
        data.marks = marks

        state.data?.isRefresh?.let {
            data.resumingTest = it
        }

        // Must run after resumingTest has been set just above. When isRefresh is missing, the
        // default of resumingTest decides the label.
        data.quizCTA = if(data.resumingTest) R.string.resume_quiz else R.string.start_quiz

        state.data?.finalStuLang?.let {
            data.lastAttemptedQuizLanguage = it
        }

        return data
    }

    /**
     * Walks langFilteredSections in order, numbering them 1, 2, 3 and so on, and walks the
     * questions inside each one. Each question gets a running global index and a 1-based number
     * within its section. The walk records per-section bounds, attempt and review lists, and a
     * QuestionDetails for every question. Then it marks the chosen optional sections, copies the
     * exam metadata and narrows the remaining time.
     */
    private fun buildQuestionList(
        questions: TestQuestions,
        responses: TestResponses,
        norraRioResponse: NorraRioListResponse,
        testAttemptDetails: TestAttemptDetails,
        optionalSec: ChosenOptionalSectionResponseBody?
    ): List<Any> {
        // Ids in the saved list set isBookmarked on matching questions and also count those
        // questions as attempted.
        val norraRioList = norraRioResponse.data.qids
        val localQuestionList = ArrayList<Any>()
        // Cleared so that a reload replaces the titles of the previous load instead of adding to
        // them.
        sectionNames.clear()
        // Global question index across all sections. It starts at -1 so the first question of the
        // test gets 0.
        var currQuesIndex = -1
        // Key into sectionDetailsHashMap. It is also matched against SSNo when comprehension
        // ranges are looked up.
        var expectedSectionNumber = 1

        // A missing duration becomes 0, and adjustRemTime later subtracts from this total.
        testAttemptDetails.totalDuration = questions.data?.duration ?: 0
        testAttemptDetails.testName = questions.data?.title
        questions.data?.let { data ->
            data.isLive?.let {
                testAttemptDetails.isLiveTest = it
            }
            data.sectionTimeSharedFlag?.let {
                testAttemptDetails.timeShared = it
            }
            data.isSectionalSubmit?.let {
                testAttemptDetails.sectionalSubmit = it
            }
            data.hasSectionWithOptionalQuestions?.let {
                testAttemptDetails.hasSectionWithOptionalQuestions = it
            }
        }

        val testInstructionsList = ArrayList<String>()
        // Instruction entries without a value are skipped.
        questions.data?.instructions?.forEach {
            it.value?.let { value ->
                testInstructionsList.add(value)
            }
        }
        testAttemptDetails.testInstructions = testInstructionsList
        val testLanguages = ArrayList<String>()
        questions.data?.languages?.forEach {
            it?.let {
                if (it.isNotBlank())
                    testLanguages.add(it)
            }
        }
        testAttemptDetails.testLanguages = testLanguages

        questions.data?.let { data ->
            data.showCalculator?.let {
                testAttemptDetails.showCalculator = it
            }
            data.showNormalCalculator?.let {
                testAttemptDetails.showNormalCalculator = it
            }
            data.endTime?.let {
                testAttemptDetails.endTime = it
            }
            testAttemptDetails.chooseOptionalSecInTest = data.chooseOptionalSecInTest
            // A fresh GenericSectionDetails replaces any entry left under this key by an earlier
            // load.
            data.langFilteredSections?.forEach { section ->
                testAttemptDetails.sectionDetailsHashMap[expectedSectionNumber] = GenericSectionDetails()
                // Global index of this section's first question. For example, if section 1 holds
                // 10 questions (indices 0 to 9), section 2 starts at 10. firstQuestionIndex below
                // gets the same value.
                testAttemptDetails.sectionDetailsHashMap[expectedSectionNumber]?.lastVisitedQuestionIndex = currQuesIndex + 1
                section.title?.let {
                    testAttemptDetails.sectionDetailsHashMap[expectedSectionNumber]?.name = it
                }
                // A missing title is stored as blank, so positions in sectionNames still line up
                // with section numbers.
                sectionNames.add(section.title ?: blankString)
                val isOptional = section.isOptional
                testAttemptDetails.sectionDetailsHashMap[expectedSectionNumber]?.isOptionalSection = isOptional
                section.hasOptionalQuestions?.let {
                    testAttemptDetails.sectionDetailsHashMap[expectedSectionNumber]?.hasOptionalQuestions = it
                }
                section.maxAttemptableCount?.let {
                    testAttemptDetails.sectionDetailsHashMap[expectedSectionNumber]?.maxAttemptableCount = it.toInt()
                }
                testAttemptDetails.sectionDetailsHashMap[expectedSectionNumber]?.sectionNumber = expectedSectionNumber
                section.time?.let { time ->
                    testAttemptDetails.sectionDetailsHashMap[expectedSectionNumber]?.duration = time.toInt()
                }
                section.qCount?.let {
                    testAttemptDetails.sectionDetailsHashMap[expectedSectionNumber]?.totalQuestions = it.toInt()
                }

                testAttemptDetails.sectionDetailsHashMap[expectedSectionNumber]?.ssNo = section.SSNo
                testAttemptDetails.sectionDetailsHashMap[expectedSectionNumber]?.sssNo = section.SSSNo
                testAttemptDetails.sectionDetailsHashMap[expectedSectionNumber]?.firstQuestionIndex = currQuesIndex+1
                section.langFilteredQuestions?.forEachIndexed { questionIndex, question ->
                    // question number within the current section, starting at 1
                    val questionNumber = questionIndex + 1
                    // Incremented before use, so the index names this question.
                    currQuesIndex++
                    var questionValue : String
                    val introText : String
                    var questionComp = false
                    var generatedIntro = blankString
                    // A question without an id is left out of the returned list. It is still
                    // written to questionsMap under the blankString key, so all such questions
                    // share that one entry.
                    val id = question.id ?: blankString

                    if(question.id != null) {
                        localQuestionList.add(id)
                    }

                    // Only questions with non-blank comprehension text get an intro and the
                    // comprehension flag.
                    if (question.ques?.comp != null && question.ques?.comp?.isNotBlank()!!) {
                        // Scans questions.data.sections rather than the language-filtered ones,
                        // for the section whose SSNo equals the current section number. In that
                        // section it checks every compDetails range against the question's number
                        // within the section. With compQuesFrom 3 and compQuesTo 6, question 4
                        // gets the heading "(Que No. 3 - 6)". When several ranges match, the last
                        // one wins, and when none match only the comprehension text is used.
                        questions.data?.sections?.let {
                            for (sectionTemp in it) {
                                if(sectionTemp.SSNo == expectedSectionNumber) {
                                    sectionTemp.compDetails?.let { compDetails ->
                                        for (compDetail in compDetails) {
                                            compDetail.compQuesFrom?.toInt()?.let { compQuesFrom ->
                                                compDetail.compQuesTo?.toInt()?.let { compQuesTo ->
                                                    if (compQuesFrom <= questionNumber && questionNumber <= compQuesTo) {
                                                        generatedIntro = "<u><i>Comprehension:</i></u> (Que No. $compQuesFrom - $compQuesTo)"
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        val comp = question.ques?.comp

                        // formatComprehension returns its input unchanged, so the intro is the
                        // range heading followed by the raw comprehension text.
                        introText = "$generatedIntro${formatComprehension(comp!!)}"
                        questionComp = true
                    } else {
                        questionValue = blankString
                        introText = blankString
                    }

                    val questionLang: String = question.lang ?: blankString

                    // The stored question text is the intro followed by the question value.
                    // Without comprehension text it is just the value.
                    questionValue = introText.plus(question.ques?.value ?: blankString)
                    val negMarks = question.negMarks?.toFloat() ?: 0f
                    val posMarks = question.posMarks?.toFloat() ?: 0f

                    // maxMarks adds up across every question of every section, and only questions
                    // that carry posMarks count.
                    question.posMarks?.let { testAttemptDetails.maxMarks += posMarks }
                    // isNum sets the numerical flag, and a type of "numerical" sets it too. "mcq"
                    // sets isMCQ, and every other non-null type sets isMAMCQ. A null type leaves
                    // both choice flags false. If isNum is true and the type is "mcq", both flags
                    // end up true, and the numerical branch below then decides the option model.
                    var isNumerical = question.isNum ?: false

                    var isMCQ = false
                    var isMAMCQ = false

                    question.type?.let { type ->
                        when (type) {
                            numericalType -> {
                                isNumerical = true
                            }
                            mcqType -> {
                                isMCQ = true
                            }
                            else -> {
                                isMAMCQ = true
                            }
                        }
                    }

                    val markedResponses = ArrayList<String>()
                    var isAttempted = false
                    var isMarkedForReview = false
                    val isBookmarked = !norraRioList.isNullOrEmpty() && norraRioList.contains(id)

                    val hasSubjectLang: Boolean = !question.subjectLang.isNullOrEmpty()
                    //Response from api
                    val response = responses.data?.get(id)
                    // A blank markedOption is ignored. A non-blank one adds the question to the
                    // section's attemptedList.
                    response?.markedOption?.let { markedOption ->
                        if (markedOption.isNotBlank()) {
                            markedResponses.add(markedOption)
                            testAttemptDetails.sectionDetailsHashMap[expectedSectionNumber]?.attemptedList?.add(id)
                            isAttempted = true
                        }
                    }

                    // Multiple-answer selections are appended after any single marked option.
                    response?.multiMarkedOptions?.let { multiMarkedOptions ->
                        if (multiMarkedOptions.isNotEmpty()) {
                            markedResponses.addAll(multiMarkedOptions)
                            testAttemptDetails.sectionDetailsHashMap[expectedSectionNumber]?.attemptedList?.add(id)
                            isAttempted = true
                        }
                    }

                    // The response's isBookmarked flag drives marked-for-review, not isBookmarked.
                    // A true value adds the id to markedForReviewList. Any non-null value, even
                    // false, counts the question as attempted.
                    response?.isBookmarked?.let { bookmarked ->
                        if (bookmarked) {
                            isMarkedForReview = true
                            testAttemptDetails.sectionDetailsHashMap[expectedSectionNumber]?.markedForReviewList?.add(id)
                        }
                        isAttempted = true
                    }

                    if (isBookmarked) {
                        isAttempted = true
                    }

                    var elapsedTime = 0L

                    if(response!=null) {
                        // The stored time goes through toInt and is then widened to Long. A
                        // missing response or time gives 0.
                        elapsedTime = response.time?.toInt()?.toLong() ?: 0L
                    }

                    val options = ArrayList<Any>()

                    // Rewrites each option's value in place through DateUtils3.strip and then
                    // DateFormatter.format, before the list is handed to the option model.
                    question.ques?.options?.forEach { option ->
                        option.value?.let {
                            option.value = DateFormatter.format(DateUtils3.strip(it))
                        }
                    }

                    // A numerical question gets one numerical model holding the first marked
                    // response, or blank, and its option list is not used. Other questions get one
                    // non-numerical model, but only when options exist; otherwise their question
                    // data stays empty.
                    if (isNumerical) {
                        val itemResponse =
                            if (markedResponses.size > 0) markedResponses[0] else blankString
                        options.add(
                            GenericOptionNumericalData(
                                itemResponse, id, expectedSectionNumber,
                                DateFormatter.format(DateUtils3.strip(questionValue))
                            )
                        )
                    } else {
                        question.ques?.options?.let {
                            options.add(
                                GenericOptionNonNumericalData(
                                    DateFormatter.format(DateUtils3.strip(questionValue)), it as MutableList<Option>, expectedSectionNumber,
                                    markedResponses, id, isMCQ, isMAMCQ, false
                                )
                            )
                        }
                    }
                    // Updated on every question, so it ends as the global index of the section's
                    // last question. A section with no questions keeps the default from its fresh
                    // GenericSectionDetails.
                    testAttemptDetails.sectionDetailsHashMap[expectedSectionNumber]?.lastQuestionIndex = currQuesIndex
                    // Keyed by question id, so buildNavigationData, applyLangChanges and later
                    // lookups find the question here.
                    testAttemptDetails.questionsMap[id] = QuestionDetails().apply {
                        setMAMCQ(isMAMCQ)
                        setMCQ(isMCQ)
                        setNumerical(isNumerical)
                        setQuestionId(id)
                        setSectionNumber(expectedSectionNumber)
                        setQuestionValue(DateFormatter.format(DateUtils3.strip(questionValue)))
                        setNegMarks(negMarks)
                        setPosMarks(posMarks)
                        setQuestionNumber(questionNumber)
                        setQuestionData(options)
                        setBookmarked(isBookmarked)
                        setMarkedForReview(isMarkedForReview)
                        setElapsedTime(elapsedTime)
                        // Joins section and question number with no separator. For example,
                        // section 2 and question 13 give "213".
                        setFormattedCurrentQuestion("$expectedSectionNumber$questionNumber")
                        setQuestionLang(questionLang)
                        setComp(questionComp)
                        setQuestionIndex(currQuesIndex)
                        setAttempted(isAttempted)
                        setMarkedResponses(markedResponses)
                        setSubjectLang(hasSubjectLang)

                    }

                }
                // Only tests with selectable optional sections group sections that share an SSNo
                // into one sibling list. The first section with a given SSNo creates the list, and
                // later ones are appended to it.
                if(testAttemptDetails.chooseOptionalSecInTest) {
                    if(testAttemptDetails.ssNoSiblingHashMap.containsKey(section.SSNo)) {
                        testAttemptDetails.sectionDetailsHashMap[expectedSectionNumber]?.let { it1 ->
                            testAttemptDetails.ssNoSiblingHashMap[section.SSNo]?.add(
                                it1
                            )
                        }
                    } else {
                        testAttemptDetails.ssNoSiblingHashMap[section.SSNo] = ArrayList()
                        testAttemptDetails.sectionDetailsHashMap[expectedSectionNumber]?.let { it1 ->
                            testAttemptDetails.ssNoSiblingHashMap[section.SSNo]?.add(
                                it1
                            )
                        }
                    }
                }
                expectedSectionNumber++
            }
        }

        // For each chosen optional section in the server reply, finds the sibling list for its
        // sectionSerialNumber and marks the sibling whose sssNo equals subSectionSerialNumber as
        // chosen. This relies on the sibling lists built above, so nothing is marked unless
        // chooseOptionalSecInTest was set.
        optionalSec?.optionalSections?.forEach {
            val list = testAttemptDetails.ssNoSiblingHashMap[it.sectionSerialNumber]
            list?.forEach {genericSectionDetails ->
                if(genericSectionDetails.sssNo == it.subSectionSerialNumber) {
                    genericSectionDetails.isChosen = true
                }
            }
        }

        fillTestDetails(questions, testAttemptDetails)

        // Uses whatever remTime testAttemptDetails already holds, together with the section
        // durations just built.
        adjustRemTime(testAttemptDetails)
        questionsLoaded = true
        return localQuestionList
    }

    // When sections are timed separately, replaces remTime with the time left in the current section
    fun adjustRemTime(testAttemptDetails: TestAttemptDetails) {
        if(testAttemptDetails.timeShared)
            return
        var timeRemAfterSectionMax = testAttemptDetails.totalDuration - testAttemptDetails.remTime
        for(section in testAttemptDetails.sectionDetailsHashMap) {
            if(timeRemAfterSectionMax < section.value.duration) {
                testAttemptDetails.remTime = section.value.duration - timeRemAfterSectionMax
                break
            } else {
                timeRemAfterSectionMax -= section.value.duration
            }
        }
    }

    /**
     * Each exam-metadata list is copied only when present and cast to MutableList. isFree defaults
     * to false.
     */
    private fun fillTestDetails(testQuestions: TestQuestions, questionDetails: TestAttemptDetails) {
        if(testQuestions.data?.specificExams!=null) {
            questionDetails.specificExams = testQuestions.data?.specificExams as MutableList<SpecificExam>
        }
        // Kotlin's toString on a null value gives the text "null", so servesOn is never null here.
        questionDetails.servesOn = testQuestions.data?.servesOn.toString()
        if(testQuestions.data?.target!=null) {
            questionDetails.target = testQuestions.data?.target as MutableList<Target>
        }
        if(testQuestions.data?.targetGroup!=null) {
            questionDetails.targetGroup = testQuestions.data?.targetGroup as MutableList<TargetGroup>
        }
        if(testQuestions.data?.targetSuperGroup!=null) {
            questionDetails.targetSuperGroup = testQuestions.data?.targetSuperGroup as MutableList<TargetSuperGroup>
        }
        questionDetails.isFree = testQuestions.data?.isFree ?: false
    }

    fun getRemTime() = remTime

    fun isQuestionsLoaded() = questionsLoaded

    // The state counts as loaded once a state reply has set refreshCache
    fun isStateLoaded() = refreshCache != null

    /**
     * The index is 0-based, so section number n is at n - 1. An index out of range gives blank
     * instead of throwing.
     */
    fun getSectionName(sectionIndex: Int): String = sectionNames.getOrElse(sectionIndex) { blankString }

    /**
     * Turns a 0-based index into a 1-based label. For example, 0 gives "Section 1".
     */
    fun getSectionLabel(sectionIndex: Int): String = "Section ${sectionIndex + 1}"

    /**
     * Makes one questions request for another language and writes the result into questionDetails
     * through applyLangChanges. The caller gets nothing back.
     */
    suspend fun getSelectedLangData(
        testId: String,
        pagination: String, filter: String,
        sortLanguage: String,
        excludeLanguage: String,
        questionDetails: TestAttemptDetails
    ) {
        withContext(ioDispatcher) {
            val selectedLangTestQuestions = async {
                testApi.getTestQuestions(
                    testId, pagination, -1, 0, 0, getTestQuestionsJson(), excludeLanguage, filter, sortLanguage
                )
            }
            applyLangChanges(selectedLangTestQuestions.await() as TestQuestions, questionDetails)
        }
    }

    /**
     * Only questions already in questionsMap are updated, and ids it does not know are skipped, so
     * this needs a finished question load. Comprehension text is put in front followed by a
     * newline, without the range heading that buildQuestionList adds.
     */
    private fun applyLangChanges(
        selectedLangTestQuestions: TestQuestions,
        questionDetails: TestAttemptDetails
    ) {
        selectedLangTestQuestions.data?.langFilteredSections?.forEach {
            it.langFilteredQuestions?.forEach {

                var options: List<Option> = emptyList()

                var ques = ""
                var introText = ""
                if (it.ques?.comp != null && it.ques?.comp?.isNotBlank()!!)
                    introText = "${it.ques?.comp}\n"
                ques = introText.plus(it.ques?.value ?: blankString)
                val qid = it.id ?: ""

                it.ques?.options?.let { quesOptions ->
                    options = quesOptions
                }

                val lang = it.lang ?: ""

                questionDetails.questionsMap[qid]?.apply {
                    setQuestionLang(lang)
                    val formattedQues = DateFormatter.format(DateUtils3.strip(ques))
                    setQuestionValue(formattedQues)

                    // Question-data entries get the new formatted text. Non-numerical option
                    // entries also get the new options, each formatted the same way, and are
                    // flagged langChanged.
                    getQuestionData().forEach {
                        if (it is GenericQuestionData) {
                            it.value = formattedQues
                        }

                        if (it is GenericOptionNonNumericalData) {
                            options.forEach {
                                it.value?.let {parameterValue ->
                                    it.value = DateFormatter.format(DateUtils3.strip(parameterValue))
                                }
                            }
                            it.options = options as MutableList<Option>
                            it.langChanged = true
                            it.question = formattedQues
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches only the force-update flag and then builds the submit-summary rows from counts
     * already held in testAttemptDetails.
     */
    suspend fun getInstructionViewType(
        isFullSubmit : Boolean,
        isSingleSection : Boolean,
        isSectionalSubmit : Boolean,
        sectionNumber : Int,
        testAttemptDetails: TestAttemptDetails
    ): TestInstructionViewType {
        return withContext(ioDispatcher) {
            val forceUpdate = async { testApi.getTestInstructions(testAttemptDetails.testId, getForceUpdateJson()) }
            val forceUpdateInstructions = forceUpdate.await() as TestInstructionsResponse
            buildInstructionViewType(isFullSubmit, isSingleSection, isSectionalSubmit, sectionNumber, testAttemptDetails, forceUpdateInstructions)
        }
    }

    /**
     * The flags are checked in order: isFullSubmit first, then isSingleSection, then
     * isSectionalSubmit. If none is set, the row list is empty. Each branch adds four rows: time
     * left, attempted, unattempted and marked. Unattempted is totalQuestions minus the size of
     * attemptedList. For example, two sections of 10 questions with 4 and 7 attempted give 11
     * attempted and 9 unattempted.
     */
    fun buildInstructionViewType(
        isFullSubmit : Boolean,
        isSingleSection : Boolean,
        isSectionalSubmit : Boolean,
        sectionNumber : Int,
        testAttemptDetails: TestAttemptDetails,
        forceUpdate: TestInstructionsResponse
    ): TestInstructionViewType {
        val sectionDataList = ArrayList<Any>()
        if(isFullSubmit) {
            var attempted = 0
            var unattempted = 0
            var marked = 0
            testAttemptDetails.sectionDetailsHashMap.forEach {
                attempted +=it.value.attemptedList.size
                unattempted += it.value.totalQuestions - it.value.attemptedList.size
                marked+=it.value.markedForReviewList.size
            }
            // Only the full-submit branch fills in time left, as hh:mm:ss taken from
            // testAttemptDetails.remTime. The other branches leave it blank.
            sectionDataList.add(SubmitTestData(
                R.drawable.time, R.string.time_left,
                formatHms(testAttemptDetails.remTime), "1"
            ))
            sectionDataList.add(SubmitTestData(
                R.drawable.ic_circle_check, R.string.practice_attempted,
                "$attempted", "0"))
            sectionDataList.add(SubmitTestData(
                R.drawable.ic_circle_minus, R.string.unattempted,
                "$unattempted", "0"))
            sectionDataList.add(SubmitTestData(
                R.drawable.ic_submit_marked_for_review, R.string.marked,
            "$marked", "0"))
        } else if(isSingleSection) {
            var attempted = 0
            var unattempted = 0
            var marked = 0
            testAttemptDetails.sectionDetailsHashMap.forEach {
                if(it.key==sectionNumber) {
                    attempted +=it.value.attemptedList.size
                    unattempted += it.value.totalQuestions - it.value.attemptedList.size
                    marked+=it.value.markedForReviewList.size
                }
            }
            sectionDataList.add(SubmitTestData(
                R.drawable.time, R.string.time_left,
                "", "1"
            ))
            sectionDataList.add(SubmitTestData(
                R.drawable.ic_circle_check, R.string.practice_attempted,
                "$attempted", "0"))
            sectionDataList.add(SubmitTestData(
                R.drawable.ic_circle_minus, R.string.unattempted,
                "$unattempted", "0"))
            sectionDataList.add(SubmitTestData(
                R.drawable.ic_submit_marked_for_review, R.string.marked,
                "$marked", "0"))
        } else if(isSectionalSubmit) {
            var attempted = 0
            var unattempted = 0
            var marked = 0
            // When the test allows sectional submit, only the requested section is counted.
            // Otherwise the whole test is counted.
            if(testAttemptDetails.sectionalSubmit) {
                testAttemptDetails.sectionDetailsHashMap.forEach {
                    if(it.key==sectionNumber) {
                        attempted +=it.value.attemptedList.size
                        unattempted += it.value.totalQuestions - it.value.attemptedList.size
                        marked+=it.value.markedForReviewList.size
                    }
                }
            } else {
                testAttemptDetails.sectionDetailsHashMap.forEach {
                    attempted +=it.value.attemptedList.size
                    unattempted += it.value.totalQuestions - it.value.attemptedList.size
                    marked+=it.value.markedForReviewList.size
                }
            }
            sectionDataList.add(SubmitTestData(
                R.drawable.time, R.string.time_left,
                "", "1"
            ))
            sectionDataList.add(SubmitTestData(
                R.drawable.ic_circle_check, R.string.practice_attempted,
                "$attempted", "0"))
            sectionDataList.add(SubmitTestData(
                R.drawable.ic_circle_minus, R.string.unattempted,
                "$unattempted", "0"))
            sectionDataList.add(SubmitTestData(
                R.drawable.ic_submit_marked_for_review, R.string.marked,
                "$marked", "0"))
        }

        val testInstructionViewType = TestInstructionViewType(sectionDataList)

        // Stays false when the reply has no such flag.
        testInstructionViewType.forceAndroidUpdate =
            forceUpdate.data?.forceAndroidUpdate ?: false

        return testInstructionViewType
    }


    /**
     * Sends one state request and applies the reply to testAttemptDetails and to this repository's
     * fields.
     */
    suspend fun getTestStateData(
        testId: String,
        examId: String,
        studentId: String,
        token: String,
        testAttemptDetails: TestAttemptDetails,
        highlightEvent : Boolean
    ) {
        withContext(ioDispatcher) {
            val getTestState = async {
                testApi.getTestState(testId, false, token, examId, studentId, highlightEvent)
            }
            val testState = getTestState.await() as TestState
            applyTestState(testState, testAttemptDetails)
        }
    }


    /**
     * Each field is applied only when the reply has it, so missing values keep what earlier
     * replies or defaults set.
     */
    private fun applyTestState(testState: TestState, questionDetails: TestAttemptDetails) {
        if (refreshCache == null) {
            refreshCache = testState.data?.isRefresh
        }

        testState.data?.isRefresh?.let {
            questionDetails.isRefresh = it
        }

        testState.data?.isASM?.let {
            questionDetails.isAsm = it
        }

        testState.data?.isActive?.let {
            isActive = it
        }

        // The repository keeps the whole remT, while the copy in questionDetails is narrowed by
        // adjustRemTime for tests with separately timed sections.
        testState.data?.remT?.let {
            remTime = it.toInt()
            questionDetails.remTime = remTime
            adjustRemTime(questionDetails)
        }

        testState.data?.let {
            questionDetails.showPassPitch = it.showPassPitch
        }
        testState.data?.let {
            // When pypLimitReached is true, isFromPYP is also set. A false value does not clear
            // it.
            if (it.pypLimitReached != null) {
                questionDetails.pypLimitReached = it.pypLimitReached
                if (it.pypLimitReached) {
                    questionDetails.isFromPYP = true
                }
            }
        }
        testState.data?.currentQuestion?.let{
            questionDetails.currentQuestion=it
        }

        testState.data?.finalStuLang?.let {
            questionDetails.lastAttemptedTestLang = it
        }

        testState.data?.hasChosenSections?.let {
            questionDetails.hasChosenSections = it
        }

        testState.data?.studentActivityCount?.let {
            questionDetails.studentActivityCount = it
        }
    }


    fun isActiveTest() = isActive

    /**
     * True when AppPrefs reports either kind of pass.
     */
    fun hasAnyPass() : Boolean {
        return AppPrefs.hasActiveGlobalPass() || AppPrefs.hasValidTbPass()
    }

    /**
     * Posts the optional-section choice and casts the reply to PostResponseBody.
     */
    suspend fun postOptionalSectionResponse(
        testId: String,
        requestBody: OptionalSectionResponseBody,
        sectionNo: Int
    ): PostResponseBody {
        return withContext(ioDispatcher) {
            val getOptionalSection = async {
                testApi.postOptionalSectionResponse(
                    testId,
                    requestBody,
                    sectionNo
                )
            }
            getOptionalSection.await() as PostResponseBody
        }
    }

    suspend fun postQuestionResponse(testId: String, questionResponseBody: QuestionResponseBody, parentId:String, parentType:String, lessonId:String): PostQuestionSyncResponse {
        return withContext(ioDispatcher) {
            // Passes lessonId before parentId and parentType, which is a different order from this
            // method's own parameters.
            val postQuestionResponse = async { testApi.postQuestionResponse(testId, questionResponseBody, lessonId, parentId, parentType, 1) }
            postQuestionResponse.await() as PostQuestionSyncResponse
        }
    }

    suspend fun postQuizPreferredLanguage(lang: String): PostResponseBody {
        return withContext(ioDispatcher) {
            val quizPreferredLang = async { testApi.setPreferredQuizLang(lang) }
            quizPreferredLang.await() as PostResponseBody
        }
    }

    suspend fun postSelectedLangForTest(testId: String, lang: String): PostResponseBody {
        return withContext(ioDispatcher) {
            val selectedLang = async { testApi.updateTestLanguage(testId, lang) }
            selectedLang.await() as PostResponseBody
        }
    }

    /**
     * Hands the work to a new CourseModuleRepository on every call.
     */
    suspend fun postLessonStatus(lessonId: String, status: String, testId: String, parentId: String, parentType: String) =
        CourseModuleRepository().postLessonEntityModuleProgress(lessonId, status, testId, parentId, parentType)

    /**
     * Gathers every stored response for the test into one offlineSync body, posts it and then
     * deletes the rows it sent. A null or empty store returns without a request. parentId,
     * parentType, lessonId and currentQuestionId are overwritten on every row, so the last row's
     * values are the ones posted. If two rows share a quesId, the later one replaces the earlier
     * in the map.
     */
    suspend fun postUnSyncedQuestions(testId: String) {
        val testQuestionsList = testQuestionDao.getQuestionsByTest(testId) ?: return
        if (testQuestionsList.isEmpty()) return
        var questionResponseBody = QuestionResponseBody()
        val responses = HashMap<String, QuestionResponseDetails>()
        var timeSpent = ""
        var parentId : String = ""
        var parentType : String = ""
        var lessonId : String = ""
        var currentQuestionId : String = ""
        for (i in testQuestionsList.indices) {
            val testQuestionResponse = testQuestionsList[i]
            // This variable holds the row's testId. It is then passed as the test id of the post
            // and of each delete.
            timeSpent = testQuestionResponse.testId
            parentId = testQuestionResponse.parentId ?: ""
            parentType = testQuestionResponse.parentType ?: ""
            lessonId = testQuestionResponse.lessonId ?: ""
            currentQuestionId = testQuestionResponse.currentQuestionId
            val questionResponseDetails = QuestionResponseDetails()
            questionResponseDetails.bookmarked = testQuestionResponse.isBookmarked
            questionResponseDetails.lang = testQuestionResponse.lang
            if (testQuestionResponse.multiMarkedOptions != null && testQuestionResponse.multiMarkedOptions?.isNotEmpty()!!) {
                questionResponseDetails.multiMarkedOptions = testQuestionResponse.multiMarkedOptions!!.toTypedArray()
            }
            // A null or empty markedOption is sent as blank.
            if (testQuestionResponse.markedOption != null && testQuestionResponse.markedOption?.length!=0) {
                questionResponseDetails.markedOption = testQuestionResponse.markedOption!!
            } else {
                questionResponseDetails.markedOption = ""
            }
            questionResponseDetails.sectionNumber = testQuestionResponse.sectionNo
            try {
                questionResponseDetails.time = testQuestionResponse.time.toInt()
            } catch (e: Exception) {
                // time stays unset when the stored value is not a number
            }
            responses[testQuestionResponse.quesId] = questionResponseDetails
        }
        questionResponseBody.task = "offlineSync"
        questionResponseBody.currentQuestion = currentQuestionId
        // The list is known to be non-empty here, which calculateOfflineTime relies on.
        val offlineTime = calculateOfflineTime(testQuestionsList)
        questionResponseBody.offlineTimeSpent = offlineTime
        questionResponseBody.setResponses(responses)
        // If this call throws, the delete loop below is never reached and the rows stay stored for
        // a later try. The reply is not checked before the deletes.
        postQuestionResponse(timeSpent, questionResponseBody, parentId, parentType, lessonId)
        for (questionId in questionResponseBody.responses.keys) {
            deleteQuestions(timeSpent, questionId)
        }
    }

    /**
     * Needs a non-empty list, since it reads element 0 first. With several rows,
     * minOfflineTimestamp ends up as the largest timeStamp and maxOfflineTimestamp as the smallest
     * firstTimeStamp. Their difference is divided by 1000: for example, 1090000 minus 1000000
     * gives 90. A difference of zero or less falls back to the first row's time. A value that
     * fails to parse gives 0.
     */
    private fun calculateOfflineTime(testQuestionsList: List<TestQuestionResponse>): Int {
        var minOfflineTimestamp = testQuestionsList[0].timeStamp
        var maxOfflineTimestamp = testQuestionsList[0].firstTimeStamp
        if (testQuestionsList.size > 1) {
            for (i in 1 until testQuestionsList.size) {
                val testQuestionResponse = testQuestionsList.get(i)
                if (testQuestionResponse.timeStamp.compareTo(minOfflineTimestamp) > 0) {
                    minOfflineTimestamp = testQuestionResponse.timeStamp
                }
                if (testQuestionResponse.firstTimeStamp.compareTo(maxOfflineTimestamp) < 0) {
                    maxOfflineTimestamp = testQuestionResponse.firstTimeStamp
                }
            }
            return try {
                val diff = minOfflineTimestamp.toLong() - maxOfflineTimestamp.toLong()
                if (diff > 0) (diff / 1000).toInt() else testQuestionsList[0].time.toInt()
            } catch (e: Exception) {
                0
            }
        } else if (testQuestionsList.size == 1) {
            return try {
                val diff = testQuestionsList[0].timeStamp.toLong() - testQuestionsList[0].firstTimeStamp.toLong()
                if (diff > 0) (diff / 1000).toInt() else testQuestionsList[0].time.toInt()
            } catch (e: java.lang.Exception) {
                0
            }
        }
        return 0
    }

    private suspend fun deleteQuestions(testId: String, questionId: String) {
        testQuestionDao.deleteTestQuestions(testId, questionId)
    }

    /**
     * True until a state reply sets refreshCache. After that it returns the first isRefresh
     * received.
     */
    fun canRefresh(): Boolean {
        return refreshCache ?: true
    }

    /**
     * Checks stored questions for any test, not only the current one.
     */
    fun hasStoredQuestions(): Boolean {
        val questions = testQuestionDao.getAllTestQuestions()
        return !(questions == null || questions.isEmpty())
    }

    suspend fun getStoredQuestionIds(): MutableList<String> {
        return testQuestionDao.getQuestionIds().toMutableList()
    }

    /**
     * Turns seconds into zero-padded h:m:s. For example, 3725 gives "01:02:05". Hours are not
     * capped, so 90000 gives "25:00:00".
     */
    fun formatHms(seconds: Int): String {
        var h: Any? = seconds / 3600
        var m: Any? = seconds % 3600 / 60
        var s: Any? = seconds % 3600 % 60
        h = if ((h as Int) < 10) "0$h" else h
        m = if ((m as Int) < 10) "0$m" else m
        s = if ((s as Int) < 10) "0$s" else s
        val time = "$h:$m:$s"
        return time
    }

    /**
     * Turns seconds into zero-padded m:s without an hour part. For example, 125 gives "02:05" and
     * 3725 gives "62:05".
     */
    fun formatMs(seconds: Int): String {
        var m: Any? = seconds / 60
        var s: Any? = seconds % 60
        m = if ((m as Int) < 10) "0$m" else m
        s = if ((s as Int) < 10) "0$s" else s
        val time = "$m:$s"
        return time
    }

    private fun formatComprehension(compString : String) : String {
        return compString
    }

    /**
     * Builds six summary rows for one section: name, question count, answered, not answered,
     * marked for review, and answered and marked. The last one counts ids found in both
     * attemptedList and markedForReviewList. For example, 5 attempted and 3 marked, with 2 in
     * both, gives 2.
     */
    fun buildOptionalSectionSummary(genericSectionDetails: GenericSectionDetails, testAttemptDetails: TestAttemptDetails) : TestOptionalSectionSummaryData {
        val sectionNumber = genericSectionDetails.sectionNumber
        val summary = ArrayList<Any>()
        val answered = genericSectionDetails.attemptedList?.size ?: 0
        val notAnswered = genericSectionDetails.totalQuestions - (genericSectionDetails.attemptedList?.size ?: 0)
        val markedForReview = genericSectionDetails.markedForReviewList?.size ?: 0
        var answeredAndMarkedForReview = 0
        genericSectionDetails.attemptedList?.forEach {
            if (genericSectionDetails.markedForReviewList.contains(it))
                answeredAndMarkedForReview++
        }
        val numberOfQuestions = genericSectionDetails.totalQuestions

        summary.apply {
            add(
                SectionSummaryData(
                    R.string.optional_section_name,
                    genericSectionDetails.name
                )
            )
            add(
                SectionSummaryData(
                    R.string.number_of_questions,
                    "${genericSectionDetails.totalQuestions}"
                )
            )
            add(SectionSummaryData(R.string.answered, "$answered"))
            add(SectionSummaryData(R.string.not_answered, "$notAnswered"))
            add(SectionSummaryData(R.string.test_marked_for_review, "$markedForReview"))
            add(
                SectionSummaryData(
                    R.string.answered_and_marked_for_review,
                    "$answeredAndMarkedForReview"
                )
            )
        }

        return TestOptionalSectionSummaryData(summary)
    }

    /**
     * Read by buildNavigationData on its next call.
     */
    fun updateEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Sorts all questions by their global questionIndex and groups consecutive questions of the
     * same section into one section model, in a list version and a grid version. A new pair of
     * models starts whenever the section number changes, and the previous pair is pushed first.
     * The not-visited count is totalQuestions minus the sizes of attemptedList and
     * unattemptedList.
     */
    fun buildNavigationData(testAttemptDetails: TestAttemptDetails, sectionNumber : Int, currentQuestionId : String) : List<Any> {
        val gridView = ArrayList<Any>()
        val listView = ArrayList<Any>()
        var sectionData = TestAttemptNavigationSectionData()
        var sectionDataGrid = TestAttemptNavigationSectionData()
        val questionsList = ArrayList<QuestionDetails>()
        testAttemptDetails.questionsMap.forEach {
            questionsList.add(it.value)
        }
        if (questionsList.size > 1) {
            questionsList.sortWith(compareBy { it.questionIndex })
        }
        // Section numbers start at 1, so the first question always opens a section. The
        // currSection != 0 check keeps the two empty starting models from being pushed.
        var currSection = 0
        var pseudoIndex = 0

        for(questionDetails in questionsList) {

            if(currSection != questionDetails.sectionNumber) {
                // pseudoIndex restarts at 0 in each section unless the test has shared time
                // without sectional submit, in which case it runs on across sections. For example,
                // with sections of 3 and 2 questions it gives 0,1,2,0,1 when it restarts and 0 to
                // 4 when it runs on.
                if(!testAttemptDetails.timeShared || testAttemptDetails.sectionalSubmit) {
                    pseudoIndex = 0
                }

                val genericSectionDetails = testAttemptDetails.sectionDetailsHashMap[questionDetails.sectionNumber]
                // If a section number has no entry in sectionDetailsHashMap, no model is opened.
                // That first question still moves pseudoIndex and currSection forward but is not
                // added to any model.
                genericSectionDetails?.let {
                    if(currSection!=0) {
                        listView.add(sectionData)
                        gridView.add(sectionDataGrid)
                    }
                    // The four mode flags passed here cover the four combinations of timeShared
                    // and sectionalSubmit, so exactly one is true. The list and grid models differ
                    // only in the item type and in the false or true argument after those flags.
                    sectionData = TestAttemptNavigationSectionData(
                        genericSectionDetails.name,
                        genericSectionDetails.markedForReviewList.size,
                        genericSectionDetails.attemptedList.size,
                        genericSectionDetails.unattemptedList.size,
                        genericSectionDetails.totalQuestions-genericSectionDetails.attemptedList.size-genericSectionDetails.unattemptedList.size,
                        mutableListOf<Any>(TestAttemptListViewItem(questionDetails.sectionNumber,
                            questionDetails.questionId, questionDetails.isMarkedForReview, questionDetails.markedResponses, questionDetails.questionValue,
                            if(questionDetails.isMAMCQ) "Multiple Correct Type" else if(questionDetails.isNumerical) "Numerical Type"
                            else if(questionDetails.isComp) "Comprehension Type" else blankString,
                            questionDetails.questionNumber, pseudoIndex,
                            questionDetails.markedResponses.size>0, questionDetails.isAttempted, currentQuestionId==questionDetails.questionId)),
                        genericSectionDetails.sectionNumber, sectionNumber, testAttemptDetails.timeShared && !testAttemptDetails.sectionalSubmit,
                        testAttemptDetails.timeShared && testAttemptDetails.sectionalSubmit, !testAttemptDetails.timeShared && testAttemptDetails.sectionalSubmit,
                        !testAttemptDetails.timeShared && !testAttemptDetails.sectionalSubmit, false, genericSectionDetails.hasOptionalQuestions, genericSectionDetails.maxAttemptableCount)

                    sectionDataGrid = TestAttemptNavigationSectionData(
                        genericSectionDetails.name,
                        genericSectionDetails.markedForReviewList.size,
                        genericSectionDetails.attemptedList.size,
                        genericSectionDetails.unattemptedList.size,
                        genericSectionDetails.totalQuestions-genericSectionDetails.attemptedList.size-genericSectionDetails.unattemptedList.size,
                        mutableListOf<Any>(TestAttemptGridViewItem(questionDetails.questionId, "${questionDetails.questionNumber}", questionDetails.markedResponses.size>0,
                            questionDetails.isMarkedForReview, pseudoIndex, questionDetails.isAttempted, currentQuestionId==questionDetails.questionId)),
                        genericSectionDetails.sectionNumber, sectionNumber, testAttemptDetails.timeShared && !testAttemptDetails.sectionalSubmit,
                        testAttemptDetails.timeShared && testAttemptDetails.sectionalSubmit, !testAttemptDetails.timeShared && testAttemptDetails.sectionalSubmit,
                        !testAttemptDetails.timeShared && !testAttemptDetails.sectionalSubmit, true,
                        genericSectionDetails.hasOptionalQuestions, genericSectionDetails.maxAttemptableCount)
                }
                pseudoIndex++
                currSection = questionDetails.sectionNumber
            } else {
                sectionData.data.add(TestAttemptListViewItem(questionDetails.sectionNumber,
                    questionDetails.questionId, questionDetails.isMarkedForReview, questionDetails.markedResponses, questionDetails.questionValue,
                    if(questionDetails.isMAMCQ) "Multiple Correct Type" else if(questionDetails.isNumerical) "Numerical Type"
                    else if(questionDetails.isComp) "Comprehension Type" else "", questionDetails.questionNumber, pseudoIndex,
                    questionDetails.markedResponses.size>0, questionDetails.isAttempted, currentQuestionId==questionDetails.questionId))
                sectionDataGrid.data.add(TestAttemptGridViewItem(questionDetails.questionId, "${questionDetails.questionNumber}",
                    questionDetails.markedResponses.size>0, questionDetails.isMarkedForReview, pseudoIndex, questionDetails.isAttempted, currentQuestionId==questionDetails.questionId))
                pseudoIndex++
            }
        }

        // Pushes the last open section. With no questions at all, the two empty starting models
        // are pushed instead.
        listView.add(sectionData)
        gridView.add(sectionDataGrid)
        val testAttemptNavigationData  = TestAttemptNavigationData()
        testAttemptNavigationData.setGridView(gridView)
        testAttemptNavigationData.setListView(listView)
        testAttemptNavigationData.setEnabled(enabled)
        // Shows instructions only when the question load stored at least one instruction value.
        testAttemptNavigationData.hasTestInstructions = testAttemptDetails.testInstructions.isNotEmpty()
        // Wraps the navigation model in a one-element list.
        return mutableListOf<Any>(testAttemptNavigationData)
    }

}
