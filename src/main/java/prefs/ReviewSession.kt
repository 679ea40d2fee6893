package prefs

import app.prefs.AppPrefs

/**
 * The window in which one review prompt may be shown: a session lasts a day from its start, and is
 * used up once a prompt (Play Store or the app's rating dialog) has been shown in it.
 */
object ReviewSession {
    private const val LENGTH_MS = 24L * 60 * 60 * 1000

    fun isValid(): Boolean {
        val start = AppPrefs.getReviewSessionStart()
        return start > 0L && System.currentTimeMillis() - start < LENGTH_MS
    }

    /** Starts a new session now. */
    fun reset() = AppPrefs.setReviewSessionStart(System.currentTimeMillis())

    fun isConsumed(): Boolean = AppPrefs.getLastReviewPromptShown() >= AppPrefs.getReviewSessionStart()
}
