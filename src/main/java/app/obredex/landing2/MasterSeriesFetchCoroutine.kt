/*
 * Loads the ongoing series for a goal and tag from the landing page service, using the repo's
 * ongoing series title.
 */
package app.obredex.landing2

import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

internal class MasterSeriesFetchCoroutine(
    private val obreDexLandingRepo: ObreDexLandingRepo,
    private val syriLinResponse: SyriLinResponse,
    private val tagStats: TagStats
) {
    suspend fun invoke(): OngoingSeriesModel {
        // The goal id comes from the SyriLin response, and a null tag id is sent as an empty
        // string.
        return obreDexLandingRepo.landingPageService.getOngoingSeries(
            syriLinResponse.goalId,
            tagStats.id ?: "",
            obreDexLandingRepo.ongoingSeriesTitle
        )
    }
}
