/*
 * Fetches courses for one tag from the landing page service, forwarding the given filter, goal id
 * and the repo's courses title.
 */
package app.obredex.landing2

import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

internal class ClassesFilterCoursesCoroutine(
    private val obreDexLandingRepo: ObreDexLandingRepo,
    private val tagStats: TagStats,
    private val courseFilter: String,
    private val goalId: String
) {
    suspend fun invoke(): CoursesResponse {
        // A null tag id is sent as an empty string; the "0" and "6" literals are passed unchanged
        // on every call.
        return obreDexLandingRepo.landingPageService.getCourses(
            tagStats.id ?: "",
            courseFilter,
            "0",
            obreDexLandingRepo.coursesTitle,
            "6",
            goalId
        )
    }
}
