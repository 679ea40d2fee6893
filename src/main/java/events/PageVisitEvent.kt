package events

import attributes.PageVisitEventAttributes

/** A page was visited. */
class PageVisitEvent(attributes: PageVisitEventAttributes) : TrackedEvent("page_visit", attributes)
