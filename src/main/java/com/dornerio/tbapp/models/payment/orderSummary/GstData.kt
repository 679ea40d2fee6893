/*
 * Carries the GST figures of an order summary as parsed by Gson, including course and pass GST, a
 * total and Distribution entries.
 */
package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * gstAmount and gst have no annotation, so their own names are the JSON keys; being var, they can
 * be set after parsing.
 */
@Keep
data class GstData (

    @SerializedName("courseGST")
    val courseGST : Float,

    @SerializedName("valneTroRatio")
    val valneTroRatio : Double?,

    @SerializedName("_id")
    val id : String,

    @SerializedName("passGST")
    val passGST : Float,

    @SerializedName("type")
    val type : String?,

    @SerializedName("total")
    val total : Double,

    @SerializedName("distribution")
    val distributions : List<Distribution>,

    var gstAmount: Double,

    var gst: Double,
)
