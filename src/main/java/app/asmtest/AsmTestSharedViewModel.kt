/*
 * Holds the shared state of a running ASM test and turns screen events into repository calls.
 * Fragments observe its LiveData fields. Each loader method launches in viewModelScope, posts
 * RequestResult.Loading (the fixed-page loader does so only for page 0), calls ASMTestRepo, then
 * posts Success or Error. Answer and option events from QuizActionListener become single-question
 * "sync" bodies whose time is the repository's time left minus currentTime, floored at 0. After
 * such a post, the section's cached question lists are recalculated. Every reply from
 * repository.postQuestionResponse with remT at or below 0 sets isTimeUp and timeUpLiveData.
 */
package app.asmtest

import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import asm.test.submit.AsmTestSubmitDialog
import timer.TimerViewModel

import com.dornerio.tbapp.base.AppConfig
import com.dornerio.tbapp.base.LanguageHelper
import com.dornerio.tbapp.models.tests.asm.ASMInstruction
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.QuestionResponseDetails
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMViewPagerFragmentDetails
import com.dornerio.tbapp.models.tests.asm.customClasses.FixedPageCompDetails
import com.dornerio.tbapp.models.tests.asm.customClasses.FixedPageCompQuestionDetails
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionDetails
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ASMTestRepo

import kotlinx.coroutines.launch

/**
 * Acts as the QuizActionListener for the quiz views, so their callbacks land here and reach
 * observers through the LiveData fields below.
 */
class AsmTestSharedViewModel : ViewModel(), QuizActionListener {
    private var testId = "" // test id
    internal var selectedLanguage = ""

    private var instructionsEnabled = true // is instructions enabled for this section
    /**
     * Keyed by section number. mergeInstructionList appends each fetched page to the section's
     * list. postQuestionResponse replaces the list with the repository's recalculated one after a
     * sync post.
     */
    internal val instructionMap = hashMapOf<Int, List<Any>>() // single page comp
    /**
     * Carries the result of getASMTestDalvaBexQuestionsData. On success it holds the whole
     * instructionMap, not just the newly fetched page.
     */
    internal val dalvaBexQuestions =
        MutableLiveData<RequestResult<Any>>() // single page comp questions result
    private var viewPagerFragmentDetailsLiveData =
        MutableLiveData<RequestResult<Any>>()

    /**
     * Keyed by section number. Each fetched page adds one entry to both questionsList and
     * compList, so entry i of each list comes from the i-th fetch for that section.
     */
    private var fixedPageCompQuestions =
        hashMapOf<Int, FixedPageCompQuestionDetails>() // hash map of fixed page comp details
    private var fixedPageCompResult = MutableLiveData<RequestResult<Any>>()

    private var currentQuestionIdLiveData = MutableLiveData<String>() // question id

    /**
     * Only onAction sets this, and always to true.
     */
    private var exitLiveData = MutableLiveData<Boolean>() // exit press
    /**
     * Set to true when a sync post from postQuestionResponse, or the summary recalculation after
     * it, throws.
     */
    internal var postErrorLiveData = MutableLiveData<Boolean>() // post API error
    /**
     * Driven by postSectionalOrTestSubmit: Loading, then Success with the raw server reply, or
     * Error.
     */
    internal var submitResultLiveData = MutableLiveData<RequestResult<Any>>() // submit and time up
    internal var navigationDataLiveData =
        MutableLiveData<RequestResult<Any>>()
    internal var submitDialogDataLiveData =
        MutableLiveData<RequestResult<Any>>()
    private var sectionsSummaryLiveData =
        MutableLiveData<RequestResult<Any>>()
    internal var selectedLangInstructionsLiveData = MutableLiveData<RequestResult<Any>>()
    /**
     * Only triggerAutoSubmit writes this, and always true.
     */
    private val autoSubmitLiveData = MutableLiveData<Boolean>() // auto submit = true

    private var sectionNavigator: AsmTestSubmitDialog? = null
    private var timerViewModel: TimerViewModel? = null

    private var currentSectionIndex = 0 // section index to display
    /**
     * Set from outside through setCurrentTime. Every response's time is repository.getTimeLeft()
     * minus this value, floored at 0.
     */
    private var currentTime = 0L

