package analyticsevents

import app.analytics.events.Setting
import events.TrackedEvent

/** A page of the assignment screen was shown: sent under the setting's key, its value as "value". */
class AssignmentAnalyticsEvent(setting: Setting) : TrackedEvent(setting.key, setting.value)
