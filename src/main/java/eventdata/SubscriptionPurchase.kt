package eventdata

/** A pass bought through a course's module list: the transaction, the pass and the screen. */
class SubscriptionPurchase {
    var transId: String = ""
    var couponCode: String = ""
    var currency: String = ""
    var amount: Int = 0
    var id: String = ""
    var titles: String = ""
    var title: String = ""
    var quantity: Int = 0
    var durationInDays: Int = 0
    var oldCost: Int = 0
}
