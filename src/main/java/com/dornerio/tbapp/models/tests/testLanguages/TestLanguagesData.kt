/*
 * Holds the strings from the JSON key langsPresent, which is null when that key is absent.
 */
package com.dornerio.tbapp.models.tests.testLanguages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestLanguagesData(
    @SerializedName("langsPresent")
    val langsPresent: List<String>?
)
