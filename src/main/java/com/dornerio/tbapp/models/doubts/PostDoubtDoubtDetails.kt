/*
 * The title and text sent inside PostDoubtDoubt; either may be null.
 */
package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostDoubtDoubtDetails(
    @SerializedName("title") var title: String?,
    @SerializedName("text") var text: String?
)
