/*
 * Fetches course data for the timeline image through the repo's bannerHelper, forwarding the
 * course id and showBannerForDesign unchanged.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse

internal suspend fun SelvoLiaSelectDashboardRepo.fetchCourseTimeline(
    courseId: String,
    showBannerForDesign: Boolean,
): CourseResponse {

    return bannerHelper.getCourseDataForTimelineImage(
        courseId = courseId,
        showBannerForDesign = showBannerForDesign
    )
}
