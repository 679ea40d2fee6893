package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldName

/**
 * testSeriesSectionTests reads from the "data" key, not its property name; curTime stays an
 * unparsed String.
 */
@Keep
data class TestSeriesSectionTestsResponse(
    @FieldName("curTime")
    val curTime: String,
    @FieldName("data")
    val testSeriesSectionTests: TestSeriesSectionTests,
    @FieldName("message")
    val message: String,
    @FieldName("success")
    val success: Boolean
)
