/*
 * Gson request body with three string fields that default to empty, and @Keep stops shrinkers from
 * stripping it.
 */
package com.dornerio.tbapp.select.assignmentModule.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AssignmentFileRequestBody(
    @SerializedName("resource")
    val resource: String = "",

    @SerializedName("comment")
    val comment: String = "",

    @SerializedName("fileName")
    val fileName: String = "",

    )
