package auth

/** The exam screen's name for the app's rating prompt. */
typealias AuthDialog = rateus.RateUsManager
