/*
 * Mutable mailing label: address lines, greeting, postcode, locality and sender, all empty.
 */
package app.analytics.events

class MailingLabel {
    var lineOne: String = ""
    var lineTwo: String = ""
    var greeting: String = ""
    var postcode: String = ""
    var locality: String = ""
    var sender: String = ""
}
