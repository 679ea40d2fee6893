package com.dornerio.tbapp.models.course.postModuleCompletion

import androidx.annotation.Keep

import unnamed.SerializedName

/**
 * Carries the nested "msg" key, separate from the outer "message".
 */
@Keep
data class PostModuleCompletionData(
    @SerializedName("msg")
    var msg: String
)
