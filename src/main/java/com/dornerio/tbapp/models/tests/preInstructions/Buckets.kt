package com.dornerio.tbapp.models.tests.preInstructions

import androidx.annotation.Keep
import unnamed.SerializedName

@Keep
data class Buckets(
    @SerializedName("buckets")
    val buckets: List<Bucket>?
)
