/*
 * Fetches the first six courses for a tag, sending the filter type as goal id and the filter value
 * as language; a null tag id becomes empty.
 */
package app.obredex.landing2

import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

suspend fun ObreDexLandingRepo.loadClassesFilterData(
    tag: TagStats,
    filterType: String,
    filterValue: String,
): CoursesResponse = landingPageService.getCourses(
    tagId = tag.id ?: "",
    goalId = filterType,
    skip = "0",
    title = coursesTitle,
    limit = "6",
    language = filterValue,
)
