/*
 * Checks TestSeriesRepository.onGetLeaderBoardData with six rankers. The result's rankersData must
 * start with one LeaderBoardTop3Item for ranks 1 to 3. It must continue with LeaderBoardRankItem
 * rows for ranks 4 to 6, flagged isFirst on the first row and isLast on the last. Marks must be
 * formatted without trailing zeros.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardTop3Item
import com.dornerio.tbapp.models.tests.leaderboard.LeaderboardItem
import com.dornerio.tbapp.models.tests.leaderboard.testSeries.GetTestSeriesLeaderBoardData
import com.dornerio.tbapp.models.tests.leaderboard.testSeries.TestSeriesLeaderboardDataModel
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TestSeriesRepositoryLeaderboardTest {

    /**
     * Each ranker gets rank and name from its number and the same 45.5 marks.
     */
    private fun ranker(rank: Int) = LeaderboardItem(0, "r$rank", rank, "id$rank", 45.5f, "", 0, "", false, 100f)

    @Test
    fun sixRankersMakeTheTopThreeCardAndThreeRowsWithTheirSeparators() = runBlocking {
        val data = GetTestSeriesLeaderBoardData("", TestSeriesLeaderboardDataModel((1..6).map(::ranker), null), true, "")
        // Gson builds a TestSeries from an empty JSON object, so none of its fields are set from
        // JSON.
        val testSeries = Gson().fromJson("{}", TestSeries::class.java)

        // The arguments 3 and "stage" and the empty callback are passed as they stand; only the
        // returned rankersData is checked.
        val result = TestSeriesRepository().onGetLeaderBoardData(data, 3, "stage", testSeries) { _, _, _ -> }

        val top3 = result.rankersData[0] as LeaderBoardTop3Item
        assertEquals(listOf(1, 2, 3), top3.list.map { it.rank })
        // The float 45.5 must appear as "45.5", not with extra decimal places.
        assertEquals("45.5", top3.list[0].marksSecured)
        val rows = result.rankersData.drop(1).map { it as LeaderBoardRankItem }
        assertEquals(listOf(4, 5, 6), rows.map { it.rank })
        assertEquals(listOf(true, false, false), rows.map { it.isFirst })
        assertEquals(listOf(false, false, true), rows.map { it.isLast })
    }
}
