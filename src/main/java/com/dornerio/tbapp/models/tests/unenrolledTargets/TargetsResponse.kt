package com.dornerio.tbapp.models.tests.unenrolledTargets

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The exams suggested to the student after a test, among those not yet enrolled in.
 */
@Keep
data class TargetsResponse(
    @SerializedName("data")
    val data: List<TargetResponseData>?
)
