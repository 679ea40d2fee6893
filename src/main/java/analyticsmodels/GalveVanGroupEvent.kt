package analyticsmodels

/** The attributes of a change of the study tab's group: the new group's title and the previous group (action). */
class GalveVanGroupEvent {
    var groupTitle: String = ""
    var action: String = ""
}
