/*
 * Retrofit declaration of one coupon lookup; each argument becomes a query parameter and the reply
 * arrives once through an RxJava Single.
 */
package app.network.api

import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface CouponApi {
    /**
     * Defaulted flags go out as false and the af keys as empty values, since Retrofit only drops
     * null queries.
     */
    @GET("api/v2.1/students/coupon")
    fun getCouponResponse(
        @Query("coupon") couponCode: String,
        @Query("client") client: String,
        @Query("for") goal: String,
        @Query("itemType") itemType: String,
        @Query("itemId") itemId: String,
        @Query("isSkillCourse") isSkillCourse: Boolean = false,
        @Query("showAllResults") showAllResults: Boolean = false,
        @Query("afId") appsflyerId: String = "",
        @Query("afType") itemTestbookType: String = "",
        @Query("afFor") itemForType: String = "",
        @Query("afComponent") itemComponent: String = ""
    ): io.reactivex.Single<CouponCodeResponse>

}
