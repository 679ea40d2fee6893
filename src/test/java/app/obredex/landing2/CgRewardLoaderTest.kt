/*
 * Checks that ObreDexLandingRepo.loadCgReward returns null for a goal whose JSON has an id and a
 * title but no campaign.
 */
package app.obredex.landing2

import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CgRewardLoaderTest {

    @Test
    fun aGoalWithoutCampaignHasNoRewardAndAsksNothing() {
        // Parsed from JSON, so only the listed fields are set and the rest are left unset.
        val goal = Gson().fromJson("""{"data":{"goal":{"_id":"g1","properties":{"title":"SSC"}}}}""", GoalResponse::class.java)

        // The example host never answers: a request would throw instead of giving null.
        assertNull(runBlocking { ObreDexLandingRepo().loadCgReward(goal) })
    }
}
