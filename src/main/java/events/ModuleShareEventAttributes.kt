package events

/** A module (lesson, notes) was shared: which module, its type and name, the screen and the action. */
class ModuleShareEventAttributes {
    var moduleId: String? = null
    var moduleType: String? = null
    var moduleName: String? = null
    var screenName: String? = null
    var action: String? = null
    var eventType: String? = null
    var label: String? = null
}
