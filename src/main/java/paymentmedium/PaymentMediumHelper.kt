package paymentmedium

import com.dornerio.tbapp.models.payment.PaymentMedium

/**
 * How a payment medium's partners (banks, wallets) are split between the payment screen and the
 * "more" sheet: the screen lists the first few and a "more" entry, the sheet lists the rest.
 */
object PaymentMediumHelper {

    private const val VISIBLE_PARTNERS = 4

    /** How many partners the payment screen lists before its "more" entry. */
    fun getVisibleCount(paymentMedium: PaymentMedium): Int =
        minOf(VISIBLE_PARTNERS, paymentMedium.cardItems.size)

    /** Where the "more" sheet's partners start: right after the ones the screen lists. */
    fun getCardsStartIndex(paymentMedium: PaymentMedium): Int = getVisibleCount(paymentMedium)
}
