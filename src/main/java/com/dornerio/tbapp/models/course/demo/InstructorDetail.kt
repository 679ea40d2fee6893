package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Every field is nullable, so callers must handle each one being absent.
 */
@Keep
data class InstructorDetail(
    @`ak$f`("id") val id: String?,
    @`ak$f`("image") val image: String?,
    @`ak$f`("name") val name: String?

)
