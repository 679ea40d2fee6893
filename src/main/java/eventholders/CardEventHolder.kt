package eventholders

import app.analytics.events.AppEvent

/** What a current-affairs card event reports: the card, its place among the day's cards, and why. */
class CardEventHolder {
    var servesOn: String = ""
    var title: String? = null
    var position: String = ""
    var section: String = ""
    var language: String = ""
    var event: AppEvent? = null
}
