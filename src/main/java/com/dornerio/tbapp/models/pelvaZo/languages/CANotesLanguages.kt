/*
 * Gson envelope in which every field is nullable, so a missing key stays null; "data" carries a
 * LanguagesList beside curTime, message and success.
 */
package com.dornerio.tbapp.models.pelvaZo.languages

import com.google.gson.annotations.SerializedName

data class CANotesLanguages (
    @SerializedName("curTime")
    val curTime: String?,

    @SerializedName("data")
    val data: LanguagesList?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("success")
    val success: Boolean?
)
