package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.model.Entity

/**
 * The videos a search found on this page, and how many it found in all.
 */
@Keep
data class SearchVideoData(
    val videos: ArrayList<Entity> = ArrayList(),
    val count: Int = 0
)
