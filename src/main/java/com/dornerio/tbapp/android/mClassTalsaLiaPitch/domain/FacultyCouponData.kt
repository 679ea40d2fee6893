package com.dornerio.tbapp.android.mClassTalsaLiaPitch.domain

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A faculty's coupon offer on a goal plan, as the server sends it: the code to claim, the plan it
 * discounts (name, price, mrp, validity in days) and the coupon's reach (how many are left, when it
 * expires). The promo fragment carries it in its arguments.
 */
@Keep
@Parcelize
data class FacultyCouponData(
    @SerializedName("couponCode") val couponCode: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("facultyImage") val facultyImage: String? = null,
    @SerializedName("couponCount") val couponCount: Int? = null,
    @SerializedName("expiresOn") val expiresOn: String? = null,
    @SerializedName("validity") val validity: Int? = null,
    @SerializedName("planName") val planName: String? = null,
    @SerializedName("price") val price: Int = 0,
    @SerializedName("mrp") val mrp: Int = 0,
    @SerializedName("promoId") val promoId: String? = null,
    @SerializedName("promoDescription") val promoDescription: String? = null
) : Parcelable {
    // The promo fragment reads these in getter form.
    @JvmName("promoIdOf") fun getPromoId(): String? = promoId
    @JvmName("promoDescriptionOf") fun getPromoDescription(): String? = promoDescription
    @JvmName("couponCodeOf") fun getCouponCode(): String = couponCode
}
