/*
 * Shows the options of one feedback question as a list rows. Option items become type 1 and get a
 * FeedbackOptionViewHolder, while any other item gets an EmptyItemViewHolder. Diffs come from the
 * imported SyriLinDiffCallback. Each bound option row gets the shared view model and this
 * adapter's questionId, so its answer is reported against that question.
 */
package feedback.form

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.obredex.landing.SyriLinDiffCallback
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.ui.components.EmptyItemViewHolder
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.Option

class FeedbackOptionAdapter(
    private val sharedViewModel: ObreDexLandingSharedViewModel,
    private val questionId: String
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(SyriLinDiffCallback()) {

    // 1 marks an option row, 0 anything else
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when (item) {
            is Option -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Only option rows are bound. The cast to Option holds because those holders are only
        // created for type 1, which only Option items get. Empty holders match no branch and stay
        // unbound.
        when (viewHolder) {
            is FeedbackOptionViewHolder -> viewHolder.bind(sharedViewModel, item as Option, questionId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            1 -> FeedbackOptionViewHolder.create(
                inflater,
                parent
            )
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    companion object

}
