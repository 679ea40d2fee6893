package dispatch

import android.app.Application

object AnalyticsDispatcher {
    private const val TAG = "AnalyticsDispatcher"
    lateinit var application: Application

    fun getTag(): String = TAG

    fun initialize(application: Application) {
        this.application = application
    }
}
