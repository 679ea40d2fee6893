package app.timer

/** The offer's countdown shown in a text view (the same timer the payment and enroll screens run). */
typealias OfferEndTimer = app.ui.util.OfferCountdown
