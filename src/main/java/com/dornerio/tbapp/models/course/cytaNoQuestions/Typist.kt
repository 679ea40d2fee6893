/*
 * Gson maps the single JSON field "on" into this mutable record.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import com.google.gson.annotations.SerializedName

data class Typist(
    @SerializedName("on") var on: String
)
