/*
 * Gson fills these classes; with every field defaulted, a missing "data" or "languages" key leaves
 * an empty language list.
 */
package com.dornerio.tbapp.ui.activities.selectLanguage.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The common data call's answer for type=languages. */
@Keep
data class LanguageResponse(
    @SerializedName("data")
    val data: Data = Data()
) {
    @Keep
    data class Data(
        @SerializedName("languages")
        val languages: List<Language> = emptyList()
    )
}
