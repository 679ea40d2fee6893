package eventholders

import app.analytics.events.OutcomeStatus

/** A change of the news language: from which, to which, and whether the card had a translation. */
class TranslationEventHolder {
    var section: String = ""
    var previousLanguage: String = ""
    var title: String? = null
    var servesOn: String = ""
    var language: String = ""
    var translationStatus: OutcomeStatus? = null
}
