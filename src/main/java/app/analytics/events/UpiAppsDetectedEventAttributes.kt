/*
 * Immutable data-class attributes holding a detected-UPI-app count and a java.util.ArrayList of
 * strings.
 */
package app.analytics.events

import java.util.ArrayList

data class UpiAppsDetectedEventAttributes(
    val totalAppsDetected: Int,
    val detectedApps: ArrayList<String>
)
