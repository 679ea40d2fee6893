/*
 * Mutable holder for three address text fields, each starting as an empty string.
 */
package app.analytics.events

class AddressHolder {
    var streetLine: String = ""
    var cityName: String = ""
    var postalCode: String = ""
}
