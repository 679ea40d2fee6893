/*
 * Holds a test's aggregate analysis as Gson reads it from JSON: average and maximum marks and
 * Tscore, the student count, and lists for rank marks, discussion, rankers and sections.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Analysis(
    @SerializedName("avgMarks")
    var avgMarks: Float,
    @SerializedName("maxMarks")
    var maxMarks: Float,
    @SerializedName("rankMarksData")
    var rankMarksData: List<RankMarksData>?,
    @SerializedName("totalStudents")
    var totalStudents: Int,
    @SerializedName("testDiscussion")
    var testDiscussion: List<TestDiscussion>?,
    @SerializedName("rankers")
    var rankers: ArrayList<RankerData>?,
    @SerializedName("sectionalAnalysis")
    val sectionalAnalysis: ArrayList<SectionalAnalysis>,
    @SerializedName("maxTscore")
    val maxTscore: Float?,
    @SerializedName("avgTscore")
    val avgTscore: Float?
)
