/*
 * A java.lang.reflect.Proxy implements CourseUserApi: it returns a fixed response for
 * postIdsFromSlugs and null for every other method. An anonymous DashboardRepository subclass
 * hands that proxy out, and idsFromSlugCoroutine must return the response data tagged with the
 * given slug.
 */
package app.dashboard2

import app.network.api.CourseUserApi
import com.dornerio.tbapp.models.common.appLinks.GetIDsFromSlugBody
import com.dornerio.tbapp.models.common.appLinks.GetIDsFromSlugResponse
import com.dornerio.tbapp.models.common.appLinks.IDsListResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.lang.reflect.Proxy

class IdsFromSlugCoroutineTest {

    @Test
    fun theIdsOfTheSlugsComeBackTaggedWithTheSlug() = runBlocking {
        val ids = IDsListResponse(arrayListOf())
        // Any method other than postIdsFromSlugs returns null, so the call being tested should
        // only need that one method.
        val service = Proxy.newProxyInstance(
            CourseUserApi::class.java.classLoader, arrayOf(CourseUserApi::class.java)
        ) { _, method, _ ->
            if (method.name == "postIdsFromSlugs") GetIDsFromSlugResponse(true, ids, "", "") else null
        } as CourseUserApi
        val repo = object : DashboardRepository(null) {
            override fun getDashboardService() = service
        }

        val result = idsFromSlugCoroutine("ssc-cgl", repo, arrayListOf<GetIDsFromSlugBody>())

        assertEquals("ssc-cgl", result.slug)
        // assertSame checks identity: the ids object must be passed through as it is, not rebuilt.
        assertSame(ids, result.data)
    }
}
