package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.model.Entity

/**
 * The videos of the videos page: the categories by id, the latest live and latest videos, and
 * every category's videos by category id.
 */
@Keep
data class VideoData(
    val categories: HashMap<String, Category> = HashMap(),
    val latestLiveVideos: List<Entity>? = null,
    val latestVideos: List<Entity>? = null,
    val videos: HashMap<String, List<Entity>> = HashMap()
) {
    @Keep
    data class Category(val name: String? = null)
}
