/*
 * Holds the state of one test attempt that several screens share, and runs its network calls
 * through three repositories on viewModelScope. Each request method publishes its outcome into its
 * own MutableLiveData, mostly as Loading and then Success or Error. Submission, sectional submit
 * and pause are also broadcast on the default EventBus. Answers not yet accepted by the server are
 * kept in a pending map, merged into the next sync or submit body, and dropped once a request
 * returns. Optional-subsection choices build up in one request body that
 * postOptionalSectionResponse sends later, so selections must come before that call.
 */
package app.asmtest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.tests.SectionSubmit
import com.dornerio.tbapp.models.tests.TestPause
import com.dornerio.tbapp.models.tests.TestSubmitted
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.QuestionResponseDetails
import com.dornerio.tbapp.models.tests.attempt.StateData
import com.dornerio.tbapp.models.tests.attempt.TestAttemptDetails
import com.dornerio.tbapp.models.tests.instructions.OptionalSection
import com.dornerio.tbapp.models.tests.instructions.OptionalSectionResponseBody
import com.dornerio.tbapp.models.tests.instructions.OptionalSections
import com.dornerio.tbapp.models.tests.instructions.Subsection
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestRepo
import com.dornerio.tbapp.repo.repositories.CourseModuleRepository
import com.dornerio.tbapp.repo.repositories.TestAttemptRepo
import instructions.OnSubsectionSelectedListener
import kotlinx.coroutines.launch
import de.greenrobot.event.EventBus

/**
 * Acts as the OnSubsectionSelectedListener, so a subsection pick updates both the pending
 * optional-section body and the repository's section list.
 */
class TestSharedViewModel : ViewModel(), OnSubsectionSelectedListener {

    /**
     * Public, so callers can read repository fields directly; getTestStatusPair, getCourseId and
     * getCurTime also expose its values.
     */
    val testRepository: TestRepo = TestRepo()
    private val moduleRepository: CourseModuleRepository = CourseModuleRepository()
    private val testAttemptRepository: TestAttemptRepo = TestAttemptRepo()

    var selectedLanguage: String = ""
    /**
     * Section serial number that onSubsectionSelected matches against; callers must set it before
     * a subsection is picked, or the default 0 is used.
     */
    var selectedSectionNumber: Int = 0
    /**
     * Passed as the first argument of both the submit request and the question-response request,
     * apart from the lessonId parameters those methods also take.
     */
    var lessonId2: String = ""
    /**
     * Guard checked at the start of submitTest; it is set before the request is sent and reset
     * only when the request fails, so repeated taps send one submission.
     */
    var isSubmitted: Boolean = false
    var isSubmitting: Boolean = false

    val asmEnabled = MutableLiveData<Boolean>()
    val instructionsResult = MutableLiveData<RequestResult<Any>>()
    val sectionLoading = MutableLiveData<Boolean>()
    val subsectionLoading = MutableLiveData<Boolean>()
    val asmStatusResult = MutableLiveData<RequestResult<Any>>()
    val forceAndroidUpdate = MutableLiveData<Boolean>()
    val optionalSectionResult = MutableLiveData<RequestResult<Any>>()
    val optionalSectionsLive = MutableLiveData<List<OptionalSection>>()
    val moduleUpdateResult = MutableLiveData<RequestResult<Any>>()
    val syncResult = MutableLiveData<RequestResult<Any>>()
    val timeExpired = MutableLiveData<Boolean>()
    val submitResult = MutableLiveData<RequestResult<Any>>()
    val forceUpdateResult = MutableLiveData<RequestResult<Any>>()
    val stateDataResult = MutableLiveData<RequestResult<Any>>()

    /**
     * Holds one entry per section serial number, filled by onSubsectionSelected and sent as is by
     * postOptionalSectionResponse.
     */
    val optionalSectionResponse = OptionalSectionResponseBody()
    /**
     * Answers keyed by question id that have not yet reached the server; syncQuestion fills it,
     * every sync and submit body includes it, and a returned request clears it.
     */
    private val questionResponses = HashMap<String, QuestionResponseDetails>()
    /**
     * Supplies the ids that getStateData sends, so it has to be filled before that call.
     */
    var testAttemptDetails: TestAttemptDetails = TestAttemptDetails()

    /**
     * First is the repository's scholarship flag, second its scholarship id.
     */
    fun getTestStatusPair(): Pair<Boolean, String> {
        return Pair(testRepository.isScholarship, testRepository.scholarshipId)
    }

    fun getCourseId(): String = testRepository.getCourseId()

    fun getCurTime(): String? = testRepository.curTime

