package homeevents

/** What a home screen event reports: the card's category and type, the program, the screen. */
class HomeEventBuilder {
    var alphaCardCategory: String = ""
    var alphaCardType: String = ""
    var alphaProgramId: String = ""
    var alphaCourseName: String = ""
    var alphaScreenName: String = ""
    var eventName: String = ""
}
