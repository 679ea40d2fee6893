/*
 * Holds a category's products as Course items, while labels stays a raw JsonElement, so Gson does
 * not fix its shape.
 */
package com.dornerio.tbapp.models.testbookSelect.courseCategory

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.coursesCategory.Course
import com.google.gson.JsonElement

@Keep
data class CourseCategoriesContentData(
    @SerializedName("products")
    val products: List<Course>?,
    @SerializedName("labels")
    val labels: JsonElement
)
