/*
 * Binds one discussion item to its data-bound row: the name, a duration in minutes and the
 * divider's visibility. The factory companion inflates the row through DataBindingUtil.
 */
package app.testanalysis.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemAnalysisTestDiscussionBinding
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2DiscussionItem
import com.dornerio.tbapp.test.R
import java.util.concurrent.TimeUnit

/** A discussion video of the test: its name and length (minutes), and a divider under all but the last. */
class DiscussionViewHolder(private val binding: ListItemAnalysisTestDiscussionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TestAnalysis2DiscussionItem) {
        val discussion = item.testDiscussion
        binding.discussionName.text = discussion.name
        // The duration is in seconds and toMinutes truncates, so 150 s shows "2 min" and 59 s
        // shows "0 min". A null duration leaves the text empty.
        binding.discussionDuration.text = discussion.duration?.let { "${TimeUnit.SECONDS.toMinutes(it)} min" } ?: ""
        // GONE frees the divider's space. Visibility is set both ways because a recycled row may
        // carry the other state.
        binding.discussionDivider.visibility = if (item.showDivider) View.VISIBLE else View.GONE
    }

    companion object factory {
        fun getLayoutId(): Int = R.layout.list_item_analysis_test_discussion

        fun create(inflater: LayoutInflater, parent: ViewGroup): DiscussionViewHolder =
            DiscussionViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(), parent, false))
    }
}
