/*
 * Holds the Application passed to init; reading application before init throws.
 */
package initializers

import android.app.Application

object ComponentInitializer {
    lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }
}
