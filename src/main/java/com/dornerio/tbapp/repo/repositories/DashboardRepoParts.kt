package com.dornerio.tbapp.repo.repositories

import app.network.api.SelvoLiaApi2

// The services the select dashboard's and the lessons page's continuations reach through their
// repositories, in the forms those continuations call.

/** The dashboard's API, which also answers its instalment requests. */
internal val SelvoLiaSelectDashboardRepo.dashboardApi: SelvoLiaApi2? get() = service

/** The dashboard's API, which also answers its referral card requests. */
internal val SelvoLiaSelectDashboardRepo.referralService: SelvoLiaApi2 get() = service

fun SelvoLiaSelectDashboardRepo.Companion.getDashboardApi(repo: SelvoLiaSelectDashboardRepo): SelvoLiaApi2? = repo.service

fun SelvoLiaSelectDashboardRepo.Companion.getScheduleApi(repo: SelvoLiaSelectDashboardRepo): SelvoLiaApi2 = repo.service

/** The lessons requests (a lesson's details outside a course). */
fun LessonsExploreRepo.Companion.lessonsService(repo: LessonsExploreRepo): LessonsService = LessonsService()

/** The masterclass series requests. */
internal val LessonsExploreRepo.seriesRepository: MasterclassRepo get() = MasterclassRepo()

/** The lesson's series (LessonDetailsNonCourseLambda's name for SeriesDetailFetch). */
suspend fun LessonsExploreRepo.seriesDetails(id: String) = SeriesDetailFetch(id)

/** The student's progress in a lesson outside a course. */
suspend fun LessonsExploreRepo.nonCourseLessonProgress(id: String) = NonCourseProgressFetch(id)

/** The feedbacks on a lesson outside a course. */
suspend fun LessonsExploreRepo.feedbacks(id: String) = NonCourseFeedbackFetch(id)
