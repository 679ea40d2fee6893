/*
 * Holds the Application passed to init; reading it before init throws.
 */
package services

import android.app.Application

object ServiceInitializer {
    lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }
}
