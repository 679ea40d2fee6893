/*
 * Gson model of a super group's display properties; superGroupInfo parses into the course
 * package's SuperGroup list, and the Any? smallTitle accepts any JSON value.
 */
package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.SuperGroup
import com.google.gson.annotations.SerializedName

@Keep
data class Properties(
    @SerializedName("description")
    val description: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("smallTitle")
    val smallTitle: Any?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("weight")
    val weight: Int?,
    @SerializedName("superGroupInfo")
    val superGroup:ArrayList<SuperGroup>?
)
