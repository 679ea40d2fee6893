/*
 * Mutable holder for an article's text and paging numbers; every string starts empty, every number
 * zero, and items starts as an empty list.
 */
package app.analytics.events

class ArticleContent {
    var headline: String = ""
    var footer: String = ""
    var pageSize: Int = 0
    var author: String = ""
    var body: String = ""
    var itemCount: Int = 0
    var caption: String = ""
    var offset: String = ""
    var version: Int = 0
    var notes: String = ""
    var heading: String = ""
    private var extra: String = ""
    var items: MutableList<Any> = ArrayList()
}
