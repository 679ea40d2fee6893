/*
 * Gson model of one content section: a heading, a subheading and a list of descriptions that may
 * itself hold nulls.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Section(
    @SerializedName("description")
    var description: List<Description?>?,
    @SerializedName("heading")
    var heading: String?,
    @SerializedName("subHeading")
    var subHeading: String?
)
