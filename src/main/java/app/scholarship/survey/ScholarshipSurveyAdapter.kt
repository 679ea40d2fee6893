/*
 * Feeds a RecyclerView a mixed list of subtitle items and questions, each drawn by its own holder.
 * getItemViewType maps the item's class to a layout resource id. onCreateViewHolder maps that id
 * back to a holder factory. onBindViewHolder casts holder and item to the matching pair and passes
 * the view model only to question holders.
 */
package app.scholarship.survey

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.scholarship.adapters.ScholarshipSubtitleViewHolder
import app.scholarship.adapters.ScholarshipSurveyViewHolder
import com.dornerio.tbapp.models.scholarshipTest.survey.Question
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurveySubtitleItem
import com.dornerio.tbapp.scholarship_module.R

class ScholarshipSurveyAdapter(private val scholarshipSurveyViewModel: ScholarshipSurveyViewModel) :
    ListAdapter<Any, RecyclerView.ViewHolder>(SurveyDiffCallback()) {

    /**
     * The layout id doubles as the view type, so this when and the one in onCreateViewHolder must
     * list the same ids; any other item gets 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)

        return when (item) {
            is ScholarshipSurveySubtitleItem -> {
                R.layout.scholarship_test_successful_text_item
            }
            is Question -> {
                R.layout.scholarship_test_successful_question_item
            }
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The subtitle cast is tried first; its bind returns Unit, not null, so the question
        // branch runs only when the holder is not a subtitle holder.
        val item = getItem(position)
        (holder as? ScholarshipSubtitleViewHolder)?.bind(item as ScholarshipSurveySubtitleItem)
            ?: (holder as? ScholarshipSurveyViewHolder)?.bind(item as Question, scholarshipSurveyViewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder? = when (viewType) {
            R.layout.scholarship_test_successful_text_item -> ScholarshipSubtitleViewHolder.create(
                inflater,
                parent
            )
            R.layout.scholarship_test_successful_question_item -> ScholarshipSurveyViewHolder.create(
                inflater,
                parent
            )
            else -> null
        }

        // For view type 0 no holder is made, and the !! throws.
        return holder!!
    }


}
