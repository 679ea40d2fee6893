package com.dornerio.tbapp.models.events.vault

import com.dornerio.tbapp.models.savedItems.SubjectGridItem

/** A subject tile of the saved-items grid was tapped; the saved-videos screen opens its list. */
class EventSubjectGridItemClick(val item: SubjectGridItem)
