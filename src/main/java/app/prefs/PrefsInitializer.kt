package app.prefs

import android.app.Application

/**
 * Opens the app's preferences when the application starts, before any module reads them.
 */
object PrefsInitializer {
    fun initialize(application: Application) {
        AppPrefs.init(application)
    }
}
