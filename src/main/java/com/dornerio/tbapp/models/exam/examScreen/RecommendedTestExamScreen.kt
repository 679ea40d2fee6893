package com.dornerio.tbapp.models.exam.examScreen

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/** An exam's recommended (free) tests. */
@Keep
data class RecommendedTestExamScreen(
    @SerializedName("tests")
    val tests: List<TestSeriesSectionTest>? = null
)
