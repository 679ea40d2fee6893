package app.query.shapes

/** The shape of the payment options: the order of the media, each medium, and the partner. */
object PaymentOptions {
    private val fields = listOf(
        "sequence", "cards", "netbanking", "upi", "wallet", "payInEMI", "sharePayment", "paymentPartner"
    )

    /** The __projection query value: each field marked with 1. */
    val projection: String = fields.joinToString(",", "{", "}") { "\"$it\":1" }
}
