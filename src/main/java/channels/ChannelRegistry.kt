package channels

import android.app.Application

object ChannelRegistry {
    private const val TAG = "ChannelRegistry"
    lateinit var application: Application

    fun getTag(): String = TAG

    fun initialize(application: Application) {
        this.application = application
    }
}
