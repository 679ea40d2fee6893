package com.dornerio.tbapp.models.exam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A quiz subject of an exam and how many quizzes it has; pos is its place in the list (0 carries
 * the header, 1 the alternate look).
 */
@Keep
data class Category(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("count")
    val count: Int = 0,
    var pos: Int = -1
)
