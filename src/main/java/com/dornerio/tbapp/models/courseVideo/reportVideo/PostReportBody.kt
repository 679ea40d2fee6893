/*
 * Gson-serialized report body in which several Kotlin property names differ from their JSON keys.
 */
package com.dornerio.tbapp.models.courseVideo.reportVideo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostReportBody(
        @SerializedName("entityId") var entityId:String,
        @SerializedName("entityType") var entityType:String,
        @SerializedName("text") var reportText:String,
        @SerializedName("image") var imageLinks:List<String>,
        @SerializedName("isThroughout") var isThroughout: Boolean,
        @SerializedName("mo") var checkedIssues:List<String>,
        @SerializedName("timestamp") var timestamp:Int,
        @SerializedName("productId") var courseId: String? = "",
        @SerializedName("productTitle") var productName: ArrayList<ProductTitle>?=null
)
