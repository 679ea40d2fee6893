package app.analytics.attributes

/** The news card whose full story was opened. */
class NewsViewAttributes {
    var id: String = ""
    var title: String? = null
    var lang: String? = null
}
