package com.dornerio.tbapp.models.dnd

import androidx.annotation.Keep
import unnamed.SerializedName
import com.dornerio.tbapp.models.dnd.tag.TagsItem

/**
 * tags is nullable, so callers must handle null as well as empty.
 */
@Keep
data class ChapterTagData (
    @SerializedName("tags")
    val tags: List<TagsItem>?
)
