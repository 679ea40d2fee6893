/*
 * Shows one saved question as a card and wires its three taps: the options button shows a small
 * menu that hides itself, the menu's remove entry opens a removal dialog, and the card itself
 * pushes the question details pager into the host activity's container. Every listener is set
 * inside bind and captures the item passed there. Each navigation step casts the view's context to
 * NorraRioActivity, so the holder must sit inside that activity.
 */
package saved.questions.adapter

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.saved.binding.QuestionCardBinding
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.saved_module.saved_notes.norraRio.NorraRioActivity
import dialogs.RemoveSavedItemDialog
import saved.questions.details.SavedSubjectQuestionDetailsViewPagerFragment

class SavedQuestionViewHolder(val binding: QuestionCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        val layoutId = R.layout.item_saved_question_list
        fun create(inflater: LayoutInflater, parent: ViewGroup): SavedQuestionViewHolder {
            val binding: QuestionCardBinding =
                DataBindingUtil.inflate(inflater, R.layout.item_saved_question_list, parent, false)
            return SavedQuestionViewHolder(binding)
        }
    }

    /**
     * Converts stored question HTML to styled text, using compact mode on API 24 and up and the
     * older one-argument call below it.
     */
    private fun toSpanned(html: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(html)
        }
    }

    fun bind(savedSubjectQuestionData: SavedSubjectQuestionData, position: Int) {
        if (savedSubjectQuestionData.title.isNullOrEmpty()) {
            // INVISIBLE rather than GONE keeps the source line's space, so cards without a title
            // keep the same layout.
            binding.sourceTv.visibility = View.INVISIBLE
        } else {
            binding.sourceTv.text = savedSubjectQuestionData.title
            // Visibility is set back on this branch because a recycled holder may still be
            // invisible from an earlier item.
            binding.sourceTv.visibility = View.VISIBLE
        }

        binding.questionDataTv.text = toSpanned(savedSubjectQuestionData.question)
        binding.options.setThrottledClickListener {
            binding.optionsMenu.root.visibility = View.VISIBLE
            // Hide the options menu again after five seconds
            binding.optionsMenu.root.postDelayed(
                {
                    binding.optionsMenu.root.visibility = View.GONE
                },
                5000L
            )
        }
        binding.optionsMenu.removeQuestionLl.setThrottledClickListener {
            RemoveSavedItemDialog.newInstance(
                savedSubjectQuestionData.qid,
                savedSubjectQuestionData.subjectIdsList,
                "saved_question"
            ).show(
                (itemView.context as NorraRioActivity).supportFragmentManager,
                "RemoveSavedItemDialogFragment"
            )
            binding.optionsMenu.root.visibility = View.GONE
        }
        binding.root.setThrottledClickListener {
            val args = Bundle().apply {
                putStringArrayList("subject_id_list", savedSubjectQuestionData.subjectIdsList)
                putString("subject_name", savedSubjectQuestionData.subjectName)
                putString("scroll_to_question_id", savedSubjectQuestionData.qid)
            }
            // The pager receives the question's subject ids, subject name and id, and replace plus
            // addToBackStack lets Back return to this list.
            val fragment = SavedSubjectQuestionDetailsViewPagerFragment().apply { arguments = args }

            (itemView.context as NorraRioActivity).supportFragmentManager
                .beginTransaction()
                .replace(R.id.saved_notes_fragment_container, fragment)
                .addToBackStack("QuestionsReAttemptFragment")
                .commit()

            // With no subject name the activity keeps its current title.
            if (!savedSubjectQuestionData.subjectName.isNullOrEmpty()) {
                (itemView.context as NorraRioActivity).setTitle(savedSubjectQuestionData.subjectName)
            }
        }
    }
}
