/*
 * Groups the payload of one analysis response: the analysis, the ts block, exam cut-offs read from
 * the cutOffs key, and the test details.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.tests.analysis2.tests.ExamCutOffs

@Keep
data class Data(
    @SerializedName("analysis")
    var analysis: Analysis?,
    @SerializedName("ts")
    var ts: Ts?,
    @SerializedName("cutOffs")
    val examCutOffs: ExamCutOffs?,
    @SerializedName("testDetails")
    var testDetails: TestDetails
)
