/*
 * Has the same keys as Bn, but options is a typed list of Option and range comes from a
 * capitalized "Range" key.
 */
package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class En(
    @SerializedName("comp")
    val comp: String?,
    @SerializedName("hint")
    val hint: String?,
    @SerializedName("Range")
    val range: RangeModel?,

    @SerializedName("options")
    var options: MutableList<Option>?,
    @SerializedName("value")
    val value: String?
)
