/*
 * Mutable holder for card fields, billing city and postcode, currency and method.
 */
package app.analytics.events

class PaymentDetails {
    var cardNumber: String = ""
    var cardHolder: String = ""
    var expiry: String = ""
    var cvv: String = ""
    var billingCity: String = ""
    var billingZip: String = ""
    var currency: String = ""
    var method: String = ""
}
