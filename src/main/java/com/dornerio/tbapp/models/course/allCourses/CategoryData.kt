package com.dornerio.tbapp.models.course.allCourses

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A course category of the courses tab: one pager page each. The category with id "-1" stands for
 * all courses. position is the category's place in the list it was shown in.
 */
@Keep
data class CategoryData(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("name")
    val name: String?
) {
    var position: Int = 0

    fun getCategoryId(): String = id ?: ""

    fun getCategoryName(): String = name ?: ""

    /** The name as a tab title shows it. */
    fun getCategoryName(context: Context): String = getCategoryName()
}
