/*
 * Creates a new EmiAccessSharedViewModel from the fragment's resources each time it is invoked.
 */
package app.velvira

import app.emi.EmiAccessSharedViewModel

internal
class ResourcesSupplier(
    private val fragment: VelviRaFragment
    ) : () -> EmiAccessSharedViewModel {
    override fun invoke(): EmiAccessSharedViewModel {
        return EmiAccessSharedViewModel(fragment.resources)
    }
}
