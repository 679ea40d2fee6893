/*
 * User profile as Gson reads it from JSON, carrying contact, bio, activation and permission values
 * and a nested TeacherProfile.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserProfile(
    @SerializedName("email")
    val email: String?,
    @SerializedName("fullBio")
    val fullBio: String?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("isActivated")
    val isActivated: Boolean?,
    @SerializedName("isLMSUser")
    val isLMSUser: Boolean?,
    @SerializedName("isTeacherProfile")
    val isTeacherProfile: Boolean?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("permissionCode")
    val permissionCode: Int?,
    @SerializedName("permissions")
    val permissions: Any?,
    @SerializedName("photo")
    val photo: String?,
    @SerializedName("shortBio")
    val shortBio: String?,
    @SerializedName("teacherProfile")
    val teacherProfile: TeacherProfile?,
    @SerializedName("updatedon")
    val updatedon: String?
)
