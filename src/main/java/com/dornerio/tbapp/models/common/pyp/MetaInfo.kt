/*
 * Gson model pairing a course variant with its test series sections; either is null when absent
 * from the JSON.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MetaInfo(

    @SerializedName("courseVariant")
    var courseVariant: CourseVariant?,

    @SerializedName("testSeriesSection")
    var testSeriesSection: List<TestSeriesSection>?
)
