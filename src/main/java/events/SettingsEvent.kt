package events

import app.analytics.events.Setting

/** A screen's setting-like analytics event (e.g. the exam screen opened): sent under its key. */
class SettingsEvent(setting: Setting) : TrackedEvent(setting.key, setting)
