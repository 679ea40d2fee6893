/*
 * Carries an instructor profile parsed by Gson, where "_id" maps to id.
 */
package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so absent keys stay null; only shortBio can be reassigned.
 */
@Keep
data class Instructor(
    @SerializedName("fullBio")
    val fullBio: String?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("photo")
    val photo: String?,
    @SerializedName("prestreamImg")
    val prestreamImg: String?,
    @SerializedName("shortBio")
    var shortBio: String?
)
