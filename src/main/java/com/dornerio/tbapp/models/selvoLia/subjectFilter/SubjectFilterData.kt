/*
 * Gson model for a subject list, read from either "subjects" or "doubtSubjects".
 */
package com.dornerio.tbapp.models.selvoLia.subjectFilter

import com.google.gson.annotations.SerializedName

data class SubjectFilterData(
    @SerializedName(value = "subjects", alternate = ["doubtSubjects"])
    val subjects: ArrayList<SubjectFilter>?
)
