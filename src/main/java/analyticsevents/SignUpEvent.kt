package analyticsevents

/** A student signed up (or in): the event the sign-up screen sends. */
typealias SignUpEvent = tracking.AuthEvent
