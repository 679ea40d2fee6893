/*
 * Mutable holder for a left and right text, both starting empty.
 */
package app.analytics.events

class PairHolder {
    var leftText: String = ""
    var rightText: String = ""
}
