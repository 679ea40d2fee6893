/*
 * Holds the list parsed from the JSON key "superGroup"; Keep stops shrinkers from renaming it.
 */
package com.dornerio.tbapp.onboarding.versionC.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.onboarding.models.SuperGroup

@Keep
data class Data(
    @SerializedName("superGroup")
    val superGroup: List<SuperGroup>
)
