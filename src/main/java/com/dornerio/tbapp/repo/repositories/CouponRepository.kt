package com.dornerio.tbapp.repo.repositories

import app.network.api.CouponApi
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Single
import org.json.JSONObject
import retrofit2.HttpException

/** Checks a coupon code against the product it is applied to. */
class CouponRepository : BaseRepository() {

    private val api: CouponApi = retrofit.create(CouponApi::class.java)

    /** The coupon's terms for the item (goal names the goal the coupon is for, "" for none). */
    fun getCouponCodeResponse(
        couponCode: String, goal: String, itemType: String, itemId: String
    ): Single<CouponCodeResponse> = api.getCouponResponse(couponCode, CLIENT, goal, itemType, itemId)

    /** The coupon's terms for the item, with the page and component it was applied from. */
    fun applyCouponCode(
        couponCode: String, goal: String, itemType: String, itemId: String, isSkillCourse: Boolean,
        appliedFromId: String, appliedFromType: String, appliedFromFor: String, appliedFromComponent: String
    ): Single<CouponCodeResponse> = api.getCouponResponse(
        couponCode, CLIENT, goal, itemType, itemId, isSkillCourse,
        appsflyerId = appliedFromId, itemTestbookType = appliedFromType,
        itemForType = appliedFromFor, itemComponent = appliedFromComponent
    )

    /**
     * The error to show for a failed check: the message of the server's answer when it refused
     * the coupon, else the error itself.
     */
    fun mapError(throwable: Throwable): Throwable? {
        if (throwable is HttpException) {
            val body = throwable.response()?.errorBody()?.string()
            val message = runCatching { JSONObject(body ?: "").optString("message") }.getOrNull()
            if (!message.isNullOrEmpty()) return Exception(message, throwable)
        }
        return throwable
    }

    companion object {
        private const val CLIENT = "tbApp"
    }
}
