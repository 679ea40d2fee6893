/*
 * Gson-mapped response envelope whose data holds one course category's products and labels, next
 * to server time, a message and a success flag.
 */
package com.dornerio.tbapp.models.testbookSelect.courseCategory

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CourseCategoriesContent (

    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: CourseCategoriesContentData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