    /**
     * Set to true, never reset here, when a server reply reports remT <= 0.
     * getASMTestSectionsSummaryData passes it to the repository.
     */
    internal var isTimeUp = false
    private var isAutoSubmitted = false
    var isTestPaused = false // a paused test is submitted whole from the submit dialog

    /**
     * Only assigned inside getCountDownTimerViewModel. setCountDownTimerReady(true) must not come
     * before the first such call, or the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var countDownTimerViewModel: CountDownViewModel
    private var countDownTimerReady: Boolean = false

    /**
     * One repository per ViewModel. It keeps the section details, stored responses, test state and
     * the running time-left mark that the response methods read and move.
     */
    private var repository: ASMTestRepo = ASMTestRepo()

    internal var pageIndexLiveData = MutableLiveData<Int>()
    private var firstLoad = true

    /**
     * Raised together with setTimeUp(true) in each post path, so observers and isTimeUp() agree.
     */
    private var timeUpLiveData = MutableLiveData<Boolean>()
    private var refreshLiveData = MutableLiveData<Boolean>()
    internal var toastLiveData = MutableLiveData<Boolean>()

    /**
     * This class only reads and edits entries. getSectionPageIndex indexes it by pager position,
     * so it must hold one entry per page, instruction pages included, or that lookup throws
     * IndexOutOfBoundsException.
     */
    internal var viewPagerFragments = mutableListOf<ASMViewPagerFragmentDetails>()

    fun getRepository() = repository

    fun getFirstLoad() = firstLoad
    fun setFirstLoad(boolean: Boolean) {
        firstLoad = boolean
    }

    fun isAutoSubmitted(): Boolean {
        return isAutoSubmitted
    }

    fun setAutoSubmitted(autoSubmitted: Boolean) {
        isAutoSubmitted = autoSubmitted
    }

    fun getSubmitResultLiveData(): MutableLiveData<RequestResult<Any>> {
        return submitResultLiveData
    }

    fun isInstructionsEnabled(): Boolean {
        return instructionsEnabled
    }

    fun setInstructionsEnabled(instructionsEnabled: Boolean) {
        this.instructionsEnabled = instructionsEnabled
    }

    fun getTestId(): String {
        return testId
    }

    fun setTestId(testId: String) {
        this.testId = testId
    }

    fun getSelectedLanguage(): String {
        // falls back to the app language when none was picked for the test
        return if (selectedLanguage.isEmpty()) AppConfig.getLanguagePreference().getLanguage() else selectedLanguage
    }

    fun setSelectedLanguage(selectedLanguage: String) {
        this.selectedLanguage = selectedLanguage
    }

    fun getSectionNavigator(): AsmTestSubmitDialog? {
        return sectionNavigator
    }

    fun setSectionNavigator(navigator: AsmTestSubmitDialog?) {
        sectionNavigator = navigator
    }

    fun getTimerViewModel(): TimerViewModel? {
        return timerViewModel
    }

    fun setTimerViewModel(viewModel: TimerViewModel?) {
        timerViewModel = viewModel
    }

    fun getCurrentSectionIndex(): Int {
        return currentSectionIndex
    }

    fun setCurrentSectionIndex(index: Int) {
        currentSectionIndex = index
    }

    fun getCurrentTime(): Long {
        return currentTime
    }

    fun setCurrentTime(time: Long) {
        currentTime = time
    }

    fun isTimeUp(): Boolean = isTimeUp
    fun setTimeUp(boolean: Boolean) {
        isTimeUp = boolean
    }

    fun setCountDownTimerReady(value: Boolean) {
        countDownTimerReady = value
    }

    /**
     * While countDownTimerReady is false, every call asks ViewModelProvider for the
     * activity-scoped CountDownViewModel and caches it. Once the flag is true, the cached instance
     * is returned and the activity argument is ignored.
     */
    fun getCountDownTimerViewModel(activity: FragmentActivity): CountDownViewModel {

        val sharedViewModel: CountDownViewModel

        if (!countDownTimerReady) {
            countDownTimerViewModel = ViewModelProvider(activity).get(CountDownViewModel::class.java)
            sharedViewModel = countDownTimerViewModel
        } else {
            sharedViewModel = countDownTimerViewModel
        }

        return sharedViewModel
    }

