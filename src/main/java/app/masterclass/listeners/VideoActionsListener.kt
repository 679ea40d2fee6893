package app.masterclass.listeners

/** The overview adapter's name for the actions row's listener. */
typealias VideoActionsListener = listeners.VideoActionsListener
