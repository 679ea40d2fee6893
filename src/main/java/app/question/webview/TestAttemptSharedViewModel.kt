package app.question.webview

import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.repo.repositories.CourseModuleRepository
import kotlinx.coroutines.launch

class TestAttemptSharedViewModel : BaseViewModel() {
    fun postLessonEntityModuleProgress(
        courseId: String, state: String,
        isComplete: String,
        entityType: String,
        progress: String,

        ) {
        viewModelScope.launch {
            // Errors are swallowed, so a failed progress post is neither reported nor retried.
            try {
                val courseModuleRepository=CourseModuleRepository()
                courseModuleRepository.postLessonEntityModuleProgress(courseId, state, isComplete,entityType,progress)

            } catch (e: Exception) {

            }
        }

    }

    private fun syncQuestionResponses(
        questionResponseBody: QuestionResponseBody,
        storeSyncResponse: Boolean
    ) {
        viewModelScope.launch {
            try {
                // A final or sectional submit first loads unsynced responses.
                if (questionResponseBody.task == "submit" || questionResponseBody.task == "sectionalSubmit") {
                    triggerLoadUnsynced()
                }

                // Pending responses are merged into this request so they are sent together with
                // it.
                questionResponseBody.responses.putAll(responseDetailsMap)
                val response = repository.postQuestionResponses(
                    testAttemptDetails.testId,
                    questionResponseBody,
                    testAttemptDetails.parentId,
                    testAttemptDetails.parentType,
                    testAttemptDetails.lessonId
                )
                // Sent questions are removed only after the post succeeds, and the pending map is
                // cleared only then.
                questionResponseBody.responses.forEach {
                    triggerRemoveQuestion(questionID = it.key)
                }
                responseDetailsMap.clear()
                lastSyncedQuestion.value = questionResponseBody.task
                if (storeSyncResponse) {
                    syncResponse.value = response
                }
                // Only "submit", not "sectionalSubmit", ends the timer and starts navigation.
                if (questionResponseBody.task == "submit") {
                    isNavigating.value = true
                    setTimeUp(true)
                }
                setTimerStarted(false)
            } catch (e: Exception) {
                e.printStackTrace()
                // Keep the unsent responses so the next sync can retry them
                responseDetailsMap.putAll(questionResponseBody.responses)
            }
        }
    }
}
