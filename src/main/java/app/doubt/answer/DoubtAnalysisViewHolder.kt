/*
 * Shows a card that addresses the student by name and offers a subject-specific call to action;
 * tapping it opens DoubtsActivity with the analysis result. bind must run on every reuse of the
 * holder because both texts and the click listener depend on the item passed in. create inflates
 * the layout given by layoutId and builds the holder.
 */
package app.doubt.answer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import binding.ItemDoubtsOnAnalysisInformationViewBinding
import com.dornerio.tbapp.doubt.doubt.DoubtsActivity
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.ui.R
import app.doubt.answer.DoubtsFragment
import app.prefs.AppPrefs

class DoubtAnalysisViewHolder(
    private val source: String?,
    private val binding: ItemDoubtsOnAnalysisInformationViewBinding,
    private val inflater: LayoutInflater,
    private val viewGroup: ViewGroup
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(doubtAnalysisInfo: DoubtsOnAnalysisResultInformation) {
        bindTexts(doubtAnalysisInfo)
        bindClickListener(doubtAnalysisInfo)
    }

    private fun bindTexts(doubtAnalysisInfo: DoubtsOnAnalysisResultInformation) {
        // The string resource carries a "{user_first_name}" placeholder; replace swaps in the
        // saved student name and leaves the text unchanged if the placeholder is absent.
        val nameSubstitution =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.doubts_analysis_name_info).replace("{user_first_name}", AppPrefs.getStudent().name)
        binding.nameInfoTv.text = nameSubstitution
        // Same substitution for "{subject_name}", using the tag of this analysis item.
        val ctaWithSub = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.doubts_analysis_cta).replace("{subject_name}", doubtAnalysisInfo.doubtTag.name.toString())
        binding.ctaTv.text = ctaWithSub
    }

    private fun bindClickListener(doubtAnalysisInfo: DoubtsOnAnalysisResultInformation) {
        binding.ctaLayout.setOnClickListener {
            // The bundle is built with an empty first argument and "global", and the analysis item
            // is passed alongside it.
            DoubtsActivity.start(viewGroup.context, DoubtsFragment.createDoubtsBundle("", "global"), doubtAnalysisInfo)
        }
    }

    companion object {
        val layoutId = R.layout.item_doubts_on_analysis_information_view

        fun create(source: String?, inflater: LayoutInflater, viewGroup: ViewGroup): DoubtAnalysisViewHolder {
            val binding = DataBindingUtil.inflate<ItemDoubtsOnAnalysisInformationViewBinding>(
                inflater,
                layoutId,
                viewGroup,
                false
            )
            return DoubtAnalysisViewHolder(source, binding, inflater, viewGroup)
        }
    }
}
