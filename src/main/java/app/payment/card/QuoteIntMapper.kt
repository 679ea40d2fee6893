/*
 * Wraps the number in double quotes, so 42 becomes "42".
 */
package app.payment.card

internal object QuoteIntMapper : (Int) -> CharSequence {
    override fun invoke(it: Int): CharSequence = "\"" + it + '"'
}
