package analyticsevents

import events.TrackedEvent

/** An item of a screen's list or grid was tapped: the screen, its section, the item's name and its id. */
class ItemClickEvent(
    val screen: String,
    val section: String,
    val clickText: String,
    val itemId: String
) : TrackedEvent("item_clicked")
