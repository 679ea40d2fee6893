// Stand-in for the outside tracker the payment screen reports to at each payment step (its library
// is not served here): it only keeps the name of the screen that reported last.
package app.ui.util

import android.app.Activity

object SharedTracker {

    var lastScreen: String? = null
        private set

    fun track(activity: Activity) {
        lastScreen = activity.javaClass.simpleName
    }
}
