/*
 * Pairs a section's Average with a nullable flag marking whether the section is qualifying.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SectionalAnalysis(
        @SerializedName("average") var average: Average?,
        @SerializedName("isQualifyingSection") var isQualifyingSection: Boolean?
)
