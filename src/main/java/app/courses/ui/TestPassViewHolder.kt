package app.courses.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.TestPassItemBinding
import app.quicknav.QuickNavClickListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import de.greenrobot.event.EventBus
import passactions.FaqSectionData

/**
 * A pass card of a course list (layout test_pass_item): its title and price, and a button that
 * hands the pass to the FAQ section's listener or, without one, asks for the passes sheet (as the
 * passes' other card, app.passes.ui2.TestPassViewHolder, does) with the coupon code applied to it.
 */
class TestPassViewHolder(
    private val context: Context,
    private val binding: TestPassItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        faqSectionData: FaqSectionData?,
        tbPass: TBPass,
        module: String,
        quickNavClickListener: QuickNavClickListener? = null
    ) {
        binding.titleTv.text = tbPass.title
        binding.priceTv.text = context.getString(R.string.rupee_amount).replace("{amount}", tbPass.cost.toString())
        binding.buyTv.text = context.getString(R.string.buy_course_pass)
        tbPass.module = module
        tbPass.clickText = binding.buyTv.text.toString()
        binding.buyTv.setOnClickListener {
            quickNavClickListener?.openPrevPapers(binding.root.context)
            if (faqSectionData != null) {
                faqSectionData.onPassClicked(it, tbPass)
            } else {
                val isOfferAvailable = tbPass.testPassOffersMetadata != null && tbPass.testPassOffersMetadata.isOfferAvailable
                EventBus.getDefault().post(
                    ShowTestPassesStartEvent(module, tbPass.clickText, isOfferAvailable, "testPass", tbPass.itemType, tbPass.itemId,
                        couponCode = tbPass.couponCode.orEmpty())
                )
            }
        }
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): TestPassViewHolder =
            TestPassViewHolder(context, DataBindingUtil.inflate(inflater, R.layout.test_pass_item, parent, false))
    }
}
