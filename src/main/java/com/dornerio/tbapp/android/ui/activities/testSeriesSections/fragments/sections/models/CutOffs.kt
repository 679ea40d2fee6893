/*
 * Gson wrapper around the overAll block, which is nullable because the JSON may lack it.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CutOffs(
    @SerializedName("overAll") val overAll : OverAll?
)
