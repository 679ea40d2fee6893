/*
 * Gson model holding popularity, student count and pypCount; only pypCount has a default of null,
 * so direct constructor calls may omit it.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ralneRa.info.PypCount
import com.google.gson.annotations.SerializedName

@Keep
data class Stats(
    @SerializedName("popularity")
    var popularity: Int?,
    @SerializedName("studentCount")
    var studentCount: Int?,
    @SerializedName("pypCount")
    var pypCount: PypCount? = null
)
