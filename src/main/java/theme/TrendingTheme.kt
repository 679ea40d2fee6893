package theme

import com.dornerio.tbapp.analytics.AnalyticsHelper

/** Whether pages draw their coloured ("trending") header, from Remote Config. */
fun isTrendingThemeEnabled(): Boolean =
    AnalyticsHelper.getInstance().remoteConfig?.getBoolean("is_trending_theme_enabled") == true
