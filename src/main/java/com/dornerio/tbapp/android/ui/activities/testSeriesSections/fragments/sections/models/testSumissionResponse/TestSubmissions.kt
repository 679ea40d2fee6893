/*
 * Gson-mapped submission payload holding three lists: resumable tests, submitted tests and
 * registered tests.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest
import com.google.gson.annotations.SerializedName

/**
 * The resumable and registered lists are nullable, so absent keys are allowed, while
 * submittedTests comes from the "tests" key.
 */
@Keep
data class TestSubmissions(
    @SerializedName("resumableTests")
    val resumableTests: List<String>?,
    @SerializedName("tests")
    val submittedTests: List<SubmittedTest>,
    @SerializedName("registeredTests")
    val registeredTests: List<String>?
)
