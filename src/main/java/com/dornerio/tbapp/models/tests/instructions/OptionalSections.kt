package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A chosen optional subsection as sent to the server: the section's serial number and the chosen
 * subsection's (0 for none).
 */
@Keep
data class OptionalSections(
    @SerializedName("sectionSerialNumber")
    var sectionSerialNumber: Int = 0,
    @SerializedName("subSectionSerialNumber")
    var subSectionSerialNumber: Int = 0
)
