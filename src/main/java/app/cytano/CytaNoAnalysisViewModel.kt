/*
 * Collects the results of analysis, module-detail and feedback requests into LiveData fields that
 * views observe. fetchAnalysis and fetchEntityDetails run suspend repository calls in
 * viewModelScope and post Success or Error wrappers to analysisResult and moduleDetailsResult.
 * fetchFeedback uses an RxJava chain that works on the io scheduler and hands the outcome to
 * feedbackResult on the main thread. As a CourseModuleListener it stores the clicked module bundle
 * and then publishes that bundle's click tag.
 */
package app.cytano

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.callbacks.CourseModuleListener
import app.dashboard2.CytaNoAnalysisRepo
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.ixbeVex.model.NextActivity
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseRepository
import com.dornerio.tbapp.repo.repositories.FeedbackRepository
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.ui.ext.SingleLiveEvent

class CytaNoAnalysisViewModel(
    val repo: CytaNoAnalysisRepo,
    private val courseRepo: CourseRepository
) : ViewModel(), CourseModuleListener {
    /**
     * Built here rather than passed in, so each ViewModel instance has its own repository objects.
     */
    private val courseModuleRepo = ProductsRepo()
    private val feedbackRepo = FeedbackRepository()
    val clickTag: MutableLiveData<String?> = MutableLiveData()
    /**
     * A plain property, not LiveData, written only by onModuleClicked.
     */
    var selvoLiaLiveData: SelvoLiaModuleBundle = SelvoLiaModuleBundle()
        private set
    /**
     * Set to Success holding CytaNoResponses or Error; unlike moduleDetailsResult it never gets a
     * Loading value first.
     */
    val analysisResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /**
     * Goes to Loading, then to Success holding CourseModuleDetailsData or to Error.
     */
    val moduleDetailsResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val selectedQuestion = SingleLiveEvent<CytaNoQuestion>()
    /**
     * Holds either a Feedbacks object or the Throwable itself, so observers tell success from
     * failure by the value's type.
     */
    val feedbackResult: MutableLiveData<Any> = MutableLiveData()
    val analyticsEvent: MutableLiveData<Any> = MutableLiveData()
    val nextActivity: MutableLiveData<NextActivity> = MutableLiveData()

    /**
     * Runs on the main thread because fetchFeedback observes on AndroidSchedulers.mainThread, and
     * setting a LiveData value requires the main thread.
     */
    private fun handleFeedbackSuccess(feedbacks: Feedbacks) {
        setFeedbackSuccess(feedbacks)
    }

    private fun handleFeedbackError(e: Throwable) {
        setFeedbackError(e)
    }

    private fun setFeedbackError(e: Throwable) {
        feedbackResult.value = e
    }

    private fun setFeedbackSuccess(feedbacks: Feedbacks) {
        feedbackResult.value = feedbacks
    }

    private fun setAnalysisError(e: Throwable) {
        e.printStackTrace()
        analysisResult.value = com.dornerio.tbapp.network.RequestResult.Error(e)
    }

    private fun setAnalysisSuccess(cytaNoResponses: CytaNoResponses) {
        analysisResult.value = com.dornerio.tbapp.network.RequestResult.Success(cytaNoResponses)
    }

    private fun setModuleDetailsSuccess(courseModuleDetailsData: CourseModuleDetailsData) {
        moduleDetailsResult.value =
            com.dornerio.tbapp.network.RequestResult.Success(courseModuleDetailsData)
    }

    override fun onScheduleCtaClicked() {
        return
    }

    override fun onViewMoreItemViewTypeClicked() {
        return
    }

    fun fetchFeedback(feedbackRequestParams: FeedbackRequestParams){
        // If sendFeedback returns null, the safe calls skip the whole chain and feedbackResult
        // keeps its old value.
        feedbackRepo.sendFeedback(feedbackRequestParams)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ feedback ->
                handleFeedbackSuccess(feedback)
            }, { error ->
                handleFeedbackError(error)
            })
    }

    fun setSelectedQuestion(question: CytaNoQuestion){
        selectedQuestion.value = question
    }

    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        // The bundle is stored before clickTag changes, so a clickTag observer reading
        // selvoLiaLiveData gets the bundle that matches the new tag.
        selvoLiaLiveData = selvoLiaDashboardModuleBundle
        clickTag.value = selvoLiaDashboardModuleBundle.clickTag
    }

    override fun scrollToAnalytics() {
        super.scrollToAnalytics()
    }

    fun fetchAnalysis(
        classId: String,
        practiceId: String,
        cytaNoResponses: CytaNoResponses,
        boolean: Boolean
    ) {
        // viewModelScope dispatches on the main thread, so the result can be set as a LiveData
        // value directly once getAnalysis resumes.
        viewModelScope.launch {
            try {
                setAnalysisSuccess(
                    repo.getAnalysis(
                        classId,
                        practiceId,
                        cytaNoResponses,
                        boolean
                    )
                )
            } catch (e: Exception) {
                // Any exception thrown by getAnalysis is printed and becomes an Error result.
                setAnalysisError(e)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun fetchEntityDetails(
        moduleId: String,
        courseId: String,
        projection: String
    ) {
        viewModelScope.launch {
            try {
                // Loading is posted before the request so observers can show progress while it
                // runs.
                moduleDetailsResult.value =
                    com.dornerio.tbapp.network.RequestResult.Loading("loading")
                val result = courseModuleRepo.getCourseEntitySpecificResponseWithSafeProductAPI(
                    courseId,
                    moduleId,
                    projection,
                    ""
                )
                // Reached only if the call returns without throwing; otherwise the catch below
                // posts Error instead.
                setModuleDetailsSuccess(result.data)
            } catch (e: Exception) {
                moduleDetailsResult.value = com.dornerio.tbapp.network.RequestResult.Error(e)
            }
        }
    }

}
