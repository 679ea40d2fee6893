package com.dornerio.tbapp.models.course.cytaNoInfo

import unnamed.SerializedName

/**
 * Same id and name shape as SpecificExam, but a distinct type.
 */
data class Subject(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String
)
