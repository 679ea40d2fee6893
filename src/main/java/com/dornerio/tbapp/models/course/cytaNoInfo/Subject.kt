/*
 * Gson model pairing a subject's id with its name.
 */
package com.dornerio.tbapp.models.course.cytaNoInfo

import com.google.gson.annotations.SerializedName

data class Subject(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String
)
