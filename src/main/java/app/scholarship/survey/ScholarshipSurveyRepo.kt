/*
 * Fetches the scholarship survey from a Retrofit service, turns it into a mixed list for display,
 * and submits collected answers back. getScholarshipSurvey runs the request on the inherited I/O
 * dispatcher and hands the response to buildSurveyItems, which always puts a subtitle entry first.
 * Submission runs on the same dispatcher.
 */
package app.scholarship.survey

import android.content.res.Resources
import com.dornerio.tbapp.models.scholarshipTest.survey.Question
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurvey
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurveySubtitleItem
import com.dornerio.tbapp.models.scholarshipTest.survey.SurveyAnswersItem
import com.dornerio.tbapp.network.BaseRepository
import services.PurchaseService as TBSelectService
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ScholarshipSurveyRepo(private val resources: Resources) : BaseRepository() {
    private val selectService: TBSelectService = retrofit.create(TBSelectService::class.java)

    /**
     * A subtitle first, then one Question per form in response order, so three forms give four
     * items and missing data or forms give one.
     */
    private fun buildSurveyItems(survey: ScholarshipSurvey): MutableList<Any> {
        val items = mutableListOf<Any>()

        items.add(ScholarshipSurveySubtitleItem(R.string.scholarship_survey_subtitle))

        survey.data?.forms?.let {
            it.forEach { form ->
                items.add(Question(form.id, form.title, form.options, form.globalForType))
            }
        }

        return items
    }

    suspend fun getScholarshipSurvey(): MutableList<Any> {
        return withContext(ioDispatcher) {
            val responseAsync = async {
                selectService.getScholarshipSurvey()
            }

            val response = responseAsync.await()

            val items = buildSurveyItems(response)

            items
        }
    }

    /**
     * A null answers list throws NullPointerException before the service is called; id is passed
     * through as given.
     */
    suspend fun postScholarshipSurveyResponse(answers: ArrayList<SurveyAnswersItem>?, id: String?) {
        return withContext(ioDispatcher) {
            selectService.submitSurvey(id, answers!!)
        }
    }
}
