/*
 * Repository that serves course-selling and course-content data, mostly by handing each call to
 * ProductsRepo, CourseRepo or LessonsService, while it assembles the selling page
 * (VelviRaResponse) itself. That page is built by fetching the course and its coupons at the same
 * time, then the BrireRix data and the callback status one after the other, and then turning the
 * course into display rows. Each remote fetch is wrapped in a small callable class that gets the
 * repo instance so it can reach the repo's private service accessors. Some of these classes turn
 * any exception into null and others let it propagate. The collaborators are created lazily and
 * shared by every call on one repo instance.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.StudentApi2
import app.network.api.VelviRaApiService
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.OnGetLessonDetailsForNonCourseEntities
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.scholarshipTest.courseReward.SelectReward
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterResponse
import com.dornerio.tbapp.models.velviRa.AllCourseSubjectResponse
import com.dornerio.tbapp.models.velviRa.CacheResponse
import com.dornerio.tbapp.models.velviRa.ChallengesResponse
import com.dornerio.tbapp.models.velviRa.DPPChallengeSetsResponse
import com.dornerio.tbapp.models.velviRa.DownloadCurriculumPostEventResponse
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.models.velviRa.FeedBackPostBody
import com.dornerio.tbapp.models.velviRa.OfflineLessonsPostBody
import com.dornerio.tbapp.models.velviRa.PrePaymentRequestModel
import com.dornerio.tbapp.models.velviRa.StateBody
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.velviRa.VideoListingEligibilityPostBody
import com.dornerio.tbapp.models.velviRa.VideoListingEligibilityResponse
import com.dornerio.tbapp.models.velviRa.RequestCallbackStatusResponse
import com.dornerio.tbapp.models.velviRa.SelectionProof
import com.dornerio.tbapp.network.BaseRepository
import com.google.gson.JsonObject
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import retrofit2.Response

class VelviRaRepo : BaseRepository() {

    /**
     * Lazy, so LessonsService, ProductsRepo and CourseRepo are each built only on first use and
     * then reused by every later call on this repo.
     */
    private val lessonsService: LessonsService by lazy {
        LessonsService()
    }
    private val productsRepo: ProductsRepo by lazy {
        ProductsRepo()
    }
    private val courseRepo: CourseRepo by lazy {
        CourseRepo()
    }

    /**
     * Created when the repo is constructed, from the retrofit instance inherited from
     * BaseRepository; the feature-image, course, reward and selection-proof calls all go through
     * this one proxy.
     */
    val service = retrofit.create(VelviRaApiService::class.java)

    suspend fun getCourseDetails(courseId: String) = productsRepo.getVelviRaData(courseId)

    suspend fun getCourseDetailsV3(courseId: String?, duration: String?) = productsRepo.getVelviRaDataV3(courseId, duration)

    /**
     * A null courseId is passed on as an empty string, and the second argument is always true
     * here.
     */
    suspend fun getSubjectFilterList(courseId: String?) = productsRepo.getSubjectFilters(courseId.orEmpty(), true)

    /**
     * The async child is awaited at once, so nothing runs alongside it; the fetch simply runs on
     * ioDispatcher.
     */
    suspend fun getVelviRaResponse(courseId: String): SubjectFilterResponse? = withContext(ioDispatcher) {
        val subjectFilterResponse = async { productsRepo.getSubjectFilters(courseId, true) }
        subjectFilterResponse.await()
    }

    suspend fun getChapterShareUrl(lessonId: String) = lessonsService.getRecordedLessonShareUrl(lessonId)
    suspend fun getChapterShareLink(id: String,apiUrl: String) = lessonsService.getChapterShareLink(id,apiUrl)

    suspend fun giveFeedBack(courseId: String, postBody: FeedBackPostBody) = courseRepo.giveFeedback(courseId, postBody)

    suspend fun getChapterVideoDetail(videoId: String) = lessonsService.getChapterVideoDetail(videoId)
    suspend fun getOfflineLessonsMetaData(postBody: OfflineLessonsPostBody, url: String) =
        lessonsService.getOfflineLessonsMetaData(postBody, url)

    suspend fun bulkPrePurchase(url: String, token: String, body: PrePaymentRequestModel) =
        productsRepo.bulkPrePurchase(url, token, body)

    suspend fun prepurchaseLearnerIssue(url: String, token: String, body: StateBody) =
        productsRepo.prepurchaseLearnerIssue(url, token, body)

    suspend fun getDegreeCourses(
            callApi: Boolean,
            serverCacheResponse: CacheResponse?,
            usedForEvents: Boolean,
            url: String,
            degree: String,
            category: String,
            state: String,
            language: String): CacheResponse? = productsRepo.getDegreeCourses(callApi, serverCacheResponse, usedForEvents, url, degree, category, state, language)

    suspend fun isCatCourseAvailable(): Boolean? = productsRepo.isCatCourseAvailable()
    suspend fun getFeatureImagesData(courseResponse: CourseResponse?): FeatureImages? = withContext(ioDispatcher) {
        // Falls back to the API only when the course carries no feature images
        if (courseResponse?.data?.product?.featureImages.isNullOrEmpty()) {
            // safeAsync's result is read with ?.data, so this branch can yield null as well as a
            // FeatureImages value.
            safeAsync { service.getFeatureImages() }.await()?.data
        } else {
            // This branch is reached only when featureImages is non-null and non-empty, which the
            // !! depends on.
            FeatureImages(courseResponse?.data?.product?.featureImages!!)
        }
    }
    suspend fun getChallenges(url: String, postBody: JsonObject): ChallengesResponse? =productsRepo.getCourseBundleChallenges(url, postBody)

    suspend fun getAllBundleCourseSubjects(url: String): AllCourseSubjectResponse = productsRepo.getAllBundleCourseSubjects(url)
    suspend fun getVideoListingEligibilityRequest(postBody: VideoListingEligibilityPostBody): VideoListingEligibilityResponse = productsRepo.getVideoListingEligibilityRequest(postBody)
    suspend fun getVideoListingData(url: String,token: String): AllCourseSubjectResponse = productsRepo.getVideoListingData(url,token)
    suspend fun getDPPChallengeSets(url: String): DPPChallengeSetsResponse = productsRepo.getDPPChallengeSets(url)

    /**
     * A course's selling page: the course and its coupons (asked for together), then its demo and
     * request-callback status. Null when the course can't be fetched. A coupon fetch error (no
     * network) reaches the caller. The page is the same for a skill product (isTbSkillProduct).
     */
    suspend fun getVelviRaResponse(courseId: String, isTbSkillProduct: Boolean): VelviRaResponse? =
        withContext(ioDispatcher) {
            // Started as a child before the course fetch, so the coupon and course requests run
            // concurrently; withContext still waits for this child to finish even when the course
            // comes back null.
            val coupons = async { SellingCouponLambda(this@VelviRaRepo, courseId)() }
            // SellingCourseLambda turns any failure into null, so a failed course fetch makes the
            // whole call return null instead of throwing.
            val courseResponse = SellingCourseLambda(this@VelviRaRepo, courseId)()
            courseResponse?.let { buildVelviRaResponse(courseId, it, coupons.await()) }
        }

    /** The enroll dialog's page for a course already fetched: its coupons, demo and callback status. */
    suspend fun getEnrollDialogData(courseId: String, courseResponse: CourseResponse): VelviRaResponse =
        withContext(ioDispatcher) { buildVelviRaResponse(courseId, courseResponse, SellingCouponLambda(this@VelviRaRepo, courseId)()) }

    /** The page's rows: the course's info row, its features and its curriculum (as the video page's select panel). */
    private fun buildItems(courseId: String, courseResponse: CourseResponse): ArrayList<Any> {
        // Returns an empty list when the response has no product, so the page then shows no rows.
        val items = ArrayList<Any>()
        val product = courseResponse.data?.product ?: return items
        // The product's id wins over the argument; e.g. product.id null and courseId "c1" gives a
        // VelviRaInfo with id "c1", and a null title becomes "".
        items.add(VelviRaInfo(courseId = product.id ?: courseId, title = product.titles ?: ""))
        product.classInfo?.classFeature?.let { items.add(it) }
        // Rows keep a fixed order: info, then features, then curriculum. Each of the last two is
        // added only when its source is non-null, so the list holds one to three items.
        product.classProperties?.curriculum?.let { items.add(CurriculumAndSelection(it, product.classProperties?.selectionProof)) }
        return items
    }

    private suspend fun buildVelviRaResponse(courseId: String, courseResponse: CourseResponse, coupons: DynamicCouponResponse): VelviRaResponse {
        // BrireRix failures are caught here, because BrireRixLambda itself does not catch, so a
        // missing demo never stops the page from being built.
        val brireRix = try {
            BrireRixLambda(this, courseId)()
        } catch (e: Exception) {
            null
        }
        // student, tbPasses and label are always null and isEnrollmentOver is always false on a
        // page built here. The callback status is fetched after BrireRix and is null on any error.
        return VelviRaResponse(
            courseResponse = courseResponse,
            brireRixResponse = brireRix,
            student = null,
            tbPasses = null,
            itemList = buildItems(courseId, courseResponse),
            isEnrollmentOver = false,
            requestCallbackStatusResponse = CallbackStatusLambda(this, courseId)(),
            label = null,
            coupons = coupons
        )
    }

    suspend fun postDownloadCurriculumEvent(courseId: String, pdfType: String): DownloadCurriculumPostEventResponse =
        courseRepo.postDownloadEvent(courseId, pdfType)

    /**
     * Each call returns a new CouponService: ServiceFactory() runs the object's invoke.
     */
    private fun couponService(): CouponService = ServiceFactory()
    private fun brireRixService(): ProductsRepo = productsRepo
    private fun masterclassService(): LessonsService = lessonsService
    /**
     * Calls retrofit.create again on every use instead of keeping one StudentApi2 proxy.
     */
    private fun callbackService(): StudentApi2 = retrofit.create(StudentApi2::class.java)

    /**
     * A singleton that implements the function type () -> CouponService, which is what lets
     * couponService() call it like a function.
     */
    object ServiceFactory : () -> CouponService {
        override fun invoke(): CouponService {
            return CouponService()
        }
    }

    /**
     * Any exception from getCoupons propagates to the caller.
     */
    internal class CouponFetchLambda(private val courseApi: VelviRaRepo, private val courseId: String) {
        suspend operator fun invoke(): DynamicCouponResponse {
            return courseApi.couponService().getCoupons(courseId)
        }
    }

    /**
     * Same course request as SellingCourseLambda but with an extra entityId argument; any
     * exception becomes null.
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

    /**
     * Used by both page builders; any exception from getCoupons propagates, so it can fail
     * getVelviRaResponse and getEnrollDialogData.
     */
    internal class SellingCouponLambda(private val courseApi: VelviRaRepo, private val courseId: String) {
        suspend operator fun invoke(): DynamicCouponResponse {
            return courseApi.couponService().getCoupons(courseId)
        }
    }

    internal class SellingCourseLambda(private val courseApi: VelviRaRepo, private val courseId: String) {
        suspend operator fun invoke(): CourseResponse? {
            return try {
                courseApi.service.getCourse(courseId, true)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Does not catch, so buildVelviRaResponse wraps this call in its own try.
     */
    internal class BrireRixLambda(private val courseApi: VelviRaRepo, private val courseId: String) {
        suspend operator fun invoke(): BrireRixResponse {
            return courseApi.brireRixService().getBrireRix(courseId)
        }
    }

    internal class LessonDetailsLambda(private val courseResponse: CourseResponse?, private val courseApi: VelviRaRepo, private val courseId: String) {
        suspend operator fun invoke(): Response<OnGetLessonDetailsForNonCourseEntities>? {
            return try {
                // The try covers the null-safe read as well as the request, so any failure yields
                // null.
                val promoEntityLessonId = courseResponse?.data?.product?.promoEntityLessonId
                // Nothing to fetch when the course has no promotional lesson
                if (promoEntityLessonId.isNullOrBlank()) {
                    null
                } else {
                    // The promotional lesson id is passed as both of the first two arguments, with
                    // the fixed type "promotionalEntity" and the course id.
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

    internal class MasterclassLambda(private val courseApi: VelviRaRepo, private val courseId: String) {
        suspend operator fun invoke(): LessonsModel? {
            return try {
                // Asks for lessons filtered by "live,upcoming"; any failure yields null instead of
                // an empty model.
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
                // Any failure, including building the StudentApi2 proxy, yields null, so the page
                // is built without a callback status.
                courseApi.callbackService().getRequestCallbackStatus(courseId)
            } catch (e: Exception) {
                null
            }
        }
    }

    internal class ScholarshipWonLambda(private val courseApi: VelviRaRepo, private val courseId: String) {
        suspend operator fun invoke(): SelectReward {
            // Not wrapped in try, so any exception from getSelectReward reaches the caller.
            return courseApi.service.getSelectReward(courseId)
        }
    }

    /**
     * This is an inner class, so it reads the enclosing repo's service and can only be built from
     * a VelviRaRepo instance.
     */
    inner class SelectionProofLambda {
        /**
         * Has no try, so a failed getSelectionProof call throws to the caller instead of returning
         * null.
         */
        suspend operator fun invoke(): BaseResponse<SelectionProof> {
            return service.getSelectionProof()
        }
    }
}
