package analyticsevents

import app.analytics.events.FormState
import events.TrackedEvent

/** A tips video was opened from a solution: sent with the form's sixteen values as its attributes. */
class FormStateEvent(formState: FormState) : TrackedEvent("Tips Video Clicked", formState)
