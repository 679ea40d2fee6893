/*
 * Shows one question in a list row and lets the user save it. bind fills the title and HTML body
 * and wires the save view to saveQuestion. saveQuestion sends the question id through
 * SavedItemsRepo on an IO thread; back on the main thread it either posts an event on the default
 * EventBus or shows an error toast. FACTORY.create inflates the row and builds the holder around
 * it.
 */
package app.doubt

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ToastUtils
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.models.doubts.SimilarDoubtActionPerformedEvent
import com.dornerio.tbapp.models.norraRio.SaveQuestionResponseBody
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A question among a doubt's similar results: its title and text, and a save action that adds it
 * to the student's saved questions and then posts SimilarDoubtActionPerformedEvent (from a
 * question, "add_to_my_doubts"), on which the screen shows its "Question added to Saved" bar.
 */
class SavedQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleTv: TextView = itemView.findViewById(com.dornerio.tbapp.doubt.R.id.title_tv)
    private val questionTv: TextView = itemView.findViewById(com.dornerio.tbapp.doubt.R.id.question_tv)
    private val saveView: View = itemView.findViewById(com.dornerio.tbapp.doubt.R.id.save_iv)

    fun bind(question: SavedQuestionListData, doubtsRepo: DoubtRepository) {
        titleTv.text = question.title
        // A null data or value becomes an empty string, so the body shows blank instead of
        // failing; the text is rendered from HTML.
        questionTv.text = Html.fromHtml(question.data?.value.orEmpty())
        // The listener is set again on each bind, so a recycled row saves the question it now
        // shows, not an earlier one.
        saveView.setThrottledClickListener { saveQuestion(question) }
    }

    private fun saveQuestion(question: SavedQuestionListData) {
        // Only qid is set on the body, and a new SavedItemsRepo is made for each save.
        val body = SaveQuestionResponseBody().apply { qid = question.qid }
        SavedItemsRepo().saveQuestion(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs on the main thread because of the observeOn above, and sends the same three
                // values for every saved question.
                EventBus.getDefault().post(SimilarDoubtActionPerformedEvent(true, "add_to_my_doubts", true))
            }, {
                ToastUtils.showErrorToast(itemView.context, itemView.context.getString(R.string.unable_to_add))
            })
    }

    companion object FACTORY {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager,
            similarDoubtSharedViewModel: SimilarDoubtSharedViewModel,
            isSimilarDoubtScreen: Boolean
        ): SavedQuestionViewHolder = SavedQuestionViewHolder(
            inflater.inflate(com.dornerio.tbapp.doubt.R.layout.similar_question_item, parent, false)
        )
    }
}
