package generalevents

/** What a general card event reports: the card's type and the course it is for. */
class GeneralEventBuilder {
    var alphaCardType: String = ""
    var alphaCourseName: String = ""
}
