/*
 * Wraps the text in double quotes as given, so abc becomes "abc".
 */
package app.payment.card

internal object QuoteStringFormatter : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence = "\"" + it + '"'
}
