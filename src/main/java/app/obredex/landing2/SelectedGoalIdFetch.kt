/*
 * Reads the selected goal id from AppPrefs; it may be null.
 */
package app.obredex.landing2

import app.prefs.AppPrefs

internal suspend fun selectedGoalIdFetch(): String? = AppPrefs.getSelectedGoalId()
