package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The chapters a student has started (or all chapters of a subject), newest first.
 */
@Keep
data class ContinueChapterResponse(
    @SerializedName("chapters")
    val chapters: ArrayList<Section>? = arrayListOf()
)
