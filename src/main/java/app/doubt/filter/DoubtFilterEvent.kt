/*
 * Carries a key naming a filter action, optional subject tag text and a tag list, with the known
 * action keys kept as constants.
 */
package app.doubt.filter

class DoubtFilterEvent(var key: String) {
    var subjectTags: String = ""
    var tags: ArrayList<Any>? = ArrayList()

    companion object {
        const val ON_CLEAR_FILTER_TAP = "on_clear_filter_clicked"
        const val ON_APPLY_FILTER = "on_apply_filter"
        const val ON_FILTER_APPLIED = "on_filter_applied"

    }

    /**
     * Unlike the one-argument path, which starts tags as an empty list, this constructor leaves
     * tags null unless a list is passed.
     */
    constructor(key: String, subjectTags: String = "", tags: ArrayList<Any>? = null) : this(key) {
        this.subjectTags = subjectTags
        this.key = key
        this.tags = tags
    }
}
