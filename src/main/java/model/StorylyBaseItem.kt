package model

/** A story of a stories group (the video layer plays one). */
open class StorylyBaseItem(val id: String)
