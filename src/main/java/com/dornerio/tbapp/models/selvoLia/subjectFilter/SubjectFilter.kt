package com.dornerio.tbapp.models.selvoLia.subjectFilter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A subject the course or doubt lists can be filtered by, with the counts of its modules;
 * isSelected marks the filter that is applied.
 */
@Keep
data class SubjectFilter(
    @SerializedName("_id") var id: String = "",
    @SerializedName("name") var name: String? = null,
    @SerializedName("count") var count: Count? = null,
    var isSelected: Boolean = false
) {
    /** The room above the filter row in the course selling list, in pixels. */
    var marginTop: Int = 0

    companion object {
        /** The subject label shown when a doubt names no subject. */
        const val DEFAULT_NAME = "General"
    }
}
