/*
 * Groups a list of tags under a title, both nullable when absent from JSON.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StrengthAndWeaknesses(
        @SerializedName("tags") var tags: List<Tag>?,
        @SerializedName("title") var title: String?
)
