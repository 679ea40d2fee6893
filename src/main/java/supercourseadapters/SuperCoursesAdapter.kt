/*
 * Lists mixed items through a ListAdapter diffed by equality. A ViewMoreModel becomes a view-more
 * row, and any other item becomes a course card bound by AnalyticsHelper. The adapter observes
 * enroll and unenroll results from the view model for the given lifecycle owner. Each result
 * redraws the position carried in its second value.
 */
package supercourseadapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.decor.SuperSelvoLiaViewModel
import app.course.items.AnalyticsHelper
import app.masterclass.ui2.ViewMoreViewHolder
import app.weldafen.EqualityDiffCallback
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.testbookSelect.response.AllCoursesWithTags

/**
 * The goal's courses, a card per page, and the "view more" row that loads the next page (type
 * "all"). A course whose enrollment changed is redrawn when the view model reports it.
 */
class SuperCoursesAdapter(
    private val viewModel: SuperSelvoLiaViewModel,
    lifecycleOwner: LifecycleOwner,
    private val goalId: String,
    fragmentManager: FragmentManager,
    goalTitle: String,
) : ListAdapter<Any, RecyclerView.ViewHolder>(EqualityDiffCallback()) {

    init {
        // These observers live as long as lifecycleOwner, not the adapter. The position in each
        // result must still match this list, or a different row is redrawn.
        viewModel.enrollResultLiveData.observe(lifecycleOwner) { notifyItemChanged(it.second) }
        viewModel.unenrollResultLiveData.observe(lifecycleOwner) { notifyItemChanged(it.second) }
    }

    /**
     * Anything that is not a ViewMoreModel gets the course view type. Binding then casts it to
     * AllCoursesWithTags, so any other item type throws ClassCastException.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ViewMoreModel -> ViewMoreViewHolder.viewType()
        else -> AnalyticsHelper.viewType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ViewMoreViewHolder.viewType()) ViewMoreViewHolder.create(parent.context, inflater, parent)
        else AnalyticsHelper.create(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatches on the holder made for the view type, so item and holder match as long as
        // getItemViewType and onCreateViewHolder agree.
        when (holder) {
            is AnalyticsHelper -> holder.bind(item as AllCoursesWithTags, goalId, viewModel, viewModel)
            is ViewMoreViewHolder -> holder.bind(item as ViewMoreModel, type = "all")
        }
    }
}
