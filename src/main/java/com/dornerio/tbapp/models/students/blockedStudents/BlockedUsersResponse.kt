/*
 * Gson reads this reply in two levels, each of which may be null; a missing success stays false.
 */
package com.dornerio.tbapp.models.students.blockedStudents

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The students the student has blocked in chats.
 */
@Keep
data class BlockedUsersResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: Data? = null
) {
    /**
     * Holds the students key; studentList is null when missing.
     */
    @Keep
    data class Data(
        @SerializedName("students")
        val studentList: List<Student>? = null
    )
}
