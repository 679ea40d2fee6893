/*
 * Gson-mapped holder for the "lessons" JSON array; the list stays null when the key is absent.
 */
package com.dornerio.tbapp.models.tb_super.promotionalEntity.lessons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

@Keep
data class Data(
        @SerializedName("lessons")
        val lessons: List<Lesson>? = null
)
