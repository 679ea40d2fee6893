package searchevents

import com.dornerio.tbapp.models.search.ViewMoreItemViewType

/**
 * Posted on the event bus when a result section's "view more" is tapped; the search screen opens
 * the tab of that section.
 */
class ViewAllEvent(val tabType: ViewMoreItemViewType)
