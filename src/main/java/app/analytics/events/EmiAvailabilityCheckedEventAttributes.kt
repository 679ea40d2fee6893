/*
 * Immutable data-class attributes for an EMI availability check, where productType is
 * "SelectCourse" unless a caller passes another value.
 */
package app.analytics.events

data class EmiAvailabilityCheckedEventAttributes(
    val productName: String,
    val productID: String,
    val screen: String,
    val couponApplied: Boolean,
    val productType: String = "SelectCourse"
)
