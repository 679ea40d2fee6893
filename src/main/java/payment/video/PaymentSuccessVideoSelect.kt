/*
 * Carries one success flag, and toString prints just that flag.
 */
package payment.video

data class PaymentSuccessVideoSelect(
    val isSuccessful: Boolean,
) {
    override fun toString(): String {
        return "PaymentSuccessVideoSelect(isSuccessful=$isSuccessful)"
    }
}
