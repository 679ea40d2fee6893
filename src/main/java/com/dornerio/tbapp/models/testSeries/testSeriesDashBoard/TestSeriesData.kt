/*
 * Describes one test series on the dashboard, pairing the fields that Gson reads from JSON with a
 * mutable flag for list display.
 */
package com.dornerio.tbapp.models.testSeries.testSeriesDashBoard

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.Course
import com.dornerio.tbapp.models.testSeriesSections.models.Exam
import com.dornerio.tbapp.models.testSeriesSections.models.Feature
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Seo
import com.google.gson.annotations.SerializedName

/**
 * The icon field is the only nullable type, and faqs, typed Any, takes whatever generic structure
 * Gson builds. isLastItem has no SerializedName, so Gson matches it by its field name, and as a
 * var it can be set after parsing.
 */
@Keep
data class TestSeriesData(
    @SerializedName("colourHex")
    val colourHex: String,
    @SerializedName("course")
    val course: Course,
    @SerializedName("description")
    val description: String,
    @SerializedName("exam")
    val exam: Exam,
    @SerializedName("faqs")
    val faqs: Any,
    @SerializedName("features")
    val features: List<Feature>,
    @SerializedName("freeTestCount")
    val freeTestCount: Int,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("paidTestCount")
    val paidTestCount: Int,
    @SerializedName("sections")
    val sections: List<Section>,
    @SerializedName("seo")
    val seo: Seo,
    @SerializedName("showSyllabus")
    val showSyllabus: Boolean,
    var isLastItem: Boolean = false
)
