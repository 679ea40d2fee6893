/*
 * Gson fills this mutable record from the JSON keys "name", "on" and "uid".
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import com.google.gson.annotations.SerializedName

data class TypistX(
    @SerializedName("name") var name: String,
    @SerializedName("on") var on: String,
    @SerializedName("uid") var uid: String
)
