/*
 * Carries the single msg string found in a module-completion response's data object.
 */
package com.dornerio.tbapp.models.course.postModuleCompletion

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PostModuleCompletionData(
    @SerializedName("msg")
    var msg: String
)
