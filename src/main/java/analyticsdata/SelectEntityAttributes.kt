package analyticsdata

/**
 * The attributes of an opened course entity: the event's name and its id (the course, the kind of
 * entity and the module, joined by "~").
 */
class SelectEntityAttributes {
    var eventName: String = ""
    var eventId: String = ""
}