    override fun onSubsectionSelected(subsection: Subsection) {
        subsectionLoading.value = true
        // A missing sssNo is stored as 0.
        val subsectionNumber = if (subsection.sssNo != null) subsection.sssNo!!.toInt() else 0
        var found = false
        // Updates every existing entry for the current section, not only the first one found.
        for (optionalSection in optionalSectionResponse.getOptionalSections()) {
            if (optionalSection.sectionSerialNumber == selectedSectionNumber) {
                optionalSection.subSectionSerialNumber = subsectionNumber
                found = true
            }
        }
        // Example: with selectedSectionNumber 2 and no entry for section 2 yet, a new entry with
        // section 2 and the picked subsection number is appended.
        if (!found) {
            val optionalSection = OptionalSections()
            optionalSection.sectionSerialNumber = selectedSectionNumber
            optionalSection.subSectionSerialNumber = subsectionNumber
            optionalSectionResponse.getOptionalSections().add(optionalSection)
        }
        // Mirrors the choice onto the repository's section list, which optionalSectionsLive then
        // publishes; a null sssNo or title keeps the earlier selected value.
        for (section in testRepository.optionalSectionList) {
            if (section.sectionSerialNumber != null && section.sectionSerialNumber!!.toInt() == selectedSectionNumber) {
                section.isSelected = true
                if (subsection.sssNo != null) {
                    section.selectedSubsectionSSSNo = subsection.sssNo!!.toInt()
                }
                if (subsection.title != null) {
                    section.selectedOptionalSectionTitle = subsection.title!!
                }
            }
        }
        optionalSectionsLive.value = testRepository.optionalSectionList
    }

