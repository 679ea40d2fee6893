package com.dornerio.tbapp.models.targetFamilyResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The exam groups (super groups) and their exams (targets), each marked when the student is
 * enrolled in it.
 */
@Keep
data class TargetFamilyDetailsResponse(
    @SerializedName("data")
    val superGroupsData: SuperGroupsData = SuperGroupsData()
) {
    @Keep
    data class SuperGroupsData(
        @SerializedName("superGroup")
        val superGroup: List<SuperGroup> = emptyList()
    )

    @Keep
    data class SuperGroup(
        @SerializedName("_id")
        val _id: String = "",
        @SerializedName("isEnrolled")
        val isEnrolled: Boolean = false,
        @SerializedName("targets")
        val targets: List<Target>? = null
    )

    @Keep
    data class Target(
        @SerializedName("_id")
        val _id: String = "",
        @SerializedName("isEnrolled")
        val isEnrolled: Boolean = false
    )
}
