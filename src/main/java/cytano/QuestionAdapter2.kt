/*
 * Lists drawer questions. Each row is bound through QuestionViewHolder2, with the drawer view
 * model as click listener, a shared CytaNoQuestionUtil and the current language code. setLanguage
 * changes only the value used on later binds; rows already on screen keep their text until they
 * are rebound.
 */
package cytano

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.LeaderBoardBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import diff.CoursePracticeDiffCallback

/**
 * Items are typed Any, but only CytaNoQuestion is rendered; any other item fails the cast
 * in onBindViewHolder.
 */
class QuestionAdapter2(
    private val context: Context,
    private val viewModel: CytaNoDrawerViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(CoursePracticeDiffCallback()) {

    /**
     * Defaults to "en" until setLanguage is called and is read again on every bind.
     */
    private var language = "en"
    private val util = CytaNoQuestionUtil()

    fun setLanguage(language: String) {
        this.language = language
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Every item is shown with the question row layout
        return when (getItem(position)) {
            is CytaNoQuestion -> R.layout.course_practice_drawer_question_item
            else -> R.layout.course_practice_drawer_question_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is QuestionViewHolder2 -> {
                // The view model is passed as the CytaNoClickListener, so a tap on a row ends in
                // CytaNoDrawerViewModel.onQuestionClick.
                holder.bind(viewModel, getItem(position) as CytaNoQuestion, util, language)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // getItemViewType only ever returns this layout id, so the else branch and its !! are
        // reached only for a viewType from elsewhere.
        return when (viewType) {
            R.layout.course_practice_drawer_question_item -> {
                val leaderBoardBinding: LeaderBoardBinding =
                    DataBindingUtil.inflate(inflater, R.layout.course_practice_drawer_question_item, viewGroup, false)
                QuestionViewHolder2(context, leaderBoardBinding)
            }
            else -> null
        }!!
    }
}
