/*
 * Shows the title row of a Your Exams section. create inflates item_your_exams_title through data
 * binding. bind sets the title from a string resource and wires the View all text, whose click
 * notifies the optional QuickNavClickListener and then asks BaseTestSeriesModule to open the
 * suggested test screen.
 */
package testseries.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeries.explore.YourExamsSectionTitleViewAllViewType
import app.testseries3.BaseTestSeriesModule
import app.quicknav.QuickNavClickListener
import app.testseries.binding.YourExamsBinding

class YourExamsTitleViewHolder(private val binding: YourExamsBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object Factory {

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): YourExamsTitleViewHolder {
            val binding: YourExamsBinding =
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_your_exams_title,
                    viewGroup,
                    false,
                )

            return YourExamsTitleViewHolder(binding)
        }
    }

    private fun onViewAllClicked(
        listener: QuickNavClickListener?,
        holder: YourExamsTitleViewHolder,
        view: View,
    ) {
        listener?.openDashboard(holder.binding.root.context)
        // Navigation is emitted even when the listener is null.
        BaseTestSeriesModule.emitTriple(
            Triple(
                holder.itemView.context,
                "",
                BaseTestSeriesModule.NavigationTarget.START_SUGGESTED_TEST_ACTIVITY,
            ),
        )
    }

    fun bind(sectionTitle: YourExamsSectionTitleViewAllViewType, listener: QuickNavClickListener?) {
        with(binding) {
            // sectionTitle.title is a string resource id, resolved with the row's context. The
            // click listener is replaced on each bind, so a recycled row uses the latest listener.
            val title = root.context.getString(sectionTitle.title)
            yourExamsTitleText.text = title
            viewAllText.setOnClickListener { onViewAllClicked(listener, this@YourExamsTitleViewHolder, it) }
        }
    }
}
