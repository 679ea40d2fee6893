/*
 * Mutable person name: first, middle and last name plus a nickname.
 */
package app.analytics.events

class PersonName {
    var firstName: String = ""
    var lastName: String = ""
    var middleName: String = ""
    var nickname: String = ""
}
