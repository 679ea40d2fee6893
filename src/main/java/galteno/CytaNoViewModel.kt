/*
 * Posts practice answers and module or lesson progress, and fetches next-module and class details,
 * publishing each outcome through LiveData that the fragment observes. Answer and completion posts
 * run on RxJava with io subscription and main-thread delivery. Detail and progress requests run as
 * coroutines in viewModelScope. Submitted questions collect in answeredQuestions, and each submit
 * posts the whole list. A successful post keeps only the questions that the server returned no
 * response for.
 */
package galteno

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.schedulers.Schedulers
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response
import com.dornerio.tbapp.models.course.postCytaNoQuestions.PostCytaNoQuestionsResponse
import com.dornerio.tbapp.models.course.postModuleCompletion.PostModuleCompletionResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import app.ui.ext.SingleLiveEvent

class CytaNoViewModel(private val context: Context, private val cytaNoRepo: CytaNoRepo) : ViewModel() {
    /**
     * Both markModuleComplete and markModuleIncomplete write their loading, success and error
     * states here.
     */
    private var completeResult = MutableLiveData<RequestResult<Any>>()
    private var incompleteResult = MutableLiveData<RequestResult<Any>>()
    private var extraResult = MutableLiveData<Any>()
    /**
     * Questions waiting to be confirmed. Each submit adds one and posts the whole list. Success
     * keeps only those that the server's responses do not cover, so unconfirmed questions go out
     * again with the next submit.
     */
    private var answeredQuestions = ArrayList<CytaNoQuestion>()
    private var questionsResult = MutableLiveData<RequestResult<Any>>()

    private var questionPages = SingleLiveEvent<CytaNoQuestion>()

    /**
     * Filled only by postLessonModuleProgress, with Success or Error. No Loading state is emitted
     * here.
     */
    private val progressResult = MutableLiveData<RequestResult<Any>>()
    /**
     * Shared by both next-activity requests. A later request's states replace an earlier one's.
     */
    private val entityDetailsResult = MutableLiveData<RequestResult<Any>>()
    private val spareResult = MutableLiveData<RequestResult<Any>>()
    /**
     * Holds the bare response, set only on success. Failures leave it unchanged.
     */
    private val courseInfoResult = MutableLiveData<CourseModuleResponse>()

    private fun handlePostQuestionError(e: Throwable) {
        questionsResult.setValue(RequestResult.Error(e))
    }

    /**
     * The pending list is pruned before Success is published, so observers see the already pruned
     * state.
     */
    private fun handlePostQuestionSuccess(response: PostCytaNoQuestionsResponse) {
        val qRes = response.questionsResponses
        if (qRes != null) {
            filterUnansweredQuestions(qRes, answeredQuestions)
        }
        questionsResult.setValue(RequestResult.Success(response))
    }

    private fun handleCompleteError(e: Throwable) {
        e.printStackTrace()
        completeResult.setValue(RequestResult.Error(e))
    }

    private fun handleCompleteSuccess(response: PostModuleCompletionResponse) {
        completeResult.setValue(RequestResult.Success(response))
    }

    private fun handleIncompleteError(e: Throwable) {
        e.printStackTrace()
        incompleteResult.setValue(RequestResult.Error(e))
    }

    private fun handleIncompleteSuccess(response: PostModuleCompletionResponse) {
        incompleteResult.setValue(RequestResult.Success(response))
    }

    private fun onPostQuestionSuccess(response : PostCytaNoQuestionsResponse) = handlePostQuestionSuccess(response)
    private fun onPostQuestionFailure(e : Throwable) = handlePostQuestionError(e)

    private fun onQuestionResponseSuccess(response : PostCytaNoQuestionsResponse) = handlePostQuestionSuccess(response)
    private fun onQuestionResponseFailure(e : Throwable) = handlePostQuestionError(e)

    private fun onCompleteSuccess(response : PostModuleCompletionResponse?) {
        if(response != null) {
            handleCompleteSuccess(response)
        }
    }

    private fun onCompleteFailure(e : Throwable) = handleCompleteError(e)

    private fun onIncompleteSuccess(response : PostModuleCompletionResponse?) {
        if(response!=null) {
            handleIncompleteSuccess(response)
        }
    }

    private fun onIncompleteFailure(e : Throwable) = handleIncompleteError(e)

    /**
     * Removes each pending question whose id matches a response qid. For example, pending [q1, q2,
     * q3] with responses for q1 and q3 leaves [q2]. Removal uses the question's equals.
     */
    private fun filterUnansweredQuestions(
        list: ArrayList<Response>,
        list1: java.util.ArrayList<CytaNoQuestion>
    ) {
        //copy list1 and drop every question that already has a response
        var fillterList = ArrayList<CytaNoQuestion>()
        // The pending list is copied, so removal does not change the list being iterated.
        fillterList.addAll(list1)
        for (q_p in list) {
            for (q in list1) {
                if (q_p.qid == q.id) {
                    fillterList.remove(q)
                }
            }
        }
        answeredQuestions = fillterList
    }

    fun getCytaNoRepo(): CytaNoRepo {
        return cytaNoRepo
    }

