package postpayment

/** What the screen after a payment last learnt about the student's pass: its expiry date. */
object PostPaymentInfo {
    var passExpiryDate: String = ""
        private set

    fun update(passExpiryDate: String) {
        this.passExpiryDate = passExpiryDate
    }
}
