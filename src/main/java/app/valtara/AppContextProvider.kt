package app.valtara

import android.app.Application
import android.content.Context
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.misc.Student
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The application for code that has no context of its own (view model factories, enum labels,
 * repositories). The application is the one that AppContextHolder was given at start.
 */
class AppContextProvider private constructor() {

    /** The application, for holders of the legacy instance. */
    val tbApplication: Application get() = getInstance()

    companion object {

        private val legacyInstance = AppContextProvider()

        /** Auto-enrolment of an opened exam; off unless switched on. */
        @JvmStatic
        var autoEnrollEnabled: Boolean = false

        @JvmStatic
        fun getInstance(): Application = AppContextHolder.application

        @JvmStatic
        fun getTBApplication(): Application = getInstance()

        @JvmStatic
        fun getApplication(): Application = getInstance()

        @JvmStatic
        fun application(): Application = getInstance()

        @JvmStatic
        fun getContext(): Context = getInstance()

        @JvmStatic
        fun getAppContext(): Context = getInstance()

        @JvmStatic
        fun appContext(): Context = getInstance()

        /** The signed-in student as the prefs keep it; null before sign-in. */
        @JvmStatic
        fun user(): Student? = if (AppPrefs.isLoggedIn()) AppPrefs.getStudent() else null

        @JvmStatic
        fun getTBLegacyInstance(): AppContextProvider = legacyInstance

        @JvmStatic
        fun isAutoEnrollEnabled(): Boolean = autoEnrollEnabled

        /** Reports a lesson progress that could not be posted. */
        @JvmStatic
        fun onProgressPostFailed() {
            FirebaseCrashlytics.getInstance().log("Lesson progress post failed")
        }
    }
}
