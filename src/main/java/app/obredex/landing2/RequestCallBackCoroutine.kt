/*
 * Sends the given lead body through the landing API's postLead call and returns the resulting
 * Enroll.
 */
package app.obredex.landing2

import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.tb_super.PostLeadBody

internal class RequestCallBackCoroutine(
    private val obreDexLandingRepo: ObreDexLandingRepo,
    private val postLeadBody: PostLeadBody
) {
    suspend fun invoke(): Enroll {
        return obreDexLandingRepo.landingApi.postLead(postLeadBody)
    }
}
