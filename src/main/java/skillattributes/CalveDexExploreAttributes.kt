package skillattributes

/** The attributes of opening an assignment's PDF: the assignment (tid), its course (cid) and kind. */
class CalveDexExploreAttributes {
    var tid: String = ""
    var category: String = ""
    var cid: String = ""
    var eventName: String = ""
}
