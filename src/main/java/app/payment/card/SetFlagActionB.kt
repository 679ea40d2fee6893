/*
 * Sets the shared BooleanRef to true, so holders of that box see it, then selects the fragment's
 * next-instalment option.
 */
package app.payment.card

import kotlin.jvm.internal.Ref

internal class SetFlagActionB(
    val flag: Ref.BooleanRef,
    val fragment: AllPaymentFragment
) : () -> Unit {
    override fun invoke() {
        flag.element = true
        fragment.selectNextInstalmentOption()
    }
}
