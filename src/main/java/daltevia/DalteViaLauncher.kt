package daltevia

import android.app.Application

/**
 * The request-a-callback feature: enabled from remote config at every start.
 */
object DalteViaLauncher {
    lateinit var application: Application
    private var enabled = false

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun initialize(application: Application) {
        this.application = application
    }
}
