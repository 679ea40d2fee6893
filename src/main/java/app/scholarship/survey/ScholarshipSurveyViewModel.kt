/*
 * Holds survey screen state: loading survey items and submitting answers each publish Loading,
 * then Success or Error, on their own LiveData. Answers live in a private list: addAnswer
 * registers a question before selectOption can set its choice, and each change republishes the
 * list wrapped in SurveyAnswers.
 */
package app.scholarship.survey

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.scholarshipTest.survey.SurveyAnswers
import com.dornerio.tbapp.models.scholarshipTest.survey.SurveyAnswersItem
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class ScholarshipSurveyViewModel(private val resources: Resources) : ViewModel() {
    private val repo = ScholarshipSurveyRepo(resources)

    private val answersLiveData = MutableLiveData<Any>()

    /**
     * Entries are matched by ffid; adding the same qid twice makes two entries, and selectOption
     * then updates both.
     */
    private val answers = ArrayList<SurveyAnswersItem>()

    val postResponseResult = MutableLiveData<RequestResult<Any>>()
    fun getSurveyAnswers() = answersLiveData

    /**
     * Replaces the options with only oid, so each question holds one choice; an unknown qid
     * changes nothing but still republishes.
     */
    fun selectOption(qid: String, oid: String) {
        answers.forEach {
            if (it.ffid == qid) {
                it.mo = listOf(oid)
            }
        }

        answersLiveData.value = SurveyAnswers(answers)
    }

    fun addAnswer(qid: String) {
        answers.add(SurveyAnswersItem(qid, emptyList()))

        answersLiveData.value = SurveyAnswers(answers)
    }

    val surveyDataResult = MutableLiveData<RequestResult<Any>>()
    fun loadScholarshipSurveyData() {
        viewModelScope.launch {
            try {
                surveyDataResult.value = RequestResult.Loading("Loading")

                val surveyItems = repo.getScholarshipSurvey()

                surveyDataResult.value = RequestResult.Success(surveyItems)
            } catch (ex: Exception) {
                ex.printStackTrace()
                surveyDataResult.value = RequestResult.Error(ex)
            }
        }
    }

    /**
     * Sends the given answers, not the private list; a null list makes the repository throw, which
     * ends as Error.
     */
    fun postScholarshipSurveyResponse(answers: ArrayList<SurveyAnswersItem>?, scholarshipId: String) {
        viewModelScope.launch {
            try {
                postResponseResult.value = RequestResult.Loading("Loading")

                repo.postScholarshipSurveyResponse(answers, scholarshipId)

                postResponseResult.value = RequestResult.Success(Unit)
            } catch (ex: Exception) {
                ex.printStackTrace()
                postResponseResult.value = RequestResult.Error(ex)
            }
        }
    }
}
