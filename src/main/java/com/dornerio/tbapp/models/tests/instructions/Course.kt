/*
 * Refers to a course only by its nullable JSON id.
 */
package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Course(
    @SerializedName("id")
    val id: String?
)
