/*
 * Mutable record that holds a metric's label, format and scores together with the fields of a
 * course purchase; every field starts empty, at zero or at 0.0.
 */
package app.analytics.events

class MetricRecord {
    var label: String = ""
    var unit: String = ""
    var format: String = ""
    var minValue: Double = 0.0
    var prefix: String = ""
    var suffix: String = ""
    var notes: String = ""
    var count: Int = 0
    var rank: Int = 0
    var score: Double = 0.0

    // A select course bought on the payment page (AllPaymentFragment.trackSelectCoursePurchase).
    var transactionId: String = ""
    var couponCode: String = ""
    var currency: String = ""
    /**
     * Both prices are Ints that start at zero.
     */
    var finalPrice: Int = 0
    var productId: String = ""
    var productName: String = ""
    var screen: String = ""
    var quantity: Int = 0
    var originalPrice: Int = 0
}
