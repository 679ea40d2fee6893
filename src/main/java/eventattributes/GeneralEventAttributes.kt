package eventattributes

/** The attributes of a general event: where it came from, the object it is about and a title. */
class GeneralEventAttributes {
    var source: String = ""
    var objectId: String = ""
    var objectName: String = ""
    var title: String = ""
}
