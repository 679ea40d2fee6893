package theme

import com.dornerio.tbapp.analytics.RemoteConfigHelper

/** Whether pages draw their coloured ("trending") header, from Remote Config. */
fun isTrendingThemeEnabled(): Boolean =
    RemoteConfigHelper.getInstance().remoteConfig?.getBoolean("is_trending_theme_enabled") == true
