package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Registers the student for a module of a course (a demo class, a live class reminder).
 */
@Keep
data class RegisterModuleBody(
    @SerializedName("mid")
    val moduleId: String,
    @SerializedName("type")
    val moduleType: String,
    @SerializedName("cid")
    val courseId: String
) {
    val mid: String
        get() = moduleId
}
