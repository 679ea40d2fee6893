/*
 * Fetches a test's leaderboard and turns it into display rows: one block for the top three ranks,
 * then one row for each remaining rank. toLeaderBoardItems also flags the fourth and the last
 * entries for their layout.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.leaderboard.GetLeaderBoardData
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardTop3Item
import com.dornerio.tbapp.models.tests.leaderboard.LeaderboardItem
import com.dornerio.tbapp.network.BaseRepository
import java.text.DecimalFormat
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.network.api.TestAnalysisService

class TestLeaderBoardRepo : BaseRepository() {

    private var testAnalysisService: TestAnalysisService = retrofit.create(TestAnalysisService::class.java)

    /**
     * Formats marks with at most two decimals, so 45.678 becomes "45.68" and 40.0 becomes "40".
     * The three flags map to isFirst, isLast and isFirstAndLast, in that order.
     */
    private fun LeaderboardItem.toRankItem(
        isBlurHeader: Boolean = false,
        isSpace: Boolean = false,
        isLastItem: Boolean = false
    ) =
        LeaderBoardRankItem(
            name = name,
            marksSecured = DecimalFormat("#.##").format(marks),
            totalMarks = totalMarks,
            dpUrl = dp,
            rank = rank,
            isFirst = isBlurHeader,
            isLast = isSpace,
            isFirstAndLast = isLastItem
        )

    suspend fun getLeaderBoardData(id: String): List<Any> {
        return withContext(ioDispatcher) {
            // Starts the request as a child coroutine and awaits it at once, so the request still
            // runs before the conversion.
            val deferredObjs1 = async { testAnalysisService.getLeaderBoardData(id) }
            return@withContext toLeaderBoardItems(deferredObjs1.await())
        }
    }

    fun toLeaderBoardItems(
        leaderBoardResponse: GetLeaderBoardData
    ): List<Any> {
        val list = ArrayList<Any>()
        val theTopStudents = ArrayList<LeaderBoardRankItem>()
        val otherRanks = ArrayList<LeaderBoardRankItem>()
        val data = leaderBoardResponse.data
        data?.forEachIndexed { index, leaderBoardItem ->
            when {
                index < 3 -> {
                    theTopStudents.add(leaderBoardItem.toRankItem())
                }
                // With five or more entries the fourth gets the blurred-header flag. With exactly
                // four entries it is flagged as both the first and the last of the other ranks.
                index == 3 -> {
                    //not showing blurred header in case there is only one more rank
                    if (data.size == 4) {
                        otherRanks.add(leaderBoardItem.toRankItem(isLastItem = true))
                    } else {
                        otherRanks.add(leaderBoardItem.toRankItem(isBlurHeader = true))
                    }
                }
                // Only reached for indexes above three, so with four or fewer entries no row gets
                // the space flag.
                index == data.size.minus(1) -> {
                    otherRanks.add(leaderBoardItem.toRankItem(isSpace = true))
                }
                else -> otherRanks.add(leaderBoardItem.toRankItem())
            }
        }
        // Null or empty data gives an empty list with no top-three block.
        if(theTopStudents.isNotEmpty()){
            list.add(LeaderBoardTop3Item(theTopStudents))
        }
        if(otherRanks.isNotEmpty()){
            list.addAll(otherRanks)
        }
        return list
    }

}
