package blog3

/** The extras the blog screens are opened with. */
object ExtraKeys {
    /** The blog category's name, when a category page is opened for one. */
    const val categoryKey = "category"
}
