/*
 * Declares Retrofit GET endpoints for coupons. One endpoint applies a coupon code to an item and
 * returns the result. The other two list the coupons offered for a set of products, and one of
 * those can also be scoped to a goal. Every parameter is a query value that Retrofit writes into
 * the URL of each call.
 */
package app.network.api

import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface CouponApi2 {

    //Apply coupon to the products
    @GET("api/v2.1/students/coupon")
    suspend fun applyCoupon(
        @Query("coupon") applyCouponCode: String,
        @Query("client") client: String,
        @Query("for") forTag: String,
        @Query("itemType") itemType: String,
        @Query("itemId") itemId: String,
        @Query("afId") afId: String,
        @Query("afType") afType: String,
        @Query("afFor") afFor: String,
        @Query("afComponent") afComponent: String
    ): CouponCodeResponse


    /**
     * Both list methods use this URL, and getStudentCouponsByGoalId adds goalId and
     * sendRenewalCoupon. Kotlin fills in the defaults before Retrofit sees the call, so every key
     * is sent, for example isSkillCourse=false.
     */
    @GET("api/v2/student-coupons")
    suspend fun getStudentCoupons(
        @Query("prodIds") prodIds: String,
        @Query("isSkillCourse") isSkillCourse: Boolean = false,
        @Query("showAllResults") showAllResults: Boolean = false
    ): DynamicCouponResponse?

    @GET("api/v2/student-coupons")
    suspend fun getStudentCouponsByGoalId(
        @Query("prodIds") prodIds: String,
        @Query("isSkillCourse") isSkillCourse: Boolean = false,
        @Query("showAllResults") showAllResults: Boolean = false,
        @Query("goalId") goalId: String = "",
        @Query("sendRenewalCoupon") sendRenewalCoupon: Boolean = false
    ): DynamicCouponResponse?

}
