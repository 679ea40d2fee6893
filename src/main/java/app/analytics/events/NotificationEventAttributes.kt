/*
 * Mutable data class of a notification's category, entity id and label, all defaulting to empty
 * strings; its companion object declares no members.
 */
package app.analytics.events

data class NotificationEventAttributes(
    var category: String = "",
    var entityId: String = "",
    var label: String = ""
) {
    companion object
}
