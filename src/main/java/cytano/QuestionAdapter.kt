/*
 * Shows the practice questions of a drawer as a list, with ListAdapter diffing and one
 * QuestionViewHolder per item. At bind time each holder receives the shared drawer view model, the
 * practice responses, the saved-questions view model, a question util and the current language
 * code.
 */
package cytano

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.saved.viewmodel.NorraRioViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import diff.CoursePracticeDiffCallback as CytaNoDiffCallback

class QuestionAdapter(
    private var context: Context, private var viewModel: CytaNoDrawerViewModel,
    private val cytaNoResponses: CytaNoResponses,
    private val norraRioSharedViewModel: NorraRioViewModel
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(CytaNoDiffCallback()) {
    private var questionUtil = CytaNoQuestionUtil()

    /**
     * Read on each bind, so a setLanguage call affects only rows bound after it.
     */
    private var lang: String = "en"
    fun setLanguage(language : String){
        this.lang = language;
    }


    @NonNull
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the question layout id creates a holder; any other view type would leave holder
        // null, and the !! below would throw.
        var holder: RecyclerView.ViewHolder? = null
        val inflater: LayoutInflater = LayoutInflater.from(viewGroup.context)
        if (viewType == R.layout.practice_revamp_drawer_question_item) {
            // Passes the adapter's own context together with an inflater taken from the parent's
            // context.
            holder = QuestionViewHolder.create(context, inflater, viewGroup)
        }
        return holder!!
    }

    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

            // Items are cast to CytaNoQuestion, so the list must hold only questions.
            if(holder is QuestionViewHolder){
                holder.bind(
                    this.viewModel, item as CytaNoQuestion, this.questionUtil, this.lang, this.cytaNoResponses,
                    norraRioSharedViewModel
                )
        }
    }

    /**
     * Returns the question layout id for every position, whether or not the item is a question, so
     * onCreateViewHolder always receives a type it handles.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        var layoutId: Int = R.layout.practice_revamp_drawer_question_item
        val isQuestion = item is CytaNoQuestion
        if (isQuestion) {
            layoutId = R.layout.practice_revamp_drawer_question_item
        }
        return layoutId
    }
}
