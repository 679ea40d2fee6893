package app.obredex.landing2

import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

suspend fun ObreDexLandingRepo.loadClassesFilterData(
    tag: TagStats,
    filterType: String,
    filterValue: String,
): CoursesResponse = getObreDexService().getFilteredCourses(
    itemId = tag.id ?: "",
    entityType = filterType,
    sortBy = "0",
    docType = getDocType(),
    limitValue = "6",
    filterValue = filterValue,
)
