package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A tag picked for a doubt on the tag screen: a subject, chapter or topic. */
@Keep
data class DoubtTag(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("type")
    var type: String? = null,
    /** The tag screen's section the tag was offered in (SUGGESTION, OTHER, RELATED, SEARCH). */
    var tagType: String? = null,
    /** The tag picked before this chapter (its subject), sent along with it. */
    var ancestorTag: DoubtTag? = null,
    /** The subject a chapter belongs to, as listed. */
    var parentTag: com.dornerio.tbapp.models.dnd.DoubtSubjectItem? = null,
    @SerializedName("count")
    var count: Int = 0
)
