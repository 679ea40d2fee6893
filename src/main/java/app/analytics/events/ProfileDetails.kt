/*
 * Mutable holder for six text details, each defaulting to an empty string.
 */
package app.analytics.events

class ProfileDetails {
    var detailOne: String = ""
    var detailTwo: String = ""
    var detailThree: String = ""
    var detailFour: String = ""
    var detailFive: String = ""
    var detailSix: String = ""
}
