/*
 * Posts a component-viewed record through a Retrofit API, running the network call on the
 * repository's IO dispatcher so that suspending callers do not block their own thread.
 */
package repo.componentviewed

import com.dornerio.tbapp.models.ComponentViewedPostBody
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext
import services.ComponentViewedApi

class ComponentViewedRepo : BaseRepository(){

    private val api: ComponentViewedApi = getRetrofit().create(ComponentViewedApi::class.java)
    suspend fun postComponentViewedApiCall(
        aamId: String,
        aarId: String,
        waterMarkStatus: String,
        targetId: String,
        examId: String
    ): PostResponseBody = withContext(ioDispatcher) {
        // The body takes waterMarkStatus before aarId, so the arguments here are in a different
        // order from the function's parameters.
        api.postComponentViewed(
            ComponentViewedPostBody(
                aamId,
                waterMarkStatus,
                aarId,
                targetId,
                examId,
            )
        )
    }
}
