/*
 * Mutable holder for sixteen text values. The first ten are nullable but start as empty strings
 * rather than null, and the last six are non-null and also start empty.
 */
package app.analytics.events

class FormState {
    var firstValue: String? = ""
    var secondValue: String? = ""
    var thirdValue: String? = ""
    var fourthValue: String? = ""
    var fifthValue: String? = ""
    var sixthValue: String? = ""
    var seventhValue: String? = ""
    var eighthValue: String? = ""
    var ninthValue: String? = ""
    var tenthValue: String? = ""
    var eleventhValue: String = ""
    var twelfthValue: String = ""
    var thirteenthValue: String = ""
    var fourteenthValue: String = ""
    var fifteenthValue: String = ""
    var sixteenthValue: String = ""
}
