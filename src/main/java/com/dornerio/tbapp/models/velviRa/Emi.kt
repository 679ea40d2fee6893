package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An EMI plan of a product: how often it is paid, the instalments with their amounts, the total
 * and the raise over the price in percent. isSelected is set on the device when the user picks it.
 */
@Keep
@Parcelize
data class Emi(
    @SerializedName("emiId")
    val emiId: String? = null,
    @SerializedName("frequency")
    val frequency: String? = null,
    @SerializedName("raisePercentage")
    val raisePercentage: Double = 0.0,
    @SerializedName("totalAmount")
    val totalAmount: Double = 0.0,
    @SerializedName("emiPaymentStructures")
    val emiPaymentStructures: List<PaymentStructure> = emptyList(),
    var isSelected: Boolean = false
) : Parcelable {

    /** How many parts the plan splits the price into: its number of instalments. */
    val split: Int
        get() = emiPaymentStructures.size

    /** One instalment of the plan. */
    @Keep
    @Parcelize
    data class PaymentStructure(
        @SerializedName("amount")
        val amount: Double = 0.0
    ) : Parcelable
}
