/*
 * One category entry from the categories response, with its count, order, id, title and logo read
 * by Gson.
 */
package com.dornerio.tbapp.models.testbookSelect.courseCategory

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * isSkillCourse has no SerializedName and is a var, so it can be changed after parsing.
 */
@Keep
data class CourseCategoryData(

    @SerializedName("count")
    val count: Int?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("tsgId")
    val tsgId: String?,
    @SerializedName("tsgTitle")
    val tsgTitle: String?,
    @SerializedName("logo")
    val logo: String?,
    var isSkillCourse: Boolean = false
)
