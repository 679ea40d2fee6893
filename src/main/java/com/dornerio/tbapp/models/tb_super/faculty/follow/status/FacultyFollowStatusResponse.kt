/*
 * Gson model of the follow status answer: a success flag and, nested under data, a single
 * isFollowing flag.
 */
package com.dornerio.tbapp.models.tb_super.faculty.follow.status

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Whether the student follows an educator. */
@Keep
data class FacultyFollowStatusResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: Data? = null
) {
    /**
     * A missing isFollowing key reads as not following.
     */
    @Keep
    data class Data(
        @SerializedName("isFollowing")
        val isFollowing: Boolean = false
    )
}
