/*
 * Models one target entry, reusing the shared Properties and Stats types.
 */
package com.dornerio.tbapp.models.tests.pypSubmodule.Target

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.common.pyp.Properties
import com.dornerio.tbapp.models.common.pyp.Stats

@Keep
data class Target(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("properties")
    val properties: Properties?,
    @SerializedName("stage")
    val stage: String?,
    @SerializedName("stats")
    val stats: Stats?,
    var isLast: Boolean? = false
)
