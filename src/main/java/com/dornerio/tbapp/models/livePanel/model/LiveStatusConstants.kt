package com.dornerio.tbapp.models.livePanel.model

/**
 * The states of a live test or quiz on the live panel, which decide what its button does:
 * register for it, registered and waiting, start it, check it, or view its result.
 */
object LiveStatusConstants {
    const val REGISTER = 1
    const val REGISTERED = 2
    const val START = 3
    const val CHECK = 4
    const val VIEW_RESULT = 5
}
