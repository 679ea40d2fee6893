package com.dornerio.tbapp.models.payment.instalment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One payment of a product bought in instalments: its number and amount, when it is due and whether it is
 * paid. strokeDirection is set on the device: where the instalment sits on the drawn timeline of
 * the plan (the first, a middle one, the last, or the only one).
 */
@Keep
@Parcelize
data class Instalment(
    @SerializedName("instalmentId")
    val instalmentId: String = "",
    @SerializedName("installmentNumber")
    val installmentNumber: Int = 0,
    @SerializedName("dueOn")
    val dueOn: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("amount")
    val amount: Double = 0.0
) : Parcelable {
    var strokeDirection: StrokeEnum = StrokeEnum.ALONE

    enum class StrokeEnum { TOP, MIDDLE, BOTTOM, ALONE }
}
