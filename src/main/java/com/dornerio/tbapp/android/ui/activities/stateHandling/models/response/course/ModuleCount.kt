/*
 * Binds the JSON key "Doubt Class", space included, to doubtClass; Gson ignores any other keys.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ModuleCount(
    @SerializedName("Doubt Class")
    val doubtClass: Int?
)
