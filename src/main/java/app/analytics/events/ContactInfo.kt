package app.analytics.events

/**
 * There are seven mutable items, all empty by default, and equality is by reference.
 */
class ContactInfo {
    var itemOne: String = ""
    var itemTwo: String = ""
    var itemThree: String = ""
    var itemFour: String = ""
    var itemFive: String = ""
    var itemSix: String = ""
    var itemSeven: String = ""
}
