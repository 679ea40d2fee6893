package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * The last four fields have no `ak$f` key, are mutable, and default to false, false, -1 and "".
 */
@Keep
data class OptionalSection(
    @`ak$f`("sectionSerialNumber")
    val sectionSerialNumber: Int?,
    @`ak$f`("Subsections")
    val subsections: List<Subsection>?,
    @`ak$f`("customText")
    val customText: String?,
    var isSelected: Boolean = false,
    var agreeAndContinueClicked: Boolean = false,
    var selectedSubsectionSSSNo: Int = -1,
    var selectedOptionalSectionTitle: String = ""
)
