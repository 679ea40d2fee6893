/*
 * Mutable holder for four texts, each defaulting to an empty string.
 */
package app.analytics.events

class TextHolderA {
    var firstText: String = ""
    var secondText: String = ""
    var thirdText: String = ""
    var fourthText: String = ""
}
