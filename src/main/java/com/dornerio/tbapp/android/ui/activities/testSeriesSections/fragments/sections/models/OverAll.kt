package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldName

/**
 * A null cutOffs is distinct from an empty list.
 */
@Keep
data class OverAll(
    @FieldName("cutOffs") val cutOffs : List<CutOff>?
)
