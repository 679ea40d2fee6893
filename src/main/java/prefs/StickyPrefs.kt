package prefs

import app.valtara.AppContextProvider
import android.content.Context

/**
 * Remembers, per goal, that the dashboard's live-now bar was closed, so it stays hidden for that
 * goal.
 */
object StickyPrefs {
    private const val PREFS_NAME = "sticky_prefs"
    private const val KEY_PREFIX = "sticky_dismissed_"

    private fun prefs() = AppContextProvider.getContext()
        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun markDismissed(goalId: String) {
        prefs().edit().putBoolean(KEY_PREFIX + goalId, true).apply()
    }

    fun shouldShow(goalId: String): Boolean = !prefs().getBoolean(KEY_PREFIX + goalId, false)
}
