/*
 * Mutable course listing with display text, state flags and classification strings; every field
 * has a default, so a new instance is usable at once.
 */
package app.analytics.events

class CourseListing {
    var title: String = ""
    var subtitle: String = ""
    /**
     * sortOrder and maxSeats start at -1 rather than zero.
     */
    var sortOrder: Int = -1
    /**
     * visible is the only flag that starts true; the other flags start false.
     */
    var visible: Boolean = true
    var summary: String = ""
    var maxSeats: Int = -1
    var pinned: Boolean = false
    var tagline: String = ""
    var featured: Boolean = false
    var locked: Boolean = false
    var ownerName: String = ""
    var archived: Boolean = false
    var draft: Boolean = false
    var reviewed: Boolean = false
    /**
     * code is the only nullable field here.
     */
    var code: String? = ""
    var slug: String = ""
    var region: String = ""
    var language: String = ""
    var level: String = ""
    var grade: String = ""
    var category: String = ""
    var keyword: String = ""
}
