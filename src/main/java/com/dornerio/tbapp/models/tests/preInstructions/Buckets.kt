/*
 * Wraps the top-level buckets JSON array; the list may be null.
 */
package com.dornerio.tbapp.models.tests.preInstructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Buckets(
    @SerializedName("buckets")
    val buckets: List<Bucket>?
)
