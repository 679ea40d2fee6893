package events

/** A promotional banner of a goal page was tapped: the goal, the screen, its deeplink and image. */
data class ComponentClickParams(
    val goalId: String,
    val goalName: String,
    val screen: String,
    val deeplink: String,
    val imageUrl: String,
)

class ComponentClickEvent(params: ComponentClickParams) : TrackedEvent("component_clicked", params)
