/*
 * Groups strength-and-weakness entries with per-subject analysis entries reused from TestSummary,
 * both parsed from JSON.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.misc.TestSummary

/**
 * Either list stays null when its key is absent from the payload.
 */
@Keep
data class Ts(

    @SerializedName("strengthAndWeaknesses") var strengthAndWeaknesses: List<StrengthAndWeaknesses>?,
    @SerializedName("subjectAnalysis") var subjectAnalysis: ArrayList<TestSummary.SubjectAnalysis>?

)
