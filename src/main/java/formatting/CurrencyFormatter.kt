package formatting

/** A price in rupees with thousands separators: 1499 -> "₹1,499". */
class CurrencyFormatter {

    fun format(amount: Int): String = "₹" + String.format("%,d", amount)
}