    fun getViewPagerFragments(): List<ASMViewPagerFragmentDetails> = viewPagerFragments
    fun getDalvaBexQuestions(): MutableLiveData<RequestResult<Any>> = dalvaBexQuestions
    fun getFixedPageCompQuestionDetails(): HashMap<Int, FixedPageCompQuestionDetails> =
        fixedPageCompQuestions

    /**
     * Returns the repository's own map. getSectionPageIndex and getSectionDetails read the same
     * map.
     */
    fun getSectionDetailsMap(): HashMap<Int, SectionDetails> = repository.getSectionDetails()
    fun getInstructionMap(): HashMap<Int, List<Any>> = instructionMap

    fun getExitLiveData(): MutableLiveData<Boolean> = exitLiveData
    fun getPostErrorLiveData(): MutableLiveData<Boolean> = postErrorLiveData
    fun getSubmitDialogDataLiveData(): MutableLiveData<RequestResult<Any>> =
        submitDialogDataLiveData

    fun getSectionsSummaryLiveData(): MutableLiveData<RequestResult<Any>> = sectionsSummaryLiveData

    fun getSelectedLangInstructionsLiveData(): MutableLiveData<RequestResult<Any>> =
        selectedLangInstructionsLiveData

    fun getAutoSubmitLiveData(): MutableLiveData<Boolean> = autoSubmitLiveData
    fun getPageIndexLiveData(): MutableLiveData<Int> = pageIndexLiveData
    fun getRefreshLiveData(): MutableLiveData<Boolean> = refreshLiveData
    fun getToastLiveData(): MutableLiveData<Boolean> = toastLiveData
    fun getTimeUpLiveData(): MutableLiveData<Boolean> = timeUpLiveData
    fun getCurrentQuestionIdLiveData(): MutableLiveData<String> = currentQuestionIdLiveData
    fun getViewPagerFragmentDetailsLiveData(): MutableLiveData<RequestResult<Any>> =
        viewPagerFragmentDetailsLiveData

    fun getFixedPageCompResult(): MutableLiveData<RequestResult<Any>> = fixedPageCompResult
    fun getNavigationDataLiveData(): MutableLiveData<RequestResult<Any>> = navigationDataLiveData

    fun getQuestionIdList(): ArrayList<String> = repository.getQuestionIdList()

    fun getTestState(): TestState? = repository.getTestState()
    fun getTestTitle(): String = repository.getTestTitle()
    fun isLiveTest(): Boolean = repository.isLive()


    /**
     * Exit requests from the quiz surface only as exitLiveData becoming true; the ViewModel does
     * nothing else here.
     */
    override fun onAction() {
        exitLiveData.value = true
    }

    override fun onQuestionSelected(questionId: String) {
        currentQuestionIdLiveData.value = questionId
    }


    /**
     * Builds a one-question "sync" body and posts it with requestFlag 1. The time is timeLeft
     * minus currentTime, floored at 0: timeLeft 300 and currentTime 280 give 20, currentTime 310
     * gives 0. Unlike buildQuestionResponseBody, this does not lower the repository's time-left
     * mark, so repeated calls measure from the same mark.
     */
    override fun onOptionSelected(formattedCurrentQuestion: String, questionId: String, isBookmarked: Boolean, markedOption: String, currentSection: Int) {
        val questionResponseDetails = QuestionResponseDetails()
        questionResponseDetails.bookmarked = isBookmarked
        questionResponseDetails.markedOption = markedOption
        questionResponseDetails.lang = LanguageHelper.getLanguageCode(getSelectedLanguage())
        questionResponseDetails.time = if (repository.getTimeLeft() - currentTime.toInt() >= 0) (repository.getTimeLeft() - currentTime.toInt()) else 0
        Log.e("currentTime", currentTime.toString())
        Log.e("remTime", "" + repository.getTimeLeft())
        questionResponseDetails.sectionNumber = currentSection
        // Declared as a read-only Map but built as a HashMap, so the cast on the next line
        // succeeds and lets the single entry be inserted.
        val responseMap: Map<String, QuestionResponseDetails> = HashMap()
        (responseMap as HashMap<String, QuestionResponseDetails>)[questionId] = questionResponseDetails


        val questionResponseBody = QuestionResponseBody()
        questionResponseBody.currentQuestion = formattedCurrentQuestion
        questionResponseBody.responses = responseMap
        questionResponseBody.task = "sync"
        postQuestionResponse(questionResponseBody,questionId, currentSection, 1)

    }


