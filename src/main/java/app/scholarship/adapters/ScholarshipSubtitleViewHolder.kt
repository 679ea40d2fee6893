/*
 * View holder that shows one survey subtitle, built from a data-binding layout through the Factory
 * companion.
 */
package app.scholarship.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.scholarship.databinding.ScholarshipTestSuccessfulTextItemBinding
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurveySubtitleItem
import com.dornerio.tbapp.scholarship_module.R

class ScholarshipSubtitleViewHolder(private val binding: ScholarshipTestSuccessfulTextItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(scholarshipSurveySubtitleItem: ScholarshipSurveySubtitleItem) {
        // subtitle holds a string resource id, resolved here against the item view's context
        // rather than stored as text.
        binding.subtitleText.text =
            itemView.context.getString(scholarshipSurveySubtitleItem.subtitle)
    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): ScholarshipSubtitleViewHolder {
            // attachToRoot is false because RecyclerView adds the holder's root view to the parent
            // itself.
            val binding: ScholarshipTestSuccessfulTextItemBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.scholarship_test_successful_text_item, viewGroup,
                false
            )

            return ScholarshipSubtitleViewHolder(binding)
        }
    }
}
