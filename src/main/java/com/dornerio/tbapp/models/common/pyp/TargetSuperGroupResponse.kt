package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's answer with the families (super groups) of exams a page can be filtered by.
 * isSelected of a super group is kept locally.
 */
@Keep
data class TargetSuperGroupResponse(
    @SerializedName("curTime")
    var curTime: String?,
    @SerializedName("data")
    var data: Data?,
    @SerializedName("success")
    var success: Boolean?
) {
    @Keep
    data class Data(
        @SerializedName("superGroup")
        var superGroup: List<SuperGroup>?
    ) {
        @Keep
        data class SuperGroup(
            @SerializedName("_id")
            var id: String?,
            @SerializedName("title")
            var title: String?,
            var isSelected: Boolean = false
        )
    }
}
