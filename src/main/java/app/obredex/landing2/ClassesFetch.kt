/*
 * Fetches the first six courses (skip 0, limit 6) for a goal, filtered by classesTags[0], so that
 * list must be non-empty.
 */
package app.obredex.landing2

import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse

private suspend fun classesFetch(repo: ObreDexLandingRepo, classesTags: ArrayList<String>, goalId: String): CoursesResponse =
    repo.landingPageService.getCourses(
        tagId = classesTags[0],
        goalId = goalId,
        skip = "0",
        title = repo.coursesTitle,
        limit = "6",
        language = ""
    )
