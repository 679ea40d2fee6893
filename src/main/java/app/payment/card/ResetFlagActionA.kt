/*
 * Sets the shared BooleanRef to false, so holders of that box see it, then selects the fragment's
 * pay-remaining option.
 */
package app.payment.card

import kotlin.jvm.internal.Ref

internal class ResetFlagActionA(
    val flag: Ref.BooleanRef,
    val fragment: AllPaymentFragment
) : () -> Unit {
    override fun invoke() {
        flag.element = false
        fragment.selectPayRemainingOption()
    }
}
