/*
 * Mutable display text and image URLs, plus an enabled flag that starts false.
 */
package app.analytics.events

class DisplayInfo {
    var title: String = ""
    var subtitle: String = ""
    var description: String = ""
    var enabled: Boolean = false
    var label: String = ""
    var hint: String = ""
    var iconUrl: String = ""
    var imageUrl: String = ""
}
