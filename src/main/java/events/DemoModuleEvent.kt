package events

/** An action on a demo module of a course (its screen, course, the action and the module). */
class DemoModuleEvent(
    val screen: String,
    val productName: String?,
    val action: String,
    val moduleId: String?,
    val moduleName: String?
) : TrackedEvent("demo_module")
