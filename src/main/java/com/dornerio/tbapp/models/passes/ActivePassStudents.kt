/*
 * Gson model holding one optional image string for each student.
 */
package com.dornerio.tbapp.models.passes

import com.google.gson.annotations.SerializedName

data class ActivePassStudents(
    @SerializedName("image")
    val image: String?
)
