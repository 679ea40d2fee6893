/*
 * Gson model wrapping the nullable list of CutOff entries under the cutOffs key.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OverAll(
    @SerializedName("cutOffs") val cutOffs : List<CutOff>?
)
