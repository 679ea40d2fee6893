/*
 * Builds the select panel's rows for a course or for a goal. Each method fetches a response and
 * wraps it, together with a list of row objects, in a VideoSelectResponse.
 */
package payment.video

import app.network.api.VelviRaApiService
import app.obredex.landing2.GoalSubscriptionPageRepo
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.video.VideoSelectResponse
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

/**
 * The select panel's data: a course's product (its info row, its features and its curriculum), or
 * for a goal's coaching the goal (its info row).
 */
class VideoSelectRepository : BaseRepository() {

    private val service by lazy { getRetrofit().create(VelviRaApiService::class.java) }
    private val goalRepo by lazy { GoalSubscriptionPageRepo() }

    suspend fun getCourseSelectData(courseId: String): VideoSelectResponse {
        // Only the course fetch is moved to ioDispatcher; the result comes back on the caller's
        // context.
        val course = withContext(ioDispatcher) { service.getCourse(courseId, true) }
        val product = course.data.product
        val items = ArrayList<Any>()
        // The info row always comes first; a null product id falls back to courseId, and a null
        // title falls back to an empty string.
        items.add(VelviRaInfo(courseId = product.id ?: courseId, title = product.titles ?: ""))
        product.classInfo?.classFeature?.let { items.add(it) }
        // The curriculum row is added only when a curriculum is present, paired with the selection
        // proof, which may be null, so the list holds one to three rows.
        product.classProperties?.curriculum?.let {
            items.add(CurriculumAndSelection(it, product.classProperties?.selectionProof))
        }
        return VideoSelectResponse(courseResponse = course, itemList = items)
    }

    suspend fun getGoalSelectData(goalId: String): VideoSelectResponse {
        val goal = goalRepo.getGoalDetails(goalId)
        val title = goal.data?.goal?.goalProperties?.title.orEmpty()
        return VideoSelectResponse(goalResponse = goal, itemList = arrayListOf(VelviRaInfo(courseId = goalId, title = title)))
    }
}
