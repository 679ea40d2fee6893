package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Kept from code shrinking; either field may be null, so callers must check.
 */
@Keep
data class MetaInfo(

    @`ak$f`("courseVariant")
    var courseVariant: CourseVariant?,

    @`ak$f`("testSeriesSection")
    var testSeriesSection: List<TestSeriesSection>?
)
