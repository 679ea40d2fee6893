/*
 * Gson model for grouped search results, with one list per result category. Each JSON key here
 * equals an id constant in SearchTabType, so a tab id names the list that feeds it. Several
 * categories share one element type, and most lists are nullable.
 */
package com.dornerio.tbapp.models.search

import com.dornerio.tbapp.models.common.Faculty
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.galveVan.response.Chapter
import com.dornerio.tbapp.models.galveVan.response.Lesson
import com.dornerio.tbapp.models.galveVan.response.Practice
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class SearchResults(
    @SerializedName("galveVanLesson")
    val galveVanLesson: ArrayList<Lesson>? = arrayListOf(),
    @SerializedName("galveVanChapter")
    val galveVanChapter: ArrayList<Chapter>? = arrayListOf(),
    @SerializedName("galveVanPractice")
    val galveVanPractice: ArrayList<Practice>? = arrayListOf(),
    @SerializedName("tests")
    val tests: ArrayList<TestSeriesSectionTest>?,
    @SerializedName("pyp")
    val pyp: ArrayList<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test>?,
    @SerializedName("testSeries")
    val testSeries: ArrayList<PopularTestSeries>?,
    @SerializedName("quizzes")
    val quizzes: ArrayList<TestSeriesSectionTest>?,
    @SerializedName("courses")
    val courses: ArrayList<Course>?,
    @SerializedName("articles")
    val articles: ArrayList<BlogPost>,
    @SerializedName("videos")
    val videos: ArrayList<Entity>,
    @SerializedName("targets")
    val targets: ArrayList<Target>?,
    @SerializedName("freeTests")
    val freeTests: ArrayList<TestSeriesSectionTest>?,
    @SerializedName("faculties")
    val faculties: ArrayList<Faculty>?,
    @SerializedName("goalCards")
    val goalCards: ArrayList<GoalCard>?
)
