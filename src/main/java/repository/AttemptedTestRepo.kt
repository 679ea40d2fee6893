package repository

import android.content.res.Resources
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.TestSeriesSectionTestsResponse
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest
import com.dornerio.tbapp.network.BaseRepository
import helpers.CtaHelper

/**
 * The attempted tests page (JallaRixViewModel): the tests after the first [count] already listed,
 * of a target or of a goal, each with its call to action as of the time the list was served. Each
 * page is added to those listed before it and the whole list is returned, as the view model counts
 * the tests it holds to ask for the next page; a count of 0 starts the list again.
 */
class AttemptedTestRepo(private val resources: Resources) : BaseRepository() {

    private val api: AttemptedTestApi = retrofit.create(AttemptedTestApi::class.java)
    private val listed = mutableListOf<Any>()

    suspend fun getJallaRix(count: Long, includeCompleted: Boolean, targetId: String): MutableList<Any> =
        toTests(count, api.getJallaRix(count, includeCompleted, targetId))

    suspend fun getJallaRixByGoalId(count: Long, goalId: String): MutableList<Any> =
        toTests(count, api.getJallaRixByGoalId(count, goalId))

    private fun toTests(count: Long, response: TestSeriesSectionTestsResponse): MutableList<Any> {
        if (count == 0L) listed.clear()
        listed.addAll(response.testSeriesSectionTests.tests.onEach {
            // The server marks each test by its status, as ExamScreenRepo.addTests reads it for this list. The list
            // carries no marks, so a completed test's summary holds only its id: CtaHelper and the holder read whether it is set.
            if (it.status == "resumable") it.isResumable = true
            if (it.status == "completed") it.submittedTest = SubmittedTest(it.id, "", 0, 0.0, 0, 0, true, 0, 0)
            CtaHelper.applyCta(it, response.curTime)
        })
        return listed.toMutableList()
    }
}
