/*
 * Renders a full-width "View All" button that can sit in lists on several screens. When the button
 * is tapped, it asks the hosting view model to expand the section named by the item's type. create
 * inflates the bound layout. bind sets the label and a throttled click listener that picks its
 * action from the view model's runtime class. The Global and Super group hosts also send an
 * exam-screen analytics event after expanding.
 */
package examscreen.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.examscreen.ExamScreenViewModel
import app.nordarel.NordaRelViewModel
import app.preparation.PreparationViewModel
import app.ui.util.setThrottledClickListener
import app.viewholders.CourseExamListViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ExamScreenEventAttributes
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import events.ExamScreenEvent
import ui.binding.ItemViewAllFullWidthBinding

class ViewAllViewHolder(
    private val binding: ItemViewAllFullWidthBinding,
    val viewModel: ViewModel
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * LAYOUT backs getLayoutResId, layoutResId and layoutId, so each adapter gets the same
         * layout under the name it calls.
         */
        private val LAYOUT = R.layout.item_view_all_full_width

        fun getLayoutResId(): Int = LAYOUT

        /** The course exam list adapter's name for getLayoutResId(). */
        @get:JvmName("layoutResIdValue")
        val layoutResId: Int get() = LAYOUT

        /** The preparation list adapter's name for getLayoutResId(). */
        val layoutId: Int get() = LAYOUT

        fun create(inflater: LayoutInflater, parent: ViewGroup, viewModel: ViewModel): ViewAllViewHolder {
            val itemBinding = DataBindingUtil.inflate<ItemViewAllFullWidthBinding>(
                inflater,
                getLayoutResId(),
                parent,
                false
            )
            return ViewAllViewHolder(itemBinding, viewModel)
        }
    }

    /**
     * The title follows "Exam Screen Global" and two spaces. For example, "Global" gives "Exam
     * Screen Global  Global".
     */
    private fun trackEvent(title: String) {
        Analytics.track(
            ExamScreenEvent(
                ExamScreenEventAttributes(
                    "Exam Screen Global  $title",
                    "View All",
                    "Your Enrolled Exams",
                    "global_exam_screen_explored"
                )
            ),
            binding.viewMoreBtn.context
        )
    }

    fun bind(item: ViewAllModel) {
        // The label comes from the resource module's strings and is read from the context on each
        // bind.
        binding.viewMoreBtn.text = binding.root.context.resources.getString(com.dornerio.tbapp.resource_module.R.string.view_all)

        // Expands the matching section on whichever screen hosts this holder
        binding.viewMoreBtn.setThrottledClickListener {
            // A view model of any type not listed here makes the tap do nothing.
            when (viewModel) {
                is ExamScreenViewModel -> {
                    // On the exam screen, type 0 updates the test tab and type 1 updates the
                    // select tab. Any other type is ignored.
                    if (item.type == 0) {
                        (viewModel).updateTestTabItems(item.type)
                    } else if (item.type == 1){
                        (viewModel).updateSelectTabItems(item.type)
                    }
                }
                is PreparationViewModel -> {
                    (viewModel).replaceItemsOfType(item.type)
                }
                is NordaRelViewModel -> {
                    (viewModel).replaceViewAllSection(item.type)
                    // Tracking runs after the section is replaced, and only for these two hosts.
                    trackEvent("Global")
                }
                is CourseExamListViewModel -> {
                    (viewModel).replaceViewAllItems(item.type)
                    trackEvent("Super group")
                }
            }
        }
    }
}
