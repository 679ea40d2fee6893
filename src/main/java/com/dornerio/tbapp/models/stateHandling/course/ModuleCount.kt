/*
 * Reads one integer from a JSON key containing a space, which @SerializedName makes possible.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ModuleCount(
        @SerializedName("Doubt Class")
        val doubtClass: Int?
)
