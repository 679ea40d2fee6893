package app.analytics.tracking

import app.analytics.events.Setting
import events.TrackedEvent

/** Sent as "setting_changed" with the attributes of the Setting handed in. */
class SettingTrackedEvent(attributes: Setting) : TrackedEvent("setting_changed", attributes)
