/*
 * Carries a test's editor notes and whether it has a personality section, with defaults of null
 * and false.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestDetails(
        @SerializedName("editorNotes") var editorNotes: List<EditorNote>? = null,
        @SerializedName("hasPersonalitySection") var hasPersonalitySection: Boolean = false
)
