/*
 * Mutable holder for four text entries, each defaulting to an empty string.
 */
package app.analytics.events

class DetailBundle {
    var entryOne: String = ""
    var entryTwo: String = ""
    var entryThree: String = ""
    var entryFour: String = ""
}
