package helpers

import com.dornerio.tbapp.analytics.RemoteConfigHelper

/** Whether a lesson's next module starts by itself (remote config "lesson_auto_start_disabled" turns it off). */
object AutoStartSettings {
    fun isAutoStartDisabled(): Boolean =
        RemoteConfigHelper.getInstance().getConfigValue().getBoolean("lesson_auto_start_disabled")
}
