package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The last four fields have no SerializedName key, are mutable, and default to false, false, -1 and "".
 */
@Keep
data class OptionalSection(
    @SerializedName("sectionSerialNumber")
    val sectionSerialNumber: Int?,
    @SerializedName("Subsections")
    val subsections: List<Subsection>?,
    @SerializedName("customText")
    val customText: String?,
    var isSelected: Boolean = false,
    var agreeAndContinueClicked: Boolean = false,
    var selectedSubsectionSSSNo: Int = -1,
    var selectedOptionalSectionTitle: String = ""
)
