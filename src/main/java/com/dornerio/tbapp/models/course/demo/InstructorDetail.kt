/*
 * Gson-mapped instructor record with id, image and name, all nullable; @Parcelize generates the
 * Parcelable code so it can travel in Bundles.
 */
package com.dornerio.tbapp.models.course.demo

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class InstructorDetail(
    @SerializedName("id") val id: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("name") val name: String?

) : Parcelable
