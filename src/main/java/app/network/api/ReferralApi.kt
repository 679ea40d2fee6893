/*
 * Covers referral cards, reminders, referred-user lists and the posting of enrollment parameters.
 * The calls mix RxJava Single and suspend styles, so callers subscribe to some and await others.
 * The referral card endpoint appears twice, once in each style.
 */
package app.network.api

import com.dornerio.tbapp.models.referral.ReferredUserResponse
import com.dornerio.tbapp.models.referral.postEnrollmentInfo.RNERequiredParams
import com.dornerio.tbapp.models.referral.postEnrollmentInfo.response.RNEParamsResponse
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.POST
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * API endpoints for referral-related operations
 */
interface ReferralApi {
    /**
     * Not a suspend function; the result comes wrapped in Single. The argument named entityMockTestType
     * is sent as referrerCode.
     */
    @GET("api/v2/students/me/referral-card")
    fun getReferralCard(
        @Query("entityId") entityId: String?,
        @Query("entityType") entityType: String?,
        @Query("pageType") pageType: String?,
        @Query("referrerCode") entityMockTestType: String
    ): Single<ReferralCardResponse>

    /**
     * The reply is the raw ResponseBody and is not parsed. All referrals travel in the single
     * referrals string value.
     */
    @POST("api/v1/students/me/referrals/remind")
    fun sendReferralReminder(
        @Query("referrals") referrals: String
    ): Single<ResponseBody>
    
    @POST
    suspend fun postReferralData(
        @Url url: String,
        @Body referralRequestBody: RNERequiredParams,
        @Query("ignore_defaults") ignoreDefaults: Boolean = true
    ): RNEParamsResponse

    /**
     * Suspend twin of getReferralCard on the same path, with isSkillCourse added. The argument
     * named projection fills branchLink, while projection2 fills __projection.
     */
    @GET("api/v2/students/me/referral-card")
    suspend fun getReferredCardComponent(
        @Query("entityId") entityId: String?,
        @Query("entityType") entityType: String?,
        @Query("pageType") pageType: String?,
        @Query("referrerCode") entityMockTestType: String,
        @Query("isSkillCourse") isSkillCourse: Boolean = false,
        @Query("branchLink") projection: String = "",
        @Query("__projection") projection2: String = "",
    ): ReferralCardResponse
    
    @GET("api/v1/students/me/referrals")
    fun getReferredUsers(): Single<ReferredUserResponse>
}
