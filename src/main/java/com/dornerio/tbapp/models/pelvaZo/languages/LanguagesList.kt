/*
 * Gson model mapping "_id" to id, with a nullable list of Language entries.
 */
package com.dornerio.tbapp.models.pelvaZo.languages

import com.google.gson.annotations.SerializedName

data class LanguagesList(
    @SerializedName("_id")
    val id: String?,

    @SerializedName("languages")
    val languages: List<Language>?
)
