package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Property id is read from the "_id" key, and updatedon keeps the key's lowercase spelling.
 * permissions is untyped Any, so callers must cast it.
 */
@Keep
data class UserProfile(
    @JsonField("email")
    val email: String?,
    @JsonField("fullBio")
    val fullBio: String?,
    @JsonField("_id")
    val id: String?,
    @JsonField("isActivated")
    val isActivated: Boolean?,
    @JsonField("isLMSUser")
    val isLMSUser: Boolean?,
    @JsonField("isTeacherProfile")
    val isTeacherProfile: Boolean?,
    @JsonField("name")
    val name: String?,
    @JsonField("permissionCode")
    val permissionCode: Int?,
    @JsonField("permissions")
    val permissions: Any?,
    @JsonField("photo")
    val photo: String?,
    @JsonField("shortBio")
    val shortBio: String?,
    @JsonField("teacherProfile")
    val teacherProfile: TeacherProfile?,
    @JsonField("updatedon")
    val updatedon: String?
)
