package repository

import android.content.res.Resources
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.TestSeriesSectionTestsResponse
import com.dornerio.tbapp.network.BaseRepository
import helpers.CtaHelper

/**
 * The attempted tests page (JallaRixViewModel): the tests after the first [count] already listed,
 * of a target or of a goal, each with its call to action as of the time the list was served.
 */
class AttemptedTestRepo(private val resources: Resources) : BaseRepository() {

    private val api: AttemptedTestApi = retrofit.create(AttemptedTestApi::class.java)

    suspend fun getJallaRix(count: Long, includeCompleted: Boolean, targetId: String): MutableList<Any> =
        toTests(api.getJallaRix(count, includeCompleted, targetId))

    suspend fun getJallaRixByGoalId(count: Long, goalId: String): MutableList<Any> =
        toTests(api.getJallaRixByGoalId(count, goalId))

    private fun toTests(response: TestSeriesSectionTestsResponse): MutableList<Any> =
        response.testSeriesSectionTests.tests.onEach { CtaHelper.applyCta(it, response.curTime) }.toMutableList()
}
