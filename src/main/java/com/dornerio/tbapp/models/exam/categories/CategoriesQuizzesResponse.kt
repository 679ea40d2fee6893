package com.dornerio.tbapp.models.exam.categories

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An exam's quizzes of the given categories (api/v1/target/{targetId}/tests). */
@Keep
data class CategoriesQuizzesResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: Any? = null
)
