/*
 * Mutable holder for four labels, language, serving and section text; only title is nullable, and
 * it starts as null while the rest start empty.
 */
package app.analytics.events

class LabelHolder {
    var firstLabel: String = ""
    var secondLabel: String = ""
    var thirdLabel: String = ""
    var fourthLabel: String = ""
    var language: String = ""
    var title: String? = null
    var servesOn: String = ""
    var section: String = ""
}