    /**
     * Runs the post in viewModelScope, so callers return before the server replies. The time-up
     * check comes before the cache refresh, and any exception from either step raises
     * postErrorLiveData instead of reaching the caller.
     */
    private fun postQuestionResponse(question: QuestionResponseBody, questionId: String, section: Int, requestFlag: Int) {
        viewModelScope.launch {
            try {
                val postQuestionResponse = repository.postQuestionResponse(getTestId(), question)
                // A missing remT skips the check. Only a value that converts to 0 or less marks
                // the test as timed out.
                if (postQuestionResponse?.data?.remT != null && postQuestionResponse?.data?.remT!!.toInt() <=0){
                    setTimeUp(true)
                    timeUpLiveData.value = true
                }

                // A section cached through the single-page loader gets its whole list swapped for
                // the recalculated one.
                if (instructionMap.containsKey(section)) {
                    instructionMap.get(section)?.let {
                        instructionMap.put(section, repository.recalculateSectionsSummary(it, question, questionId, section))
                    }
                } else {
                    // Otherwise the fixed-page cache is used: every fetched page of the section is
                    // recalculated in place. A section found in neither cache is left untouched.
                    val questionsList = fixedPageCompQuestions.get(section)?.questionsList
                    if (questionsList != null) {
                        for((index, questionList) in questionsList.withIndex()) {
                            questionsList.set(index, repository.recalculateSectionsSummary(questionList, question, questionId, section))
                        }
                    }
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
                postErrorLiveData.value = true
            }
        }
    }

    /**
     * Builds the body for a section-level post. "sync" points currentQuestion at the first
     * question of this section and any other type at the next one. sectionIndex 2 gives "s~2~q~1"
     * for sync and "s~3~q~1" otherwise. An empty QuestionResponseBody is returned when the section
     * or its questionId is missing.
     */
    fun buildQuestionResponseBody(sectionIndex: Int, type: String): QuestionResponseBody {
        val currentQuestion = if (type == "sync") "s~" + sectionIndex + "~q~1" else "s~" + (sectionIndex + 1) + "~q~1"
        val section = repository.getSectionDetails()?.get(sectionIndex)
        val qid = section?.questionId ?: return QuestionResponseBody()
        // Earlier responses stored in the repository, keyed by question id; a previous entry for
        // this section's question is merged rather than replaced.
        val prevMap = repository.getTestResponses()?.data
        var time = 0;
        // With a previous response, its bookmark and option are kept and the new spent time is
        // added to its stored time.
        if(prevMap!=null && prevMap.containsKey(qid)){
            val prev = prevMap.get(qid)
            if(prev!=null) {
                time = prev.time?.toInt() ?: 0 ;
                val questionResponseDetails = QuestionResponseDetails()
                prev.isBookmarked?.let { questionResponseDetails.bookmarked = it }
                prev.markedOption?.let { questionResponseDetails.markedOption = it }
                questionResponseDetails.lang = LanguageHelper.getLanguageCode(getSelectedLanguage())
                // Example: stored time 20, timeLeft 600 and currentTime 540 give 20 + 60 = 80 as
                // the reported time.
                questionResponseDetails.time = (time + (if (repository.getTimeLeft() - currentTime.toInt() >= 0) (repository.getTimeLeft() - currentTime.toInt()) else 0))
                // Moves the time-left mark down by the newly spent time, so the next response only
                // counts time spent after this one. With the example above, timeLeft goes from 600
                // to 540.
                repository.setTimeLeft((repository.getTimeLeft() - (questionResponseDetails.time - time)))
                Log.e("currentTime", currentTime.toString())
                Log.e("remTime", "" + repository.getTimeLeft())
                questionResponseDetails.sectionNumber = sectionIndex
                val responseMap: Map<String, QuestionResponseDetails> = HashMap()
                (responseMap as HashMap<String, QuestionResponseDetails>)[qid] = questionResponseDetails
                val questionResponseBody = QuestionResponseBody()
                questionResponseBody.currentQuestion = currentQuestion
                questionResponseBody.responses = responseMap
                questionResponseBody.task = type
                return questionResponseBody
            }
            // The key exists but maps to null, so an empty body is returned and the time-left mark
            // is not moved.
            return QuestionResponseBody()
        }

        // No previous response: only time and section number are set, so language, option and
        // bookmark keep the defaults of QuestionResponseDetails.
        val questionResponseDetails = QuestionResponseDetails()

        questionResponseDetails.time = (if (repository.getTimeLeft() - currentTime.toInt() >= 0) (repository.getTimeLeft() - currentTime.toInt()) else 0)
        // The whole new time is taken off the mark. timeLeft 600 and currentTime 540 give time 60
        // and leave timeLeft at 540.
        repository.setTimeLeft((repository.getTimeLeft() - questionResponseDetails.time))
        Log.e("currentTime", currentTime.toString())
        Log.e("remTime", "" + repository.getTimeLeft())
        questionResponseDetails.sectionNumber = sectionIndex

        val responseMap: Map<String, QuestionResponseDetails> = HashMap()
        (responseMap as HashMap<String, QuestionResponseDetails>)[qid] = questionResponseDetails
        val questionResponseBody = QuestionResponseBody()
        questionResponseBody.currentQuestion = currentQuestion
        questionResponseBody.responses = responseMap
        questionResponseBody.task = type

        return questionResponseBody
    }

    fun isSectionalSubmit(): Boolean {
        return repository.isSectionalSubmit()
    }

    fun getSectionDetails(sectionIndex: Int): SectionDetails? = repository.getSectionDetails()?.get(sectionIndex)

    /*
    *   Finds the pager position of the section named in curQuestion ("s~<section>~q~<n>"),
    *   skipping an extra page for every section that shows instructions, and stores the
    *   remaining time as that page's section time.
    *   Output:
    *   The pager position, or 0 if the section is not found
    * */
    fun getSectionPageIndex(curQuestion: String): Int {
        if (curQuestion.isEmpty()) {
            return 0
        }
        val parts = curQuestion.split("~")
        if (parts.size < 2) {
            return 0
        }
        // A non-numeric section part makes toInt throw NumberFormatException. Nothing here catches
        // it, so the caller receives it.
        val sectionNumber = parts[1].toInt()
        var index = -1
        // Positions follow the map's iteration order. Example with keys 1 (with instructions), 2
        // and 3, and "s~2~q~4": key 1 takes index 0 and, for its instruction page, index 1; key 2
        // lands on index 2 and returns 2. For a section with instructions, the returned index is
        // its instruction page and the time goes to the page after it.
        for ((key, value) in repository.getSectionDetails()) {
            index++
            if (key == sectionNumber) {
                if (value.instructions.isNotEmpty()) {
                    viewPagerFragments[index + 1].sectionTime = repository.getTimeLeft()
                } else {
                    viewPagerFragments[index].sectionTime = repository.getTimeLeft()
                }
                return index
            }
            if (value.instructions.isNotEmpty()) {
                index++
            }
        }
        // The same 0 as a match on the first page, so callers cannot tell "not found" apart from
        // the first position.
        return 0
    }

    /**
     * Posts a body carrying only task "resume" and checks the reply for time up. Failures are only
     * printed: no LiveData reports them.
     */
    fun resumeTest() {
        viewModelScope.launch {
            try {
                val QuestionResponseBody = QuestionResponseBody()
                QuestionResponseBody.task = "resume"
                val postQuestionResponse = repository.postQuestionResponse(getTestId(), QuestionResponseBody)
                val remT = postQuestionResponse.data?.remT
                if (remT != null && remT.toInt() <= 0) {
                    setTimeUp(true)
                    timeUpLiveData.value = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /*
    *   Reads the time shared flag of the test
    *   Output:
    *   True if remaining time is shared among sections, false otherwise
    * */
    fun isTestTimeShared(): Boolean {
        return repository.isSectionTimeShared()
    }


    fun triggerAutoSubmit() {
        autoSubmitLiveData.value = true
    }

    /**
     * Posts Loading, has the repository build the pager data, then posts Success(Unit) as a
     * completion signal only. Observers read the results elsewhere, such as from
     * viewPagerFragments.
     */
    fun getASMViewPagerFragmentDetails(sectionNumber: Int, pageIndex: Int, limit: Int) {


        viewModelScope.launch {
            try {
                viewPagerFragmentDetailsLiveData.value = RequestResult.Loading("")
                repository
                    .buildViewPagerData(testId, getSelectedLanguage(), sectionNumber, pageIndex, limit, false);

                viewPagerFragmentDetailsLiveData.value = RequestResult.Success(Unit)

            } catch (e: Exception) {
                e.printStackTrace()
                viewPagerFragmentDetailsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Loading is only posted for page 0, so later pages update without a loading state. Success
     * carries the whole fixedPageCompQuestions map, including earlier pages.
     */
    fun getASMTestFixedPageCompQuestionsData(sectionNumber: Int, pageIndex: Int, limit: Int) {
        viewModelScope.launch {
            try {
                if (pageIndex == 0) {
                    fixedPageCompResult.value = RequestResult.Loading("")
                }
                val instructions = repository.getTestQuestions(testId, getSelectedLanguage(), sectionNumber, pageIndex, limit, true)
                mergeFixedPageCompDetails(sectionNumber, instructions)

                fixedPageCompResult.value = RequestResult.Success(fixedPageCompQuestions)
            } catch (e: Exception) {
                e.printStackTrace()
                fixedPageCompResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Loading, then the repository's navigation items as the Success value, or Error if building
     * them throws.
     */
    fun getASMTestNavigationData(sectionNumber: Int) {
        viewModelScope.launch {
            try {
                navigationDataLiveData.value = RequestResult.Loading("")
                val instructions = repository.buildNavItems(sectionNumber)
                navigationDataLiveData.value=RequestResult.Success(instructions)
            } catch (e: Exception) {
                e.printStackTrace()
                navigationDataLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Passes the current isTimeUp flag to the repository, so the summary is built against whether
     * time has run out.
     */
    fun getASMTestSectionsSummaryData(sectionNumber: Int) {
        viewModelScope.launch {
            try {
                sectionsSummaryLiveData.value = RequestResult.Loading("")
                val instructions =
                    repository.buildSectionsSummary(sectionNumber, isTimeUp())
                sectionsSummaryLiveData.value=RequestResult.Success(instructions)
            } catch (e: Exception) {
                e.printStackTrace()
                sectionsSummaryLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Unlike the fixed-page loader, this posts Loading on every call. The new page is appended to
     * instructionMap before Success is posted with the whole map.
     */
    fun getASMTestDalvaBexQuestionsData(sectionNo: Int, fromQuestion: Int, questionCount: Int) {
        viewModelScope.launch {
            try {
                dalvaBexQuestions.value = RequestResult.Loading("")
                val instructions = repository.getTestQuestions(testId, getSelectedLanguage(), sectionNo, fromQuestion, questionCount, false)
                mergeInstructionList(sectionNo, instructions)
                dalvaBexQuestions.value = RequestResult.Success(instructionMap)
            } catch (e: Exception) {
                e.printStackTrace()
                dalvaBexQuestions.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Loading, then the repository's submit summary as the Success value, or Error.
     */
    fun getASMTestSubmitDialogData(sectionNumber: Int) {
        viewModelScope.launch {
            try {
                submitDialogDataLiveData.value = RequestResult.Loading("")
                val instructions = repository.buildSubmitSummary(sectionNumber)
                submitDialogDataLiveData.value  = RequestResult.Success(instructions)
            } catch (e: Exception) {
                e.printStackTrace()
                submitDialogDataLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Fetches the instructions in the given language and writes each one's text into every
     * instruction page of the same section. A null text keeps the page's current instruction.
     * Success carries an empty string, so observers read the updated viewPagerFragments.
     * selectedLanguage itself is not changed here.
     */
    fun getSelectedLangInstructions(selectedLang: String) {
        viewModelScope.launch {
            try {
                selectedLangInstructionsLiveData.value = RequestResult.Loading("")
                // If the repository's result cannot be cast to a mutable list of ASMInstruction,
                // the exception is caught below and posted as Error.
                val instructions = repository.fetchSelectedLangInstructions(getTestId(), selectedLang) as MutableList<ASMInstruction>

                for(ins in instructions) {
                    for(fragment in viewPagerFragments) {
                        if(fragment.isInstructionFragment &&
                            fragment.sectionNumber == ins.sectionNumber) {
                            ins.text?.let {
                                fragment.instruction = it
                            }
                        }
                    }
                }

                selectedLangInstructionsLiveData.value = RequestResult.Success("")
            } catch (e: Exception) {
                e.printStackTrace()

                selectedLangInstructionsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The first page stored for a section is the repository's list itself, and later pages are
     * added to that same list in place. If that list does not support adding, addAll throws and
     * the calling loader posts Error.
     */
    private fun mergeInstructionList(sectionNumber: Int, instructions: List<Any>) {
        if (instructionMap.containsKey(sectionNumber)) {
            val instructionsList = instructionMap.get(sectionNumber) as MutableList<Any>

            instructionsList.addAll(instructions)
            instructionMap.put(sectionNumber, instructionsList)
        } else {
            instructionMap.put(sectionNumber, instructions)
        }
    }

    /**
     * Only the first element of details is used, and it must be a FixedPageCompDetails. An empty
     * list or another type throws, and the calling loader posts Error.
     */
    private fun mergeFixedPageCompDetails(sectionNumber: Int, details: List<Any>) {

        val fixedPageCompDetails = details.get(0) as FixedPageCompDetails
        if (fixedPageCompQuestions.containsKey(sectionNumber)) {
            // If the section's stored lists are null, the safe calls skip both appends and the
            // page is dropped.
            fixedPageCompQuestions.get(sectionNumber)?.questionsList?.add(fixedPageCompDetails.questionsList)
            fixedPageCompQuestions.get(sectionNumber)?.compList?.add(fixedPageCompDetails.compList)
        } else {
            val questionList = mutableListOf(fixedPageCompDetails.questionsList)
            val compList = mutableListOf(fixedPageCompDetails.compList)
            val fixedPageCompQuestionDetails = FixedPageCompQuestionDetails(compList, questionList)
            fixedPageCompQuestions.put(sectionNumber, fixedPageCompQuestionDetails)
        }
    }


    /**
     * Same body as onOptionSelected, with isMarkedForReview as the bookmark flag and requestFlag
     * 0. It also leaves the repository's time-left mark unchanged.
     */
    override fun onAnswerSubmitted(optionId: String, questionId: String, formattedCurrentQuestion: String , isMarkedForReview: Boolean, currentSection: Int) {

        val questionResponseDetails = QuestionResponseDetails()
        questionResponseDetails.markedOption=optionId
        questionResponseDetails.bookmarked = isMarkedForReview
        questionResponseDetails.lang = LanguageHelper.getLanguageCode(getSelectedLanguage())
        questionResponseDetails.time = (if (repository.getTimeLeft() - currentTime.toInt() >= 0) (repository.getTimeLeft() - currentTime.toInt()) else 0)
        Log.e("currentTime", currentTime.toString())
        Log.e("remTime", "" + repository.getTimeLeft())
        questionResponseDetails.sectionNumber = currentSection

        val responseMap: Map<String, QuestionResponseDetails> = HashMap()
        (responseMap as HashMap<String, QuestionResponseDetails>)[questionId] = questionResponseDetails


        val questionResponseBody = QuestionResponseBody()
        questionResponseBody.currentQuestion = formattedCurrentQuestion
        questionResponseBody.responses = responseMap
        questionResponseBody.task = "sync"
        postQuestionResponse(questionResponseBody, questionId, currentSection, 0)


    }


    /**
     * Used for section or whole-test submits. After the time-up check, the reply's remT is written
     * into the stored test state before repository.recalculateTimeLeft() runs, and Success carries
     * the raw reply.
     */
    fun postSectionalOrTestSubmit(questionResponseBody: QuestionResponseBody) {
        viewModelScope.launch {
            try {
                submitResultLiveData.value = RequestResult.Loading("")
                val postQuestionResponse = repository.postQuestionResponse(getTestId(), questionResponseBody)
                if (postQuestionResponse?.data?.remT != null && postQuestionResponse.data?.remT?.toInt()!! <=0) {
                    setTimeUp(true)
                    timeUpLiveData.value = true
                }
                // When the reply's remT is null, null is written into the stored test state.
                repository.getTestState()?.data?.remT = postQuestionResponse?.data?.remT
                repository.recalculateTimeLeft()
                submitResultLiveData.value = RequestResult.Success(postQuestionResponse)
            } catch (e: Exception) {
                e.printStackTrace()
                submitResultLiveData.value = RequestResult.Error(e)
            }
        }
    }

}
