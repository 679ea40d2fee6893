package quiz.live

import com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz.QuizResponse
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** A live quiz's state (the student's submission, the quiz's details) and the registration for it. */
class LiveQuizRepository : BaseRepository() {

    private interface LiveQuizApi {
        /** The test state call (path of the tests' state), decoded as a quiz. */
        @GET("/api/v2/tests/{testId}/state")
        suspend fun getQuizState(@Path("testId") testId: String, @Query("isLive") isLive: Boolean): QuizResponse

        /** The live panel's registration. */
        @POST("/api/v2_1/live-panel/register")
        suspend fun register(@Query("id") id: String, @Query("type") type: String): Any
    }

    private val api: LiveQuizApi = retrofit.create(LiveQuizApi::class.java)

    suspend fun fetchQuizState(testId: String, isLive: Boolean): QuizState = withContext(ioDispatcher) {
        QuizState(api.getQuizState(testId, isLive))
    }

    suspend fun register(testId: String, type: String) = withContext(ioDispatcher) {
        api.register(testId, type)
    }
}

/** The last loaded state of a live quiz: the server's answer. */
class QuizState(val response: QuizResponse?)
