package com.dornerio.tbapp.models.doubts

import com.dornerio.tbapp.models.misc.DoubtTag
import com.google.gson.annotations.SerializedName

/**
 * The doubts asked on the subjects of a test's analysis: each doubt with its id, the student who
 * asked it and the subject/chapter tags it carries.
 */
data class DoubtsResponseOnAnalysis(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: Data? = null
) {
    data class Data(
        @SerializedName("doubts") val doubts: List<Doubt>? = null
    )

    data class Doubt(
        @SerializedName("_id") val id: String? = null,
        @SerializedName("user") val user: User? = null,
        @SerializedName("tags") val tags: List<DoubtTag?>? = null
    )

    data class User(
        @SerializedName("name") val name: String? = null
    )
}
