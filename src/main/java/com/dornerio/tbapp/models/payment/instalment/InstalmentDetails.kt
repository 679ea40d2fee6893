package com.dornerio.tbapp.models.payment.instalment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A product bought in instalments: what is paid and pending, which instalments are due, and the
 * grace days after a due date.
 */
@Keep
@Parcelize
data class InstalmentDetails(
    @SerializedName("_id")
    val _id: String = "",
    @SerializedName("productId")
    val productId: String = "",
    @SerializedName("productName")
    val productName: String = "",
    @SerializedName("totalCost")
    val totalCost: Double = 0.0,
    @SerializedName("paidAmount")
    val paidAmount: Double = 0.0,
    @SerializedName("pendingAmount")
    val pendingAmount: Double = 0.0,
    @SerializedName("gracePeriod")
    val gracePeriod: Int = 0,
    @SerializedName("duePayments")
    val duePayments: ArrayList<String> = arrayListOf(),
    @SerializedName("instalmentPayments")
    val instalmentPayments: List<Instalment> = emptyList()
) : Parcelable
