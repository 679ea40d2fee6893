package attributes

/** The attributes of a tap on a dashboard module: what it opens (entityType, entityId), the event's name and its category. */
class ModuleClickAttributes {
    var entityType: String = ""
    var entityId: String = ""
    var eventName: String = ""
    var categoryName: String = ""
}