    /**
     * source is not sent anywhere; it is echoed back in StateData so the observer can tell which
     * caller asked.
     */
    fun getStateData(source: String, fromRemote: Boolean) {
        viewModelScope.launch {
            try {
                stateDataResult.value = RequestResult.Loading("")
                val testId = testAttemptDetails.testId
                val parentId = testAttemptDetails.parentId
                val parentType = testAttemptDetails.parentType
                val lessonId = testAttemptDetails.lessonId
                testAttemptRepository.getTestStateData(testId, parentId, parentType, lessonId, testAttemptDetails, fromRemote)
                // Remaining time and the active flag are read from the attempt repository only
                // after getTestStateData returns.
                stateDataResult.value = RequestResult.Success(StateData(testAttemptRepository.getRemTime(), source, testAttemptRepository.isActiveTest()))
            } catch (e: Exception) {
                e.printStackTrace()
                stateDataResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getTestInstructions(testId: String) {
        viewModelScope.launch {
            try {
                instructionsResult.value = RequestResult.Loading("")
                val response = testRepository.getTestInstructions(testId)
                instructionsResult.value = RequestResult.Success(response.list)
                // Set after the Success value, so observers of instructionsResult see the list
                // before the force-update flag changes.
                forceAndroidUpdate.value = response.forceAndroidUpdate
            } catch (e: Exception) {
                e.printStackTrace()
                instructionsResult.value = RequestResult.Error(e)
            }
        }
    }

    fun postLessonEntityModuleProgress(lessonId: String, courseId: String, status: String, testId: String, parentType: String) {
        viewModelScope.launch {
            try {
                // The repository takes these arguments in a different order (lessonId, status,
                // testId, courseId, parentType) than this method's signature.
                val moduleUpdate = moduleRepository.postLessonEntityModuleProgress(lessonId, status, testId, courseId, parentType)
                moduleUpdateResult.value = RequestResult.Success(moduleUpdate)
            } catch (e: Exception) {
                moduleUpdateResult.value = RequestResult.Error(e)
            }
        }
    }

    fun postOptionalSectionResponse(testId: String) {
        viewModelScope.launch {
            try {
                optionalSectionResult.value = RequestResult.Loading("")
                // The whole accumulated body is sent, and its entries stay in place afterwards.
                val response = testRepository.postOptionalSectionResponse(testId, optionalSectionResponse, 1)
                optionalSectionResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                optionalSectionResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Fire-and-forget: no LiveData is updated and any exception is dropped.
     */
    fun postTestLanguage(selectedLang: String, testId: String) {
        viewModelScope.launch {
            try {
                moduleRepository.postTestLanguage(testId, selectedLang)
            } catch (ignored: Exception) {
            }
        }
    }

    fun submitTest(
        questionResponse: QuestionResponseDetails,
        quesId: String,
        analyticsTotal: Int,
        analyticsAnswered: Int,
        analyticsCorrect: Boolean,
        lang: String,
        parentType: String,
        parentId: String,
        lessonId: String,
        submittedAnswersCount: Int,
        questionIndex: Int,
        position: Int,
        submitSource: String,
        activityAddress: Int
    ) {
        viewModelScope.launch {
            try {
                // Returns without touching submitResult when a submission already succeeded or is
                // still in flight.
                if (isSubmitted) {
                    return@launch
                }
                isSubmitting = true
                isSubmitted = true
                submitResult.value = RequestResult.Loading("")
                val body = QuestionResponseBody()
                body.task = "submit"
                // 1-based section/question marker
                body.currentQuestion = "s~" + (questionIndex + 1) + "~q~" + (position + 1)
                // Pending answers go in first, so the current answer replaces any pending entry
                // with the same question id.
                body.responses.putAll(questionResponses)
                body.responses[quesId] = questionResponse
                // Counts and the correctness flag are sent as strings; lessonId2 goes first and
                // the lessonId parameter is passed separately.
                testRepository.submitTest(lessonId2, body, submitSource, analyticsTotal.toString(), analyticsAnswered.toString(), analyticsCorrect.toString(), submittedAnswersCount.toString(), lang, lessonId, parentId, parentType, 1)
                // Cleared only after the request returns, so a failed submit keeps the pending
                // answers for the next try.
                questionResponses.clear()
                val testSubmitted = TestSubmitted()
                testSubmitted.activityAddress = activityAddress
                EventBus.getDefault().post(testSubmitted)
                submitResult.value = RequestResult.Success("Success")
            } catch (e: Exception) {
                e.printStackTrace()
                // Reset so the user can submit again; the failure is reported through the
                // CANNOT_SUBMIT_TEST event, and submitResult gets no Error value.
                isSubmitted = false
                EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.CANNOT_SUBMIT_TEST))
            }
        }
    }

    fun syncQuestion(
        questionResponse: QuestionResponseDetails,
        isSync: Boolean,
        sectionIndex: Int,
        position: Int,
        quesId: String,
        task: String,
        activityAddress: Int,
        lessonId: String,
        parentId: String,
        parentType: String
    ) {
        viewModelScope.launch {
            try {
                // Only a user-visible sync (isSync true) drives syncResult; background saves post
                // no Loading or Success.
                if (isSync) {
                    syncResult.value = RequestResult.Loading("")
                }
                // Stored before sending, so the answer stays pending if the request fails.
                questionResponses[quesId] = questionResponse
                val body = QuestionResponseBody()
                body.task = task
                // Example: sectionIndex 0 and position 4 give "s~1~q~5".
                body.currentQuestion = "s~" + (sectionIndex + 1) + "~q~" + (position + 1)
                body.responses.putAll(questionResponses)
                body.responses[quesId] = questionResponse
                val syncContent = testRepository.postQuestionResponse(lessonId2, body, lessonId, parentId, parentType, 1)
                questionResponses.clear()
                // A negative remaining time from the server marks the timer as expired; a null
                // data or remT leaves timeExpired unchanged.
                if (syncContent.data != null && syncContent.data!!.remT != null && syncContent.data!!.remT!!.toInt() < 0) {
                    timeExpired.value = true
                }
                // Task "sectionalSubmit" posts SectionSubmit whatever isSync is, while task "sync"
                // posts TestPause only when isSync is true.
                if (task == "sectionalSubmit") {
                    val event = SectionSubmit()
                    event.activityAddress = activityAddress
                    EventBus.getDefault().post(event)
                }
                if (task == "sync" && isSync) {
                    val pause = TestPause()
                    pause.activityAddress = activityAddress
                    EventBus.getDefault().post(pause)
                }
                if (isSync) {
                    syncResult.value = RequestResult.Success("Success")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Re-added in case the failure came after the map was cleared, so the answer is
                // retried with the next sync or submit.
                questionResponses[quesId] = questionResponse
                // The Error is posted even when isSync is false, although such calls emit no
                // Loading.
                syncResult.value = RequestResult.Error(e)
            }
        }
    }

    fun checkASMStatus(testId: String) {
        viewModelScope.launch {
            try {
                // No Loading state is emitted before this request, and the exception is not
                // printed.
                val response = testRepository.getAsmStatus(testId)
                asmStatusResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                asmStatusResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getForceUpdateInfo(testId: String) {
        viewModelScope.launch {
            try {
                forceUpdateResult.value = RequestResult.Loading("")
                val isParentUpdated = testRepository.getForceUpdateInfo(testId)
                // The repository's boolean is published as it is.
                forceUpdateResult.value = RequestResult.Success(if (isParentUpdated) isParentUpdated else false)
            } catch (e: Exception) {
                e.printStackTrace()
                forceUpdateResult.value = RequestResult.Error(e)
            }
        }
    }
}
