package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * All fields are nullable, and description entries may themselves be null.
 */
@Keep
data class Section(
    @`ak$f`("description")
    var description: List<Description?>?,
    @`ak$f`("heading")
    var heading: String?,
    @`ak$f`("subHeading")
    var subHeading: String?
)
