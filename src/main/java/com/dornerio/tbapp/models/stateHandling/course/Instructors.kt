/*
 * Reads a UserProfile from one fixed literal JSON key; Gson ignores any other keys.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Instructors(
    @SerializedName("5d4a6158fdb8bb4cf6d681bb")
    val userProfile: UserProfile?
)
