/*
 * Gson fills this from JSON by the @SerializedName keys; counts stay strings, and any missing key
 * or list is left null.
 */
package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnlineCoursesX(
    @SerializedName("courseCount")
    val courseCount: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("examCount")
    val examCount: String?,
    @SerializedName("mainContents")
    val mainContents: List<MainContent>?,
    @SerializedName("subContent")
    val subContent: List<SubContent>?
)