    /**
     * Publishes Loading, then Success with the next-module response or Error with the exception.
     * The coroutine is cancelled with viewModelScope when the view model is cleared.
     */
    fun getEntityDetails(practiceId: String?, courseId: String?, projection: String, lessonId: String) {
        viewModelScope.launch {
            try {
                entityDetailsResult.value = RequestResult.Loading("loading")
                var nextModuleToRequest = cytaNoRepo.getNextModule(practiceId, courseId, projection, lessonId)
                entityDetailsResult.value = RequestResult.Success(nextModuleToRequest)
            } catch (e:Exception) {
                entityDetailsResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getEntityDetailsResult(): MutableLiveData<RequestResult<Any>> {
        return entityDetailsResult
    }

    // non-course
    fun getNextActivityDetailsForNonCourse(
        practiceId: String?,
        lessonId: String,
        parentType: String?, parentId: String?
    ) {
        // Same Loading, Success and Error sequence as getEntityDetails, but addressed by lesson
        // parent instead of course.
        viewModelScope.launch {
            try {
                entityDetailsResult.value = RequestResult.Loading("loading")
                var nextModuleToRequest = cytaNoRepo.getNextModuleForNonCourseLesson(practiceId, lessonId, parentType, parentId)
                entityDetailsResult.value = RequestResult.Success(nextModuleToRequest)
            } catch (e:Exception) {
                entityDetailsResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getQuestionsResult(): MutableLiveData<RequestResult<Any>> {
        return questionsResult
    }

    fun getProgressResult(): MutableLiveData<RequestResult<Any>> {
        return progressResult
    }

    fun getCompleteResult(): MutableLiveData<RequestResult<Any>> {
        return completeResult
    }

    /**
     * Adds the question to the pending list and publishes Loading before posting. The whole
     * pending list goes out with the fully attempted flag.
     */
    fun submitBundleAnswer(
        cytaNoBundle: CytaNoBundle,
        cytaNoQuestion: CytaNoQuestion,
        isLast: Boolean
    ) {
        answeredQuestions?.add(cytaNoQuestion)
        questionsResult.value = RequestResult.Loading(Unit)
        cytaNoRepo.postPracticeQuestions(cytaNoBundle, answeredQuestions, isLast)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onPostQuestionSuccess(it)}) { onPostQuestionFailure(it) }
    }

    /**
     * Same pending-list handling as submitBundleAnswer, posted by parent and lessonId. The
     * fragment passes an empty lessonId outside a lesson.
     */
    fun submitLessonAnswer(
        lessonId: String,
        parentId: String?,
        parentType: String?,
        practiceId: String?,
        isLast: Boolean,
        cytaNoQuestion: CytaNoQuestion
    ) {
        answeredQuestions?.add(cytaNoQuestion)
        questionsResult.value = RequestResult.Loading(Unit)
        cytaNoRepo.postMasterclassPracticeQuestions(
            practiceId,
            parentId,
            parentType,
            lessonId,
            isLast,
            answeredQuestions
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onQuestionResponseSuccess(it) }) { onQuestionResponseFailure(it)}
    }

    /**
     * Publishes only Success or Error. A Loading state never reaches the fragment from this call.
     */
    fun postLessonModuleProgress(
        status: String,
        lessonId: String,
        moduleId: String?,
        parentId: String?,
        parentType: String?
    ) {
        viewModelScope.launch {
            try {
                val response =
                    cytaNoRepo.getModuleUpdate(status, lessonId, moduleId, parentId, parentType)
                progressResult.value = RequestResult.Success(response)
            } catch (error: Exception) {
                progressResult.value = RequestResult.Error(error)
            }
        }
    }

    /**
     * retry(3) resubscribes up to three times after an error before onCompleteFailure prints it
     * and publishes Error. If the repo returns null, the safe calls skip the request but Loading
     * stays published.
     */
    fun markModuleComplete(cytaNoBundle: CytaNoBundle) {
        completeResult.value = RequestResult.Loading(Unit)
        cytaNoRepo.postModuleCompletion(cytaNoBundle, "complete")
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.retry(3)?.subscribe({ onCompleteSuccess(it) },
                { onCompleteFailure(it) })
    }

    /**
     * Reports through completeResult, the same LiveData as markModuleComplete.
     */
    fun markModuleIncomplete(cytaNoBundle: CytaNoBundle) {
        completeResult.value = RequestResult.Loading(Unit)
        cytaNoRepo.postModuleCompletion(cytaNoBundle, "incomplete")
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.retry(3)?.subscribe({ onCompleteSuccess(it)},
                { onCompleteFailure(it)})
    }

    /**
     * Class info is fetched without a lesson id. Exceptions are swallowed, so observers receive
     * nothing on failure.
     */
    fun getCourseEntityInfo(moduleId: String?, courseId: String?, projection: String) {
        viewModelScope.launch {
            try {
                var responseCall = cytaNoRepo.getNextModule(moduleId, courseId, projection, "")
                courseInfoResult.value = responseCall
            } catch (e:Exception) {
                // failures are ignored here
            }
        }
    }

    fun getCourseInfoResult(): MutableLiveData<CourseModuleResponse> {
        return courseInfoResult
    }

}
