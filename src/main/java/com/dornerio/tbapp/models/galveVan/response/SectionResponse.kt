package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A chapter's sections (with their lessons, notes or practices, by route).
 */
@Keep
data class SectionResponse(
    @SerializedName("sections")
    val sections: List<Section>? = null
)
