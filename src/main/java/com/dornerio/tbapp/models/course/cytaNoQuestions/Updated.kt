/*
 * Gson fills this mutable record from the JSON keys "by" and "on".
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import com.google.gson.annotations.SerializedName

data class Updated(
    @SerializedName("by") var by: String,
    @SerializedName("on") var on: String
)
