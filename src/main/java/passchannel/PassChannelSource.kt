package passchannel

import android.app.Application

object PassChannelSource {
    private const val TAG = "PassChannelSource"
    lateinit var application: Application

    fun getTag(): String = TAG

    fun initialize(application: Application) {
        this.application = application
    }
}
