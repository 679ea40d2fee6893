/*
 * Posts the given lead body through the landing API in a single suspend call and returns the
 * Enroll it yields.
 */
package app.obredex.landing2

import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.tb_super.PostLeadBody

internal class DownloadCurriculumCoroutine(
    private val obreDexLandingRepo: ObreDexLandingRepo,
    private val postLeadBody: PostLeadBody
) {
    suspend fun invoke(): Enroll {
        return obreDexLandingRepo.landingApi.postLead(postLeadBody)
    }
}
