/*
 * Groups the question-paper and test counts with a Target, all nullable in the parsed JSON.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("questionPapersCount")
    var questionPapersCount: Int?,
    @SerializedName("target")
    var target: Target?,
    @SerializedName("testsCount")
    var testsCount: Int?
)
