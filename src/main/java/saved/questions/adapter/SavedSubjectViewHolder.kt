/*
 * Shows one saved subject as a header row with its title and question count. Tapping it asks
 * NorraRioActivity to search that subject and replaces the saved-notes container with a
 * NorraRioFragment for it, kept on the back stack.
 */
package saved.questions.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.saved.binding.SubjectHeaderBinding
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.base.BaseViewModel
import com.dornerio.tbapp.models.norraRio.Subject
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.saved_module.saved_notes.norraRio.NorraRioActivity
import saved.questions.details.NorraRioFragment

class SavedSubjectViewHolder(
    private val binding: SubjectHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        val layoutId = R.layout.item_saved_question_subjects
        fun create(inflater: LayoutInflater, parent: ViewGroup): SavedSubjectViewHolder {
            val binding: SubjectHeaderBinding =
                DataBindingUtil.inflate(inflater, R.layout.item_saved_question_subjects, parent, false)
            return SavedSubjectViewHolder(binding)
        }
    }

    fun bind(
        item: Subject,
        viewModel: BaseViewModel
    ) {
        binding.subjectTitleTv.text = item.title
        // A null count shows as 0 Questions, and the count goes through toInt, so any fraction is
        // dropped.
        binding.questionsCountTv.text =
            "${item.count?.toInt() ?: 0}" + " Questions"
        binding.root.setThrottledClickListener {
            // The context cast requires this holder to live inside NorraRioActivity. Any
            // other host throws ClassCastException on tap.
            item.id?.let {
                (itemView.context as NorraRioActivity).searchSubject(it)
            }

            // The fragment is pushed even when the id is null; then only the search is skipped and
            // subject_id is stored as null.
            val args = Bundle().apply {
                putString("subject_id", item.id)
                putString("subject_name", item.title)
            }
            val fragment = NorraRioFragment().apply { arguments = args }

            (itemView.context as NorraRioActivity).supportFragmentManager
                .beginTransaction()
                .replace(R.id.saved_notes_fragment_container, fragment)
                .addToBackStack("SavedSubjectQuestionsListFragment")
                .commit()
        }
    }
}
