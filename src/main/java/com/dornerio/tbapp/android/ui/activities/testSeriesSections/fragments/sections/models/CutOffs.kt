package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldName

/**
 * overAll may be absent, so readers must handle null.
 */
@Keep
data class CutOffs(
    @FieldName("overAll") val overAll : OverAll?
)
