/*
 * Fetches course, pass, lesson and course-selling data for the app through two Retrofit service
 * interfaces built from the inherited retrofit instance. Pass responses are turned into TBPass
 * objects: their offers are copied into the passes package's own Offers type, and a "Days"
 * duration label is added. Class and product entity responses go through applyCurTime, so the
 * server time at the top of the response also reaches the nested activities. Most other methods
 * hand their arguments straight to an API call, and the selling-page service is created only on
 * first use.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.CourseProductApi
import app.network.api.VelviRaApiService
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.lesson.GetLessonProgress
import com.dornerio.tbapp.models.masterclassmodule.lessonPromotion.ProductResponseModel
import com.dornerio.tbapp.models.passes.PassProductResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.stateHandling.course.Offers
import com.dornerio.tbapp.models.velviRa.CacheResponse
import com.dornerio.tbapp.models.velviRa.PrePaymentRequestModel
import com.dornerio.tbapp.models.velviRa.StateBody
import com.dornerio.tbapp.models.velviRa.VideoListingEligibilityPostBody
import com.google.gson.JsonObject
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import io.reactivex.Single

class BrireRixService : BaseRepository() {

    /**
     * Gives null when the response has no data. Otherwise it gives back the product, which may
     * itself be null. Offers and the duration label are set only when both the offers and the
     * product are present, so a product without offers is returned unchanged.
     */
    private fun passFromResponse(response: PassProductResponse): TBPass? {
        response.data?.let { data ->
            val passFromApi = data.product
            data.offers?.let { offers ->
                val offerModel = mapOffers(offers)
                if (passFromApi != null) {
                    passFromApi.offers = offerModel
                    passFromApi.durationDesc =
                        DateUtils2.validityToDays(passFromApi.validity) + " Days"
                }
            }
            return passFromApi
        }
        return null
    }

    /**
     * Created while the repository is constructed, from the retrofit instance that BaseRepository
     * supplies.
     */
    private val api = retrofit.create(CourseProductApi::class.java)

    /**
     * Copies field by field between the two Offers types of different packages. A missing product
     * name becomes an empty name, and a missing best-offer flag counts as true. A lightning or
     * normal deal is built only when the source has one; otherwise the new object keeps its
     * default.
     */
    private fun mapOffers(offers: Offers): com.dornerio.tbapp.models.passes.Offers {
        val offerModel = com.dornerio.tbapp.models.passes.Offers()
        offerModel.id = offers.id
        offerModel.productId = offers.productId
        offerModel.productName = (offers.productName as String?) ?: ""
        offerModel.offerStartTime = offers.offerStartTime
        offerModel.offerEndTime = offers.offerEndTime
        offerModel.stage = offers.stage
        offerModel.isIsBestOffer = offers.isBestOffer ?: true
        offers.lightningDeal?.let {
            val lightningDeal = com.dornerio.tbapp.models.passes.LightningDeal()
            lightningDeal.startTime = it.startTime
            lightningDeal.endTime = it.endTime
            offerModel.lightningDeal = lightningDeal
        }
        offers.normalDeal?.let {
            val normalDeal = com.dornerio.tbapp.models.passes.NormalDeal()
            normalDeal.startTime = it.startTime
            normalDeal.endTime = it.endTime
            offerModel.normalDeal = normalDeal
        }
        return offerModel
    }

    /**
     * Runs on the IO dispatcher. The async call is awaited at once, so the fetch and the mapping
     * happen one after the other.
     */
    suspend fun getPass(productId: String): TBPass? {
        return withContext(getIoDispatcher()) {
            val passResponse = async { api.getPassProduct(productId) }
            passFromResponse(passResponse.await())
        }
    }

    /**
     * Changes the given response in place and returns the same object. The nested activities get
     * the time only when they are non-null, but data.curTime is always overwritten.
     */
    private fun applyCurTime(response: CourseModuleResponse): CourseModuleResponse {
        response.data.nextActivity?.let {
            response.data.nextActivity!!.curTime = response.curTime
        }
        response.data.nextScheduledActivity?.let {
            response.data.nextScheduledActivity!!.curTime = response.curTime
        }
        response.data.curTime = response.curTime

        return response
    }
    /**
     * By default the call is not recursive and test_id is empty. The result is whatever the API
     * method returns.
     */
    suspend fun getSubjectFilters(
        productId: String,
        recursive: Boolean = false,
        test_id: String = "",
    ) = api.getProductSubjectsWithCount(productId, recursive, test_id)

    /**
     * Not a suspend function: it returns the API's result directly, for the caller to collect.
     */
    fun getSubjectFilterFlow(productId: String,recursive: Boolean,
                             projection: String ) = api.getProductSubjects(productId,recursive, projection)


    /** Every pass on sale (no pass ids asked for). */
    suspend fun getTbPasses() = api.getTbPasses("")

    /** All the passes on sale (the test-promotion page's pass cards). */
    suspend fun getPasses() = getTbPasses()

    suspend fun getBrireRix(classId: String, projection: String = "") =
        api.getBrireRix(classId, projection)

    suspend fun getCourseEntitySpecificResponse(
        productId: String,
        subjectId: String,
        topicId: String,
        entityId: String
    ) = applyCurTime(api.getClassEntity(productId, subjectId, topicId, entityId))

    suspend fun getCourseEntitySpecificResponseByProduct(
        productId: String,
        subjectId: String,
        topicId: String,
        entityId: String
    ) = applyCurTime(api.getProductEntity(productId, subjectId, topicId, entityId))

    /**
     * Tries the class endpoint first. If it throws any Exception, it asks the product endpoint
     * with the same ids, and an error from that second call reaches the caller.
     */
    suspend fun getCourseEntitySpecificResponseWithSafeProductAPI(
        productId: String,
        subjectId: String,
        topicId: String,
        entityId: String
    ) = applyCurTime(
        try {
            api.getClassEntity(productId, subjectId, topicId, entityId)
        } catch (e: Exception) {
            api.getProductEntity(productId, subjectId, topicId, entityId)
        }
    )

    /**
     * The parameter order differs from the getVideo call: subjectId goes first and productId goes
     * last.
     */
    suspend fun getCourseEntitySpecificResponseForNonCourse(
        subjectId: String,
        productId: String,
        userToken: String?,
        topicId: String,
        entityId: String
    ) = applyCurTime(api.getVideo(subjectId, userToken, topicId, entityId, productId))

    /**
     * The parameters are passed in a different order from how they are declared: lang goes before
     * userToken.
     */
    suspend fun getDalteViaOverview(productId: String, userToken: String, lang: String) =
        api.getDalteViaOverviews(productId, lang, userToken)

    suspend fun getLessonProgress(lessonId: String): GetLessonProgress {
        return api.getLessonProgress(lessonId)
    }

    suspend fun getEntityDetails(
        productId: String,
        subjectId: String,
        topicId: String,
        entityId: String
    ) = applyCurTime(api.getClassEntity(productId, subjectId, topicId, entityId))

    /**
     * Not a suspend function: it hands the caller an Rx Single, asking only for the cost fields
     * through the projection below.
     */
    fun getTestSeriesCourse(testSeriesId: String): Single<CourseResponse> {
        val placeJson = getPlaceholderJson()
        return api.getCourseProduct(testSeriesId, placeJson)
    }

    // Projection that limits the product payload to its cost fields
    private fun getPlaceholderJson(): String {
        return "{\"product\":{\"cost\":1,\"oldCost\":1}}"
    }

    // Dash-separated ids are sent to the API as a comma-separated list
    suspend fun getPassEvents(productIds: String = "") = api.getTbPasses(
        if (productIds.contains("-")) {
            // For example, "p1-p2-p3" is sent as "p1,p2,p3", while an id with no dash is sent
            // unchanged.
            productIds.split("-").joinToString(",")
        } else {
            productIds
        }
    )

    suspend fun getProductDetails(productId: String): CourseResponse {
        return withContext(getIoDispatcher()) {
            // blockingGet holds the IO thread until the Single emits, and it rethrows the Single's
            // error in the coroutine. The empty projection asks for the full product.
            val prodResponse = async { api.getCourseProduct(productId, "").blockingGet() }

            prodResponse.await()
        }
    }

    /**
     * Hands productId and productCid on to the pitch-cid lookup and returns its model unchanged.
     */
    suspend fun getProductModel(productId: String, productCid: String): ProductResponseModel {
        return api.getProductByPitchCid(productId, productCid)
    }

    /** The course selling page's calls (the repository of that page delegates them here). */
    private val sellingApi by lazy { retrofit.create(VelviRaApiService::class.java) }

    suspend fun getVelviRaData(courseId: String) = sellingApi.getVelviRaData(courseId)

    /**
     * Both arguments may be null and are passed on as they are.
     */
    suspend fun getVelviRaDataV3(courseId: String?, duration: String?) = sellingApi.getVelviRaDataV3(courseId, duration)

    /**
     * The caller supplies the endpoint URL and the token, so one method serves any pre-purchase
     * URL.
     */
    suspend fun bulkPrePurchase(url: String, token: String, body: PrePaymentRequestModel) =
        sellingApi.bulkPrePurchase(url, token, body)

    suspend fun prepurchaseLearnerIssue(url: String, token: String, body: StateBody) =
        sellingApi.prepurchaseLearnerIssue(url, token, body)

    /**
     * The degree courses of a category, state and language. Without callApi the response kept
     * from an earlier call is given back as it is.
     */
    suspend fun getDegreeCourses(
        callApi: Boolean,
        serverCacheResponse: CacheResponse?,
        usedForEvents: Boolean,
        url: String,
        degree: String,
        category: String,
        state: String,
        language: String
    ): CacheResponse? =
        if (callApi) sellingApi.getDegreeCourses(url, degree, category, state, language) else serverCacheResponse

    /**
     * Unwraps the response and returns only its data flag, which is null when the response carries
     * none.
     */
    suspend fun isCatCourseAvailable(): Boolean? = sellingApi.isCatCourseAvailable().data

    suspend fun getCourseBundleChallenges(url: String, postBody: JsonObject) =
        sellingApi.getCourseBundleChallenges(url, postBody)

    suspend fun getAllBundleCourseSubjects(url: String) = sellingApi.getAllBundleCourseSubjects(url)

    suspend fun getVideoListingEligibilityRequest(postBody: VideoListingEligibilityPostBody) =
        sellingApi.getVideoListingEligibility(postBody)

    /**
     * Like the other URL-taking calls, it leaves the choice of endpoint to the caller, along with
     * the token it needs.
     */
    suspend fun getVideoListingData(url: String, token: String) = sellingApi.getVideoListingData(url, token)

    suspend fun getDPPChallengeSets(url: String) = sellingApi.getDPPChallengeSets(url)
}
