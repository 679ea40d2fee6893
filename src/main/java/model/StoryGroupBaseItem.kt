package model

/** A stories group: the address its layers' thumbnails start with. */
open class StoryGroupBaseItem(val id: String, val iconPrefix: String? = null)
