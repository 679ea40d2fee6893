/*
 * Binds one answers row by showing the practice questions in a grid driven by a nested adapter.
 * The adapter and the grid layout manager are created on the first bind and reused afterwards, so
 * later binds only submit the new question list.
 */
package practice2

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cytano.CytaNoAnalysisViewModel
import zensavex.ZensaVexAdapter
import app.databinding2.CytaNoAnalysisItemYourAnswersBinding
import app.ui.util.ToastUtils
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisYourAnswersViewType

class PracticeYourAnswersViewHolder(
    private val context: Context,
    private val binding: CytaNoAnalysisItemYourAnswersBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var adapter: ZensaVexAdapter? = null

    private fun submitQuestions(
        viewModel: CytaNoAnalysisViewModel?,
        type: CytaNoAnalysisYourAnswersViewType
    ) {
        // The adapter keeps the view model and type from the first bind; later binds pass neither
        // to it.
        if (adapter == null) {
            adapter = ZensaVexAdapter(context, viewModel, type)
        }
        val questions = type.cytaNoResponses.questionsResponse.cytaNoQuestions
        binding.questionsRecyclerView.apply {
            // The span count comes from the question count at the first bind and stays fixed after
            // that.
            if (layoutManager == null){
                layoutManager =
                    GridLayoutManager(context, ToastUtils.getSpanCount(context, questions.size))
                ToastUtils.getSpanCount(context, questions.size)
            }
            // Inside apply, the bare name is the RecyclerView's own adapter, so the holder's field
            // needs the qualified this.
            if (adapter == null) {
                adapter = this@PracticeYourAnswersViewHolder.adapter
            }
        }
        // toList gives the adapter a new list instance on each call, and ListAdapter ignores a
        // resubmitted identical instance.
        adapter?.submitList(questions.toList())
    }

    fun bind(
        viewModel: CytaNoAnalysisViewModel?,
        type: CytaNoAnalysisYourAnswersViewType
    ){
        submitQuestions(viewModel,type)
    }
}
