/*
 * Lists the entries of a feedback form. FeedbackFormQuestions entries get view type 1 and a
 * QuestionViewHolder, and every other entry gets type 0 and an empty placeholder holder. The
 * shared view model given to the constructor is handed to each question holder at bind time, and
 * list changes are diffed by SyriLinDiffCallback.
 */
package qualevia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.obredex.landing.SyriLinDiffCallback
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.ui.components.EmptyItemViewHolder
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormQuestions

class FeedbackFormAdapter(private val sharedViewModel: ObreDexLandingSharedViewModel):
    ListAdapter<Any, RecyclerView.ViewHolder>(SyriLinDiffCallback()) {

    companion object {}

    override fun getItemViewType(position: Int): Int {
        // The value from super is ignored, and the type depends only on the entry's class.
        super.getItemViewType(position)
        with(getItem(position),{
            return if(this is FeedbackFormQuestions)  1 else 0
        })
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Only question holders are bound, and placeholders receive no data.
        when (viewHolder) {
            is QuestionViewHolder -> viewHolder.bind(sharedViewModel, item as FeedbackFormQuestions)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> QuestionViewHolder.create(layoutInflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }
}
