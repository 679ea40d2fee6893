/*
 * Holds the Application for the video module. initialize must run before application is read, or
 * the lateinit read throws.
 */
package video.player

import android.app.Application

object VideoModuleState {
    val TAG = "VideoModule"
    internal lateinit var application: Application
    fun initialize(application: Application){
        this.application = application
    }
}
