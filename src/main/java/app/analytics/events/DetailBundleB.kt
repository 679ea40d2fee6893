/*
 * Mutable holder for six text parts, each defaulting to an empty string.
 */
package app.analytics.events

class DetailBundleB {
    var partOne: String = ""
    var partTwo: String = ""
    var partThree: String = ""
    var partFour: String = ""
    var partFive: String = ""
    var partSix: String = ""
}
