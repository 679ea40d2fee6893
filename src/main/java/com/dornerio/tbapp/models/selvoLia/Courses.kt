package com.dornerio.tbapp.models.selvoLia

import com.google.gson.annotations.SerializedName

/** A course a module belongs to: its id and name. */
data class Courses(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null
)
