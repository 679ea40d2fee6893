package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/**
 * What a goal's search (the super search) finds for one type of entity: the list of that type
 * (chapters, practices, notes, tests, test series or courses), with the search's id.
 */
@Keep
data class SearchResponse(
    @SerializedName("searchId")
    val searchId: String? = null,
    @SerializedName("chapters")
    val chapters: ArrayList<Chapter>? = null,
    @SerializedName("practices")
    val practices: ArrayList<Practice>? = null,
    @SerializedName("notes")
    val notes: ArrayList<Note>? = null,
    @SerializedName("tests")
    val tests: ArrayList<TestSeriesSectionTest>? = null,
    @SerializedName("testSeries")
    val testSeries: ArrayList<PopularTestSeries>? = null,
    @SerializedName("courses")
    val courses: ArrayList<Course>? = null
)
