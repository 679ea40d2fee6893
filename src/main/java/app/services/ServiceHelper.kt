/*
 * Starts a service by explicit class Intent; newer Android versions can throw
 * IllegalStateException when this is called from the background.
 */
package app.services

import android.app.Service
import android.content.Context
import android.content.Intent

/** Starts the app's own services. */
object ServiceHelper {
    fun startService(context: Context, service: Class<out Service>) {
        context.startService(Intent(context, service))
    }
}
