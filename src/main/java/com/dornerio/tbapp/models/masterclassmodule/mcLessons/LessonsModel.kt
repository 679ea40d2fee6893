package com.dornerio.tbapp.models.masterclassmodule.mcLessons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The masterclass lessons answer: the lessons sit under "data".
 */
@Keep
data class LessonsModel(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("data")
    val details: Data = Data()
) {
    /**
     * The lessons of one page; a list row shows them as one horizontal strip.
     */
    @Keep
    data class Data(
        @SerializedName("lessons")
        val lessons: ArrayList<Lesson> = arrayListOf()
    )
}
