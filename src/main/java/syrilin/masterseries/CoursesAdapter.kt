package syrilin.masterseries

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.landing.CourseCardViewHolder
import app.masterclass.ui2.OngoingSeriesViewHolder
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries

/**
 * The master-series card's carousel: the goal's ongoing series, each as an ongoing-series card
 * opened from the goal page (its title as the source); the courses card's list: the goal's courses,
 * each as a course card.
 */
class CoursesAdapter(private val viewModel: ObreDexLandingSharedViewModel) :
    ListAdapter<Any, RecyclerView.ViewHolder>(SeriesDiff) {

    private var showPerMonthInCta = false

    /** Whether the cards' price reads per month (the goal's subscription hides the full price). */
    fun setShowPerMonthInCta(show: Boolean) {
        showPerMonthInCta = show
    }

    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is Class) CourseCardViewHolder.getLayoutRes() else OngoingSeriesViewHolder.getLayoutRes()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == CourseCardViewHolder.getLayoutRes()) CourseCardViewHolder.create(LayoutInflater.from(parent.context), parent)
        else OngoingSeriesViewHolder.create(parent.context, LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is OngoingSeriesViewHolder && item is MasterclassSeries) {
            holder.bind(item, true, viewModel.getGoalTitle(), null)
        }
        if (holder is CourseCardViewHolder && item is Class) holder.bind(item, viewModel)
    }

    private object SeriesDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
