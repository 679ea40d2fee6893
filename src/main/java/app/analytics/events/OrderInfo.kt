/*
 * Mutable order summary in which amount and creation time are strings.
 */
package app.analytics.events

class OrderInfo {
    var orderId: String = ""
    var status: String = ""
    var amount: String = ""
    var currency: String = ""
    var createdAt: String = ""
}
