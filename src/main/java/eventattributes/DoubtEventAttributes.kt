package eventattributes

/** The attributes of a doubt list's filter events: the student, the screen and the doubts stored. */
class DoubtEventAttributes {
    var userId: String? = null
    var source: String? = null
    var count: String? = null
}
