package skillcourse

/** A click on an enrolled skill program's card: the program's title and the event's name. */
class EnrolledProgramEvent(
    val goalTitle: String = "",
    val eventName: String
)
