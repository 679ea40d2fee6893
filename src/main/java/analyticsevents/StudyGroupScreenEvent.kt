package analyticsevents

import analyticsmodels.GalveVanGroupEvent
import events.TrackedEvent

/** The student changed the study tab's group. */
class StudyGroupScreenEvent(attributes: GalveVanGroupEvent) : TrackedEvent("study_group_changed", attributes)
