/*
 * Holds one question's id and status with its QSNo and SSNo numbers, each nullable and mapped from
 * JSON by Gson.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Question(
    @SerializedName("id")
    var id: String?,
    @SerializedName("QSNo")
    var qSNo: Int?,
    @SerializedName("SSNo")
    var sSNo: Int?,
    @SerializedName("status")
    var status: String?
)
