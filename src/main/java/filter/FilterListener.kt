package filter

/** What the video lists tell their screen: a category, a video or a search filter was picked. */
interface FilterListener {
    fun onCategorySelected(categoryId: String)

    /** The video (its entity and video ids), its place in its section, and the section's title. */
    fun onVideoSelected(entityId: String, videoId: String, index: Int, videoCategory: CharSequence)

    fun onFilterSelected(filterIndex: Int)
}
