/*
 * Mutable postal address: street lines, city, province, postcode and country.
 */
package app.analytics.events

class PostalAddress {
    var street: String = ""
    var city: String = ""
    var zipCode: String = ""
    var country: String = ""
    var province: String = ""
    var address2: String = ""
}
