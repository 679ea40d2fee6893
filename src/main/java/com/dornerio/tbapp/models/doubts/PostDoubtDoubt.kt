/*
 * Nests a doubt's title and text under a "details" key.
 */
package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostDoubtDoubt(
    @SerializedName("details") var details: PostDoubtDoubtDetails?
)
