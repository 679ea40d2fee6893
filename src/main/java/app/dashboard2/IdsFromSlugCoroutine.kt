/*
 * Looks up IDs for slugs and wraps the response data, together with the given slug, in an
 * OnGetIDSResponse.
 */
package app.dashboard2

import com.dornerio.tbapp.models.common.appLinks.GetIDsFromSlugBody
import com.dornerio.tbapp.models.common.appLinks.OnGetIDSResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.idsFromSlugCoroutine(
    slug: String,
    repo: DashboardRepository,
    body: ArrayList<GetIDsFromSlugBody>,
): OnGetIDSResponse {
    // Awaited at once, so the lookup finishes before the wrapper is built.
    val it = async {
        idsFromSlugAsyncCoroutine(
            repo, body
        )
    }.await()
    return OnGetIDSResponse(
        it.data,
        slug
    )
}
