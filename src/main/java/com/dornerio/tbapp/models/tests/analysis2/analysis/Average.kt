/*
 * Holds average marks, question and time figures and the student count; each field is nullable, so
 * a missing JSON key stays null.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Average(
    @SerializedName("marks")
    var marks: Float?,
    @SerializedName("questions")
    var questions: Questions?,
    @SerializedName("time")
    var time: Time?,
    @SerializedName("totalStudents")
    var totalStudents: Int?
)
