/*
 * Lists practice questions as a grid of cells, each a PracticeQuestionViewHolder, and compares
 * list changes with CoursePracticeDiffCallback. The grid layout id is the only view type:
 * getItemViewType returns it for every item, and onCreateViewHolder inflates a
 * PracticeQuestionBinding for it. Each bind passes in the adapter's presenter, which may be null,
 * and one CytaNoQuestionUtil shared by all cells.
 */
package zensavex

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cytano.CytaNoAnalysisViewModel
import app.databinding2.PracticeQuestionBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisYourAnswersViewType
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import diff.CoursePracticeDiffCallback

class ZensaVexAdapter(
        private var context: Context,
        private var presenter: CytaNoAnalysisViewModel?,
        viewType: CytaNoAnalysisYourAnswersViewType
) :
        ListAdapter<Any, RecyclerView.ViewHolder>(CoursePracticeDiffCallback()) {

    /**
     * One instance is created per adapter and handed to every bind, so all cells share it.
     */
    private var util = CytaNoQuestionUtil()

    /**
     * The CytaNoQuestion check picks the same layout as the default, so the result never depends
     * on the item.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        var layout: Int = R.layout.course_practice_analysis_item_questions_grid
        val item = getItem(position)
        var case = item is CytaNoQuestion

        when {
            case -> layout = R.layout.course_practice_analysis_item_questions_grid
        }
        return layout
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is PracticeQuestionViewHolder -> {
                // The language is always "en". Every item must be a CytaNoQuestion: any
                // other item still gets the grid layout, and this cast throws.
                holder.bind(presenter, item as CytaNoQuestion, util, "en")
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(viewGroup.context)
        when (viewType) {
            R.layout.course_practice_analysis_item_questions_grid -> {
                val binding = DataBindingUtil.inflate<PracticeQuestionBinding>(inflater, viewType, viewGroup, false)
                vh = PracticeQuestionViewHolder(context, binding)
            }
        }

        // vh is null only for a view type other than the grid layout, which getItemViewType never
        // returns.
        return vh!!
    }
}
