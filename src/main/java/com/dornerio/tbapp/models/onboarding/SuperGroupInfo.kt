/*
 * Gson model of a group reference with id, primary flag and title, plus a mutable isState flag
 * that starts false.
 */
package com.dornerio.tbapp.models.onboarding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SuperGroupInfo(
        @SerializedName("_id")
        val id: String,
        @SerializedName("isPrimary")
        val isPrimary: Boolean,
        @SerializedName("title")
        val title: String
) {
        // Not part of equals/hashCode/copy
        var isState: Boolean = false
}
