package jallarix

import android.content.res.Resources
import com.dornerio.tbapp.network.BaseRepository
import helpers.CtaHelper
import repository.AttemptedTestApi

/**
 * The student's attempted tests: those of an exam (the exam screen's "recently attempted" section)
 * and the attempted live tests (AttemptedLiveTestViewModel), a page at a time, each with its call
 * to action as of the time the list was served.
 */
class JallaRixRepository(private val resources: Resources) : BaseRepository() {

    private val api: AttemptedTestApi = retrofit.create(AttemptedTestApi::class.java)

    suspend fun jallaRix(
        examCode: Long,
        customTest: Boolean,
        from: String?,
        limit: Int,
        historical: Boolean
    ): List<Any>? {
        val response = api.jallaRix(examCode, customTest, from, limit, historical)
        return response.testSeriesSectionTests.tests.onEach { CtaHelper.applyCta(it, response.curTime) }
    }

    /** A page of the live tests attempted, from offset. */
    suspend fun fetchJallaRix(offset: Long): List<Any> {
        val response = api.fetchJallaRix(offset, PAGE_SIZE)
        return response.testSeriesSectionTests.tests.onEach { CtaHelper.applyCta(it, response.curTime) }
    }

    private companion object {
        const val PAGE_SIZE = 10L
    }
}
