package app.flags

import com.dornerio.tbapp.analytics.RemoteConfigHelper

/** Switches the app reads from remote config. */
object FeatureFlags {
    /** Whether the class-rating prompt is turned off (remote config "rating_prompt_disabled"). */
    fun isRatingPromptDisabled(): Boolean =
        RemoteConfigHelper.getInstance().getConfigValue().getBoolean("rating_prompt_disabled")
}
