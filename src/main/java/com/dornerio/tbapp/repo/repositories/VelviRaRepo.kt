package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.OnGetLessonDetailsForNonCourseEntities
import com.dornerio.tbapp.models.velviRa.RequestCallbackStatusResponse
import com.dornerio.tbapp.models.velviRa.SelectionProof
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.scholarshipTest.courseReward.SelectReward
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.Response

class VelviRaRepo {

    /**
     * Each call builds a new CouponService, and nothing is cached between calls.
     */
    object ServiceFactory : () -> CouponService {
        override fun invoke(): CouponService {
            return CouponService()
        }
    }

    /**
     * Unlike the course fetchers, coupon fetch errors are not caught and reach the caller.
     */
    internal class CouponFetchLambda(private val courseApi: VelviRaRepo, private val courseId: String) {
        suspend operator fun invoke(): DynamicCouponResponse {
            return courseApi.couponService().getCoupons(courseId)
        }
    }

    /**
     * Any exception becomes null, so callers must treat null as a failed or absent course.
     */
    internal class CourseFetchLambda(private val courseApi: VelviRaRepo, private val courseId: String, private val entityId: String) {
        suspend operator fun invoke(): CourseResponse? {
            return try {
                courseApi.service.getCourse(courseId, true, entityId)
            } catch (e: Exception) {
                null
            }
        }
    }

    internal class SellingCouponLambda(private val courseApi: VelviRaRepo, private val courseId: String) {
        suspend operator fun invoke(): DynamicCouponResponse {
            return courseApi.couponService().getCoupons(courseId)
        }
    }

    /**
     * Same as CourseFetchLambda, but without an entity id.
     */
    internal class SellingCourseLambda(private val courseApi: VelviRaRepo, private val courseId: String) {
        suspend operator fun invoke(): CourseResponse? {
            return try {
                courseApi.service.getCourse(courseId, true)
            } catch (e: Exception) {
                null
            }
        }
    }

    internal class BrireRixLambda(private val courseApi: VelviRaRepo, private val courseId: String) {
        suspend operator fun invoke(): BrireRixResponse {
            return courseApi.brireRixService().getBrireRix(courseId)
        }
    }

    /**
     * Takes the course response fetched earlier, which may be null if that fetch failed, so this
     * must run after the course fetch.
     */
    internal class LessonDetailsLambda(private val courseResponse: CourseResponse?, private val courseApi: VelviRaRepo, private val courseId: String) {
        suspend operator fun invoke(): Response<OnGetLessonDetailsForNonCourseEntities>? {
            return try {
                val promoEntityLessonId = courseResponse?.data?.product?.promoEntityLessonId
                // Nothing to fetch when the course has no promotional lesson
                if (promoEntityLessonId.isNullOrBlank()) {
                    null
                } else {
                    // The same promotional lesson id fills both id arguments.
                    courseApi.lessonsService.getLessonDetailsForNonCourse(
                        promoEntityLessonId,
                        promoEntityLessonId,
                        "promotionalEntity",
                        courseId
                    )
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Requests only live and upcoming lessons, and any exception becomes null.
     */
    internal class MasterclassLambda(private val courseApi: VelviRaRepo, private val courseId: String) {
        suspend operator fun invoke(): LessonsModel? {
            return try {
                courseApi.masterclassService().getLessons(
                    courseId,
                    "live,upcoming",
                    0,
                    0
                )
            } catch (e: Exception) {
                null
            }
        }
    }

    internal class CallbackStatusLambda(private val courseApi: VelviRaRepo, private val courseId: String) {
        suspend operator fun invoke(): RequestCallbackStatusResponse? {
            return try {
                courseApi.callbackService().getRequestCallbackStatus(courseId)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * There is no try here, so a failed reward fetch throws to the caller instead of returning
     * null.
     */
    internal class ScholarshipWonLambda(private val courseApi: VelviRaRepo, private val courseId: String) {
        suspend operator fun invoke(): SelectReward {
            return courseApi.service.getSelectReward(courseId)
        }
    }

    /**
     * This is an inner class, so it reads the enclosing repo's service and can only be built from
     * a VelviRaRepo instance.
     */
    inner class SelectionProofLambda {
        suspend operator fun invoke(): BaseResponse<SelectionProof> {
            return service.getSelectionProof()
        }
    }
}
