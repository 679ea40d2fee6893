package events

import attributes.SelectExploreEventAttributes

/** Something was tapped while exploring the select page. */
class SelectExploreClickEvent(attributes: SelectExploreEventAttributes) : TrackedEvent("select_explore_click", attributes)
