/*
 * Holds the recommended test series, classes, premium classes, quizzes and entities read from the
 * "items" object of RecommendData.
 */
package com.dornerio.tbapp.models.tests.recommend

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/**
 * Only quizzes is declared nullable, but Gson does not enforce Kotlin nullability, so any list can
 * be null when its key is absent.
 */
@Keep
data class RecommendItems(
    @SerializedName("testSeries")
    val testSeriesList: ArrayList<TestSeries>,
    val classes: ArrayList<Course>,
    val quizzes: ArrayList<TestSeriesSectionTest>?,
    val entities: ArrayList<Entity>,
    @SerializedName("premiumClasses")
    val premiumClasses: ArrayList<Course>
)
