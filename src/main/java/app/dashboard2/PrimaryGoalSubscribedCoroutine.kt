/*
 * True only when a stored primary goal ID exists and passes DateFormatter.isValidDate; a missing
 * ID gives false.
 */
package app.dashboard2

import app.prefs.AppPrefs
import download3.DateFormatter

fun primaryGoalSubscribedCoroutine(): Boolean =
    AppPrefs.getNorveRaPrimaryGoalId()
        ?.let(DateFormatter::isValidDate)
        ?: false
