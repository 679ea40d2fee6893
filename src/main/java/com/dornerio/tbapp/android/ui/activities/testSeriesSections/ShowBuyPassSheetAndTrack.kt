/*
 * Opens the same pass purchase sheet as ShowBuyPassSheet, then logs purchase and branch events
 * through the fragment. The sheet is shown first, and logging runs after show returns, using the
 * plan label read from the fragment's bound view.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import android.os.Bundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import kotlin.jvm.internal.Ref
import pass.bottomsheet.TbPassBottomSheet

class ShowBuyPassSheetAndTrack(
    private val passRef: Ref.ObjectRef<TBPass?>,
    private val fragment: TestSeriesSectionsFragment,
    private val responses: TestSeriesSectionsResponses
) : () -> Unit {
    override fun invoke() {
        // The pass reference must be filled before invoke, or the !! throws; absent offer metadata
        // gives false.
        val offer = passRef.element!!.testPassOffersMetadata?.isOfferAvailable() ?: false
        val params = TBPassBottomSheetBundle("testPassStartsFrom", "Buy Test Pass", offer, "testPass", "", "")
        val bundle = Bundle().apply {
            putParcelable(TbPassBottomSheet.bundleKeyValue, params)
            putBoolean(TbPassBottomSheet.openDialogKeyValue, true)
        }
        TbPassBottomSheet.newInstance(bundle).show(fragment.childFragmentManager, "TBPassBottomSheet")

        // Takes whatever the text view shows at call time, so the fragment's binding must still be
        // available here.
        val planLevel = fragment.binding.includedContainer.textView.text.toString()
        // Both log calls receive the same responses object passed in at construction.
        fragment.logPurchaseEventFromBundle(responses, planLevel)
        fragment.logBranchEventFromFragment(responses)
    }
}
