/*
 * Keeps the Application passed to init; reading application before init throws.
 */
package modules

import android.app.Application

object AppModule {
    private const val TAG = "AppModule"
    lateinit var application: Application

    fun getTag(): String = TAG

    fun init(application: Application) {
        this.application = application
    }
}
