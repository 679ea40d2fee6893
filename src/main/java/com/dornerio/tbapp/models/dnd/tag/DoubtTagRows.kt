package com.dornerio.tbapp.models.dnd.tag

/** The title (a string resource) of a section of the tag screen: SUGGESTION, OTHER, RELATED or SEARCH. */
data class DoubtTagHeading(val type: String, val title: Int)

/** The tags of a section of the tag screen (type as in DoubtTagHeading). */
data class DoubtTags(val type: String, val tags: ArrayList<DoubtTag>?)
