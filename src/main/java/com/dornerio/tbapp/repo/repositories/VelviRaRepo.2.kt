package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterResponse
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.network.api.VelviRaApiService

/**
 * Delegates almost every call to ProductsRepo, LessonsService or CourseRepo. Only the feature
 * image fallback goes through this repo's own service.
 */
class VelviRaRepo : BaseRepository() {

    /**
     * Each delegate is created lazily on first use and then shared by every method of this
     * instance.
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

    val service = retrofit.create(VelviRaApiService::class.java)

    suspend fun getCourseDetails(courseId: String) = productsRepo.getVelviRaData(courseId)

    suspend fun getCourseDetailsV3(courseId: String?, duration: String?) = productsRepo.getVelviRaDataV3(courseId, duration)

    suspend fun getSubjectFilterList(courseId: String?) = productsRepo.getSubjectFilters(courseId, true)

    /**
     * Makes the same subject filter request as getSubjectFilterList, with the flag set to true,
     * but runs it on ioDispatcher and waits for its result.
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

    /**
     * Passes all eight arguments through unchanged and in the same order.
     */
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
            // If the awaited response is null, this returns null rather than an empty
            // FeatureImages.
            safeAsync { service.getFeatureImages() }.await()?.data
        } else {
            // The !! cannot throw here, because this branch is reached only when the list is
            // non-null and non-empty.
            FeatureImages(courseResponse?.data?.product?.featureImages!!)
        }
    }
    suspend fun getChallenges(url: String, postBody: JsonObject): ChallengesResponse? =productsRepo.getCourseBundleChallenges(url, postBody)

    suspend fun getAllBundleCourseSubjects(url: String): AllCourseSubjectResponse = productsRepo.getAllBundleCourseSubjects(url)
    suspend fun getVideoListingEligibilityRequest(postBody: VideoListingEligibilityPostBody): VideoListingEligibilityResponse = productsRepo.getVideoListingEligibilityRequest(postBody)
    suspend fun getVideoListingData(url: String,token: String): AllCourseSubjectResponse = productsRepo.getVideoListingData(url,token)
    suspend fun getDPPChallengeSets(url: String): DPPChallengeSetsResponse = productsRepo.getDPPChallengeSets(url)
}
