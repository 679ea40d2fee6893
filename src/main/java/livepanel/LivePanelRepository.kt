package livepanel

import android.content.res.Resources
import app.network.api.LivePanelApi
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LivePanelResponse
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.BaseRepository
import cta.CtaResolver
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The live panel: the live tests and quizzes on now or soon, made into the panel's rows, and the
 * student's registration for one of them.
 */
class LivePanelRepository(private val resources: Resources) : BaseRepository() {

    /** The registration call of the live panel. */
    private interface RegisterApi {
        @POST("/api/v2_1/live-panel/register")
        fun register(@Query("id") id: String, @Query("type") type: String): Single<Any>
    }

    private val api: LivePanelApi = retrofit.create(LivePanelApi::class.java)
    private val registerApi: RegisterApi = retrofit.create(RegisterApi::class.java)

    suspend fun getLivePanelResponse(): LivePanelResponse = api.getAsyncLivePanel(PROJECTION)

    /**
     * One row per live test, then one per live quiz, in the response's order, each with the button
     * its times and the student's registration give (as the quizzes page picks it).
     */
    fun toLivePanelDataList(response: LivePanelResponse): List<LivePanelDataWrapper> {
        val data = response.data ?: return emptyList()
        val rows = mutableListOf<LivePanelDataWrapper>()
        data.dalbeNex?.forEach { rows.add(toRow(it, "TEST", data.registeredTests, response.curTime)) }
        data.liveQuizzes?.forEach { rows.add(toRow(it, "QUIZ", data.registeredQuizzes, response.curTime)) }
        return rows
    }

    private fun toRow(
        test: TestSeriesSectionTest,
        type: String,
        registered: List<String>?,
        curTime: String?
    ): LivePanelDataWrapper {
        val status = CtaResolver.getCta(test, curTime, registered)
        test.curTime = curTime
        test.cta = status
        test.registered = status == LiveStatusConstants.REGISTERED
        return LivePanelDataWrapper(
            test.id, test.title, test.startTime, test.endTime, curTime, test.availTill,
            test.course.id, test, type, status, test.isAnalysisGenerated == true, test.analysisAfter
        )
    }

    /** Registers the student for the live test or quiz; sectionId is "liveTest" or "liveQuiz". */
    fun observeItem(id: String, sectionId: String): Single<Any?> =
        registerApi.register(id, sectionId).map { it }

    fun checkRegistration(id: String, sectionId: String): Single<Any> = registerApi.register(id, sectionId)

    /** The same registration, under the name the ongoing-tests page calls. */
    fun register(id: String, sectionId: String): Single<Any> = registerApi.register(id, sectionId)

    private companion object {
        const val PROJECTION = "{\"tests\":{\"id\":1,\"title\":1,\"startTime\":1,\"endTime\":1,\"availTill\":1," +
            "\"course\":{\"id\":1},\"isQuiz\":1,\"isAnalysisGenerated\":1,\"analysisAfter\":1}," +
            "\"quizzes\":{\"id\":1,\"title\":1,\"startTime\":1,\"endTime\":1,\"availTill\":1," +
            "\"course\":{\"id\":1},\"isQuiz\":1,\"isAnalysisGenerated\":1,\"analysisAfter\":1}," +
            "\"registeredTests\":1,\"registeredQuizzes\":1}"
    }
}
