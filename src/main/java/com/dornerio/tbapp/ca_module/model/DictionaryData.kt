/*
 * Gson fills these classes from the JSON, and every field has a default, so a missing key leaves
 * null or false.
 */
package com.dornerio.tbapp.ca_module.model

import com.google.gson.annotations.SerializedName

/**
 * The dictionary's answer for one word: its definitions and its translation.
 */
data class DictionaryData(
    @SerializedName("success") val isSuccess: Boolean = false,
    @SerializedName("data") val data: WordData? = null
) {
    /**
     * Either the definition list or the translation can be null when the answer leaves it out.
     */
    data class WordData(
        @SerializedName("dictionary") val dictionary: ArrayList<Definition>? = null,
        @SerializedName("translation") val translation: Translation? = null
    )

    data class Translation(
        @SerializedName("text") val text: String? = null
    )
}
