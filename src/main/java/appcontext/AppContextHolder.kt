package appcontext

import android.app.Application
import android.content.Context

/**
 * Holds the application for code that has no context of its own.
 */
object AppContextHolder {
    lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun getContext(): Context = application
}
