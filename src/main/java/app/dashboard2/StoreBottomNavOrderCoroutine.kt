/*
 * Serializes the bottom navigation components to JSON and saves that string in app preferences.
 */
package app.dashboard2

import app.prefs.AppPrefs
import com.dornerio.tbapp.models.misc.UIComponent
import instances.SharedServiceHolder

fun storeBottomNavOrderCoroutine(
    barOrder: List<UIComponent>
) {
    try {
        val order = SharedServiceHolder.service.toJson(barOrder)
        AppPrefs.setDashboardBottomNavOrder(order)
    } catch (e: Exception) {
        // If toJson throws, nothing is saved and the error is only printed.
        e.printStackTrace()
    }
}
