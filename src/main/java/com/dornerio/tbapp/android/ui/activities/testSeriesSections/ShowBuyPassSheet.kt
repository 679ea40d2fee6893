/*
 * Opens the test pass purchase bottom sheet inside the given fragment, reading the shared pass
 * reference only to decide the offer flag it passes along.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import android.os.Bundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.passes.TBPass
import kotlin.jvm.internal.Ref
import pass.bottomsheet.TbPassBottomSheet

class ShowBuyPassSheet(
    private val passRef: Ref.ObjectRef<TBPass?>,
    private val fragment: TestSeriesSectionsFragment
) : () -> Unit {
    override fun invoke() {
        // The !! throws if the reference still holds null when invoked, and missing offer metadata
        // counts as no offer.
        val offer = passRef.element!!.testPassOffersMetadata?.isOfferAvailable() ?: false
        val params = TBPassBottomSheetBundle("testPassStartsFrom", "Buy Test Pass", offer, "testPass", "", "")
        val bundle = Bundle().apply {
            putParcelable(TbPassBottomSheet.bundleKeyValue, params)
            putBoolean(TbPassBottomSheet.openDialogKeyValue, true)
        }
        // The sheet is added to the fragment's childFragmentManager under the tag
        // TBPassBottomSheet.
        TbPassBottomSheet.newInstance(bundle).show(fragment.childFragmentManager, "TBPassBottomSheet")
    }
}
