package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Asks the server to set up an EMI plan before paying: which plan, for which student and product,
 * how often it is paid, and the coupon and offer it is bought under.
 */
@Keep
data class EMIRequestBody(
    @SerializedName("emiId") val emiId: String?,
    @SerializedName("sid") val studentId: String?,
    @SerializedName("productId") val productId: String,
    @SerializedName("productTitle") val productTitle: String,
    @SerializedName("frequency") val frequency: String,
    @SerializedName("coupon") val coupon: EMICoupon,
    @SerializedName("offer") val offer: EMIOfferId
)
