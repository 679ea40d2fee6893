package app.common

/** Prices of passes as the pass screens show them. */
object PricingUtils {

    /** A pass's price per 30-day month, from its price for durationInDays days (whole rupees). */
    fun calculatePricePerMonth(cost: Int, durationInDays: Int): Int = cost * 30 / durationInDays
}
