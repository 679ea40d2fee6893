/*
 * Binds a section header row whose label comes from the section model's string resource id. A
 * second text view acts as a link and is hidden when showNew is set. When the link is shown,
 * tapping it starts PririRiaActivity and then calls openAnalysis on the passed
 * QuickNavClickListener, in that order.
 */
package app.testseries.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.TextLabelBinding
import app.quicknav.QuickNavClickListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeries.PririRiaActivity
import com.dornerio.tbapp.models.testSeries.explore.EnrolledExamsSectionTitleViewAllViewType

class ExamsSectionTitleViewHolder(private val binding: TextLabelBinding): RecyclerView.ViewHolder(binding.root) {

    fun bind(sectionTitle:EnrolledExamsSectionTitleViewAllViewType, testSeriesExploreItemClickInterface: QuickNavClickListener){
        // getString needs title to be a valid string resource id, or it throws
        // Resources.NotFoundException.
        binding.labelText.text = binding.root.context.getString(sectionTitle.title)
        if(sectionTitle.showNew){
            // The link stays GONE here, so a listener set by an earlier binding cannot fire.
            binding.valueText.visibility = View.GONE
        }else{
            binding.valueText.visibility = View.VISIBLE
            binding.valueText.setOnClickListener {
                PririRiaActivity.start(binding.root.context)
                testSeriesExploreItemClickInterface.openAnalysis(binding.root.context)
            }
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ExamsSectionTitleViewHolder {
            val binding = DataBindingUtil.inflate<TextLabelBinding>(
                inflater,
                R.layout.item_enrolled_exams_title,
                viewGroup,
                false
            )
            return ExamsSectionTitleViewHolder(binding)
        }
    }

}
