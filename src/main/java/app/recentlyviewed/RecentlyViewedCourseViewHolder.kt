/*
 * Shows one recently viewed course: its name, lesson counts, image, instructor and a nested
 * vertical list of its lessons. bind fills the views and wires the name and image to openCourse.
 * On this holder's first bind it also creates the nested adapter and layout manager, and later
 * binds reuse them when the holder is recycled. openCourse notifies the optional listener and then
 * posts a navigation event to BaseObreDexModule that starts the course screen.
 */
package app.recentlyviewed

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.listeners.RecentlyViewedClickListener
import app.zaltetia.BaseObreDexModule
import app.ui.util.ImageUtils
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedCourseData
import ui.binding.CourseListBase

class RecentlyViewedCourseViewHolder(
    private val binding: CourseListBase
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        val layoutRes = R.layout.layout_super_recently_viewed_course_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): RecentlyViewedCourseViewHolder {
            val binding = DataBindingUtil.inflate<CourseListBase>(
                inflater,
                layoutRes,
                parent,
                false
            )

            return RecentlyViewedCourseViewHolder(binding)
        }
    }
    /**
     * Created together with the nested adapter on the first bind and kept for the holder's life.
     */
    private var layoutManager: SmoothScrollLayoutManager? = null

    lateinit var adapter: RecentlyViewedLessonAdapter

    fun bind(courseData: RecentlyViewedCourseData, listener: RecentlyViewedClickListener?) {
        binding.subtitle.text = courseData.courseName

        val color = ThemeUtils.resolveColor(itemView.context, com.dornerio.tbapp.resource_module.R.attr.color_landing_page_components)
        // For example, 12 paid and 3 free modules render as "12 Lessons  • 3 Free Lessons". The
        // paid count is bold in the theme color, and the free part uses a fixed color.
        binding.titleTv.text = Html.fromHtml(
            """<b><font color=$color>${courseData.paidModulesCount}</b> Lessons  </font> <font color=#12B870>&#x2022;  ${courseData.freeModulesCount} Free Lessons</font>"""
        )

        binding.subtitle.setOnClickListener {
            openCourse(courseData, listener)
        }

        binding.courseImageIv.setOnClickListener {
            openCourse(courseData, listener)
        }

        // A null image URL is passed to ImageUtils.loadImage as an empty string.
        ImageUtils.loadImage(
            itemView.context,
            binding.courseImageIv,
            courseData.courseImageUrl ?: ""
        )

        binding.detailsTv.text = courseData.instructorName ?: ""

        // The isInitialized check keeps one nested adapter per holder, so a recycled holder swaps
        // in new lessons through submitList instead of building a new adapter.
        if (!::adapter.isInitialized) {
            adapter = RecentlyViewedLessonAdapter()

            layoutManager = SmoothScrollLayoutManager(
                binding.list.context,
                RecyclerView.VERTICAL,
                false
            )
            layoutManager!!.setOrientation(RecyclerView.VERTICAL)

            binding.list.layoutManager = layoutManager
            binding.list.adapter = adapter
        }

        // toMutableList hands ListAdapter a new list instance, so the submission is diffed even if
        // the same list object was submitted before.
        adapter.submitList(courseData.lessonsList.toMutableList() as MutableList<*>)
    }

    private fun openCourse(data: RecentlyViewedCourseData, listener: RecentlyViewedClickListener?) {
        // The listener is called only when courseId is non-null. The navigation below runs either
        // way, with an empty string in place of a null id.
        data.courseId?.let { listener?.onItemOpened(it) }

        val bundle = DalteViaActivityBundle(
            data.goalId,
            data.courseId ?: "",
            "Home"
        )
        // The event packs the item's context, the bundle and the navigation target into one Triple
        // for BaseObreDexModule.postEvent.
        val launchEvent = Triple(itemView.context, bundle, BaseObreDexModule.NavigationTarget.START_COURSE_ACTIVITY)
        app.zaltetia.BaseObreDexModule.postEvent(launchEvent)
    }
}
