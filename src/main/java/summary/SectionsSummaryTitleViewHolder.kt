/*
 * Binds the header of the sections summary: an action button, a timer, a break-time info popup and
 * an HTML warning line. For a completed test the timer is hidden and the button is disabled. A
 * posted runnable then switches the button to the analysis text and enables it 2.5 seconds later.
 * After that first reset, showGenerating stays false for this holder. For a test in progress the
 * timer shows the view model's current text and the button is enabled. Click listeners are set
 * again on every bind.
 */
package summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionsSummaryTitleData
import com.dornerio.tbapp.test.R
import app.ui.util.ThemeUtils
import app.ui.util.DimensionUtils
import app.ui.util.setThrottledClickListener
import app.asmtest.QuizActionListener
import app.asmtest.CountDownViewModel
import app.ui.binding.SectionsSummaryTitleBinding

class SectionsSummaryTitleViewHolder(val binding: SectionsSummaryTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Starts true and is only cleared by resetSkipButton, so once the first reset has run, this
     * holder never shows the generating text again.
     */
    private var showGenerating: Boolean = true

    /**
     * Kept as a single instance so removeCallbacks can match and cancel a reset posted by an
     * earlier bind; a new lambda each time would not match.
     */
    private val resetSkipRunnable = Runnable { resetSkipButton() }

    fun bind(item: SectionsSummaryTitleData, listener: QuizActionListener?, viewModel: CountDownViewModel?) {
        // Cancels a pending reset from a previous bind, so a recycled holder now bound to a test
        // in progress is not switched to the analysis text 2.5 seconds later.
        binding.skipMb.removeCallbacks(resetSkipRunnable)
        binding.skipMb.text = itemView.context.getString(item.skipText)
        if(item.isTestCompleted){
            binding.timerLayout.visibility = View.GONE
            // Only the text depends on showGenerating; disabling and the 2500 ms reset happen on
            // every completed bind. For example, a completed rebind after the first reset shows
            // skipText, disabled, then the analysis text 2.5 seconds later.
            if(showGenerating)
            binding.skipMb.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.generating_analysis)
            binding.skipMb.isEnabled = false
            binding.skipMb.postDelayed(resetSkipRunnable, 2500)
        }
        else{
            binding.timerLayout.visibility = View.VISIBLE
            binding.skipMb.isEnabled = true
            // Copies the current timer text once; this bind does not watch later changes, and a
            // null view model sets the text to null.
            binding.timerTv.text = viewModel?.timerText?.value
        }

        binding.skipMb.setThrottledClickListener {
                    listener?.onAction()
        }

        // Shows the break time info and hides it again after five seconds
        binding.brealTimeInfoIv.setThrottledClickListener {
            binding.infoLayout.visibility = View.VISIBLE
            binding.infoTv.visibility = View.VISIBLE
            binding.infoLayout.postDelayed({
                hideViews()
            },5 * 1000)
        }

        // Builds the warning as HTML: a bold red "warning:" label, then the message in the theme's
        // primary text colour, read as hex from the attribute.
        binding.warningTv.text = DimensionUtils.fromHtml("<span style=\"color:#fd2323\"><b>"+itemView.context.getString(
            com.dornerio.tbapp.resource_module.R.string.warning) + ": </span><span style=\"color:"+
                ThemeUtils.getAttrColorHex(itemView.context, com.dornerio.tbapp.resource_module.R.attr.color_textPrimary)+ "}\">" + itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.asm_test_warning)+"</span></b>")
    }

    private fun hideViews(){
        binding.infoLayout.visibility = View.GONE
        binding.infoTv.visibility = View.GONE
    }

    /**
     * Run by the posted runnable 2.5 seconds after a completed bind; it enables the button with
     * the analysis text and clears showGenerating.
     */
    private fun resetSkipButton(){
        showGenerating = false
        binding.skipMb.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.analysis)
        binding.skipMb.isEnabled = true
    }

    companion object {
        @LayoutRes
        private val LAYOUT_RES: Int = R.layout.item_sections_summary_title

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SectionsSummaryTitleViewHolder {
            val binding: SectionsSummaryTitleBinding =
                    DataBindingUtil.inflate(
                        inflater, getLayoutId(), viewGroup, false
                    )
            return SectionsSummaryTitleViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutId(): Int {
            return LAYOUT_RES
        }
    }
}
