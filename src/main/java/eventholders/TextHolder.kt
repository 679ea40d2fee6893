package eventholders

/** A current-affairs news card that was viewed, in the page's language. */
class TextHolder {
    var section: String = ""
    var language: String = ""
    var title: String? = null
    var servesOn: String = ""
}
