/*
 * Describes progress on one class as decoded by Gson: a count beside a total count, the last
 * activity, the purchase route and an unenrolled flag.
 */
package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The lastActivity key is decoded as a nested LastActivity object rather than a flat value.
 */
@Keep
data class Progress(
        @SerializedName("classId") val classId: String?,
        @SerializedName("count") val count: Int?,
        @SerializedName("lastActivity") val lastActivity: LastActivity?,
        @SerializedName("purchaseThrough") val purchaseThrough: String?,
        @SerializedName("totalCount") val totalCount: Int?,
        @SerializedName("unEnrolled") val unEnrolled: Boolean?
)
