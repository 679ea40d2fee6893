/*
 * Builds an EmiAccessSharedViewModel from the fragment's resources on each call. It must be
 * invoked only while the fragment is attached.
 */
package app.payment.card

import app.emi.EmiAccessSharedViewModel

internal class ResourceStringProviderFactory(val fragment: AllPaymentFragment) :
    () -> EmiAccessSharedViewModel {
    override fun invoke(): EmiAccessSharedViewModel =
        EmiAccessSharedViewModel(fragment.resources)
}
