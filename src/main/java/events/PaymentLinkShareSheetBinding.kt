package events

/** What a learn-course unlock tap carries besides the course: the tap and the student's state. */
class PaymentLinkShareSheetBinding {
    var clickText: String = ""
    var screen: String = ""
    var hasViewedDemo: Boolean = false
    var isOffer: Boolean = false
    var isLiveClass: Boolean = false
    var couponCode: String = ""
}
