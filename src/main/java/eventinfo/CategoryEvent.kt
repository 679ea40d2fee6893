package eventinfo

/** The attributes of a change on the masterclass series screen: what was done and the category it was done in. */
class CategoryEvent {
    var action: String? = null
    var category: String? = null
}
