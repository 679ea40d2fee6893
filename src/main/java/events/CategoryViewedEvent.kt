package events

import eventinfo.CategoryEvent

/** A category of the masterclass series screen was shown (chosen, or expanded with view more). */
class CategoryViewedEvent(attributes: CategoryEvent) : TrackedEvent("category_viewed", attributes)
