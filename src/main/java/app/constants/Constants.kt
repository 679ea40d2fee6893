package app.constants

/** Constants the saved-items lists read. */
object Constants {
    /**
     * Display names of blog categories by their term id (ttId); a category not named here is shown
     * under its own name. The app names none of its own.
     */
    val BLOG_CATEGORYNAME_TTID_MAP: Map<String, String> = emptyMap()
}
