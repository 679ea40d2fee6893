/*
 * Holds the category, screen and user type for an analytics event. The nested holder classes have
 * only empty companion objects.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
data class GlobalTestSeriesExploreActivityEventAttributes(
    var category: String = "",
    var screen: String = "",
    var userType: String = ""
) {

    companion object Constants {

        class ActionHolder {

            companion object
        }

        class ScreenHolder {

            companion object
        }
    }
}
