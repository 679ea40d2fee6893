/*
 * Mutable holder for product metrics: an item count, four Double amounts, twelve generic labels,
 * purchase-page fields and payment coupon fields. Most fields are public vars. The goal and
 * purchase fields, plus labelEight and labelNine, are private and have no getters here, so outside
 * code can set them only through the explicit setter functions below and cannot read them back.
 * Numbers start at zero, strings start empty and success starts false.
 */
package app.analytics.events

class ProductMetrics {
    var itemCount: Int = 0
    var labelOne: String = ""
    var amountA: Double = 0.0
    var amountB: Double = 0.0
    var labelTwo: String = ""
    var labelThree: String = ""
    var labelFour: String = ""
    var labelFive: String = ""
    var labelSix: String = ""
    var amountC: Double = 0.0
    var labelSeven: String = ""
    private var labelEight: String = ""
    private var labelNine: String = ""
    var amountD: Double = 0.0
    var labelTen: String = ""
    var labelEleven: String = ""
    var labelTwelve: String = ""

    // The purchase page's own metrics, set one by one as the goal subscription page fills them.
    private var goalId: String = ""
    private var goalTitle: String = ""
    private var productIds: String = ""
    private var couponCode: String = ""
    private var screen: String = ""
    private var productType: String = ""
    private var itemValue: String = ""
    private var clickedFrom: String = ""

    // The payment page's coupon metrics (AllPaymentFragment.trackCouponEvent).
    var success: Boolean = false
    var currency: String = ""
    var finalPrice: Int = 0
    var discount: Int = 0
    var productNames: String = ""
    var passDurations: String = ""
    var productCategory: String = ""
    var price: Int = 0
    var originalPrice: Int = 0
    var platform: String = ""

    /**
     * These setters can share names with the private properties because Kotlin generates no JVM
     * accessors for private properties, so the signatures do not clash. Each setter stores its
     * argument unchanged, so when one is called twice, the last value wins.
     */
    fun setGoalId(value: String) { goalId = value }
    fun setGoalTitle(value: String) { goalTitle = value }
    fun setProductIds(value: String) { productIds = value }
    fun setCouponCode(value: String) { couponCode = value }
    fun setScreen(value: String) { screen = value }
    fun setProductType(value: String) { productType = value }
    fun setItemValue(value: String) { itemValue = value }
    fun setClickedFrom(value: String) { clickedFrom = value }
    fun setLabelEight(value: String) { labelEight = value }
    fun setLabelNine(value: String) { labelNine = value }
}
