/*
 * Shows popular course cards and a view-all tile in a RecyclerView. getItemViewType picks a layout
 * type for each item. onCreateViewHolder inflates a data-bound layout for that type, and
 * onBindViewHolder gives course items to PopularCourseViewHolder or wires the view-all click. That
 * click goes one of two ways. If the context is a BlogScreenListener, it tracks a click event and
 * asks the context to navigate. Otherwise it stores a deep link, sends a legacy navigation request
 * and finishes the hosting activity.
 */
package app.dashboard.popularcourses

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.IncludeViewAllLayoutBinding
import app.databinding2.ItemDashboardPopularCourseBinding
import app.valtara.LegacyModule
import app.prefs.AppPrefs
import blog.BlogScreenListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.analytics.Analytics
import events.ClickEvent

class PopularCourseAdapter(
    private val items: List<Any>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The two view type ids only need to differ from each other. getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    private val courseViewType = 1
    private val viewAllViewType = 2

    /**
     * Holds the holder most recently built by onCreateViewHolder, which assigns this field in each
     * branch and then returns it.
     */
    lateinit var viewHolder: RecyclerView.ViewHolder

    override fun getItemCount() = items.size

    /**
     * A ViewAllButton maps to the view-all type. A Class, or any other item, maps to the course
     * type, so the Class branch gives the same result as else.
     */
    override fun getItemViewType(position: Int): Int {
        // The base result is discarded; only the when expression below decides the type.
        super.getItemViewType(position)
        return when (items[position]) {
            is ViewAllButton -> viewAllViewType
            is Class -> courseViewType
            else -> courseViewType
        }
    }

    /**
     * The item is cast to match the holder type chosen by getItemViewType. The view-all branch
     * replaces the button's click listener on each bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is PopularCourseViewHolder -> holder.bind(item as Course, position)
            is ViewAllViewHolder -> {
                val viewAllButton = item as ViewAllButton
                holder.button.setOnClickListener { view: View -> onViewAllClicked(this, view) }
            }
        }
    }

    /**
     * The branch depends on the context that created the adapter, so the same tile navigates
     * differently depending on the screen that hosts the list.
     */
    private fun onViewAllClicked(adapter: PopularCourseAdapter, view: View) {
        if (adapter.context is BlogScreenListener) {
            Analytics.track(
                ClickEvent(
                    "Home",
                    "",
                    "View All",
                    "Popular Courses"
                ), adapter.context
            )
            (adapter.context as BlogScreenListener).navigate(2, Bundle())
        } else {
            // The deep link is saved to prefs before the legacy navigation request is sent and the
            // activity is finished.
            AppPrefs.setDeepLinkUrl("testbook://tbapp/courses")
            LegacyModule.sendLegacyPair(
                Triple(
                    adapter.context,
                    "",
                    LegacyModule.NavigationDestination.START_DASHBOARD_ACTIVITY
                )
            )
            (adapter.context as? Activity)?.finish()
        }
    }


    /**
     * Each view type inflates its own binding with attachToRoot false. The parent only supplies
     * layout params for the inflated root.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            courseViewType -> {
                val itemCoursesBinding =
                    DataBindingUtil.inflate<ItemDashboardPopularCourseBinding>(
                        inflater,
                        R.layout.item_dashboard_popular_course,
                        parent,
                        false
                    )
                viewHolder = PopularCourseViewHolder(itemCoursesBinding)
            }
            viewAllViewType -> {

                val binding = DataBindingUtil.inflate<IncludeViewAllLayoutBinding>(
                    inflater,
                    R.layout.include_view_all_layout,
                    parent,
                    false
                )

                // fixing the height and width here
                val viewAllHeight =
                    context.resources.getDimension(com.dornerio.tbapp.resource_module.R.dimen.view_all_button_height)
                        .toInt()
                val viewAllWidth =
                    context.resources.getDimension(com.dornerio.tbapp.resource_module.R.dimen.view_all_button_width)
                        .toInt()
                // getDimension returns pixels as a float, and toInt truncates it, so a 47.9px
                // dimension becomes 47.
                val layoutParams = RelativeLayout.LayoutParams(viewAllWidth, viewAllHeight)
                // The tile is centred vertically, and its top margin comes from the margin_large
                // dimension.
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                layoutParams.topMargin =
                    context.resources.getDimension(com.dornerio.tbapp.resource_module.R.dimen.margin_large).toInt()
                // These params replace the ones produced during inflation.
                binding.root.layoutParams = layoutParams
                viewHolder = ViewAllViewHolder(binding)
            }
        }

        return viewHolder
    }
}
