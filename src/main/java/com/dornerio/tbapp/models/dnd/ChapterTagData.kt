/*
 * Wraps the list of tag items read by Gson; tags may be null.
 */
package com.dornerio.tbapp.models.dnd

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.dnd.tag.TagsItem

@Keep
data class ChapterTagData (
    @SerializedName("tags")
    val tags: List<TagsItem>?
)
