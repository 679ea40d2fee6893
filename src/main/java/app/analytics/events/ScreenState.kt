/*
 * Mutable holder for screen texts, retry counts, an enabled flag, a position and an icon URL.
 * Integers start at 0 and enabled starts false.
 */
package app.analytics.events

class ScreenState {
    var titleText: String = ""
    var subtitleText: String = ""
    var retryCount: Int = 0
    var maxRetries: Int = 0
    var enabled: Boolean = false
    var buttonText: String = ""
    var position: Int = 0
    var iconUrl: String = ""
    var footerText: String = ""
}
