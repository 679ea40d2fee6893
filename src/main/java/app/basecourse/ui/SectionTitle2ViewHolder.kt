/*
 * Binds a section title row with an optional call-to-action. create inflates the layout through
 * data binding. bind hides the summary, sets the title text and text style, then lets updateCta
 * decide whether the CTA appears. A CTA click posts SectionTitle2Clicked with the bound view type
 * on the default EventBus.
 */
package app.basecourse.ui

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import de.greenrobot.event.EventBus
import binding.ExamItemSectionTitleBinding
import com.dornerio.tbapp.models.SectionTitle2Clicked
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.ui.R

class SectionTitle2ViewHolder(
    private val context: Context,
    private val binding: ExamItemSectionTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        @LayoutRes
        val layoutRes = R.layout.exam_item_section_title

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup):
                SectionTitle2ViewHolder {
            val binding =
                DataBindingUtil.inflate<ExamItemSectionTitleBinding>(
                    inflater, layoutRes, viewGroup, false
                )
            return SectionTitle2ViewHolder(context, binding)
        }

        private fun onCtaClicked(
            sectionTitleViewType: SectionTitleViewType2,
            ctaTextView: View
        ) {
            EventBus.getDefault().post(
                SectionTitle2Clicked(sectionTitleViewType)
            )
        }
    }

    /**
     * cta holds a string resource id, and both null and -1 mean no CTA. Clearing the listener in
     * the hidden case stops a recycled row from posting a click for an earlier item.
     */
    private fun updateCta(sectionTitleViewType: SectionTitleViewType2) {
        //if no CTA to be displayed, then hide cta textView
        if (sectionTitleViewType.cta == null || sectionTitleViewType.cta == -1) {
            binding.cta.visibility = View.GONE
            binding.cta.setOnClickListener(null)
        } else {
            binding.cta.visibility = View.VISIBLE
            //set the CTA text if one is present
            sectionTitleViewType.cta?.let { cta ->
                binding.cta.text = context.getString(cta)
            }
            binding.cta.setOnClickListener { ctaTextView ->
                onCtaClicked(sectionTitleViewType, ctaTextView)
            }
        }
    }

    fun bind(viewType2: SectionTitleViewType2) {
        // The summary view is always hidden for this row type.
        binding.summary.visibility = View.GONE

        binding.title.text = viewType2.getTitle(context)

        // Below API 23 only the two-argument setTextAppearance(Context, Int) exists; from API 23
        // the single-argument form is used. Both apply viewType2.textStyle.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.title.setTextAppearance(context, viewType2.textStyle)
        } else {
            binding.title.setTextAppearance(viewType2.textStyle)
        }

        updateCta(viewType2)
    }
}
