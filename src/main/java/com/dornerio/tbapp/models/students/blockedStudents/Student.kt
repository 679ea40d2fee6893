package com.dornerio.tbapp.models.students.blockedStudents

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A blocked student: the id chats know them by, and their name.
 */
@Keep
data class Student(
    @SerializedName("sid")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null
)
