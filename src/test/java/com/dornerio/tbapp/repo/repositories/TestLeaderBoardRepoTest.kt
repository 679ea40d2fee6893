/*
 * Tests how TestLeaderBoardRepo.toLeaderBoardItems turns leaderboard data into list items. Ranks 1
 * to 3 are gathered into one LeaderBoardTop3Item at index 0. Each later rank becomes its own
 * LeaderBoardRankItem, whose flags mark where the rows start and end. board(count) supplies ranks
 * 1..count, all with the same marks.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.leaderboard.GetLeaderBoardData
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardTop3Item
import com.dornerio.tbapp.models.tests.leaderboard.LeaderboardItem
import com.dornerio.tbapp.models.tests.leaderboard.LeaderboardItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The marks are formatted in the device's language: run on Robolectric's device (English, as the
// expected "10.26" is) rather than in whatever language the machine running the tests has.
@RunWith(RobolectricTestRunner::class)
class TestLeaderBoardRepoTest {

    /**
     * Entry i gets rank i, name "S$i" and dp "dp$i", so a row can be matched back to its position.
     * The marks value 10.256 is expected to come back formatted as "10.26".
     */
    private fun board(count: Int) = GetLeaderBoardData(
        "", LeaderboardItems().apply { addAll((1..count).map { LeaderboardItem(0, "S$it", it, "id$it", 10.256f, "dp$it", 0, "", false, 20f) }) }, true, ""
    )

    @Test
    fun topThreeShareOneCardAndTheFourthOfFourEndsTheList() {
        val items = TestLeaderBoardRepo().toLeaderBoardItems(board(4))

        // The first three ranks share one card, and they stay in rank order.
        assertEquals(listOf(1, 2, 3), (items[0] as LeaderBoardTop3Item).list.map { it.rank })
        val fourth = items[1] as LeaderBoardRankItem
        assertEquals("10.26", fourth.marksSecured)
        assertEquals("dp4", fourth.dpUrl)
        // With exactly one rank row, only isFirstAndLast is set; isFirst and isLast both stay
        // false.
        assertTrue(fourth.isFirstAndLast && !fourth.isFirst && !fourth.isLast)
    }

    @Test
    fun longerListsGetTheBlurredHeaderAtTheFourthAndTheSpaceAtTheLast() {
        // drop(1) skips the top-three card, leaving the rows for ranks 4, 5 and 6.
        val rows = TestLeaderBoardRepo().toLeaderBoardItems(board(6)).drop(1).map { it as LeaderBoardRankItem }

        // Across three rows, only the first has isFirst and only the last has isLast.
        assertEquals(listOf(true, false, false), rows.map { it.isFirst })
        assertEquals(listOf(false, false, true), rows.map { it.isLast })
    }
}
