/*
 * Adapts a mixed list of header, test-pass notice, unenrolled course, enrolled course-progress and
 * title items into RecyclerView rows. getItemViewType turns each item's class into a layout
 * resource id, onCreateViewHolder inflates that layout through data binding and wraps it in the
 * matching holder, and onBindViewHolder casts the item back to its class and binds it with the
 * shared view model. Changes between submitted lists are worked out by CourseDiffCallback.
 */
package app.coursecategory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.courselist2.CourseItemViewHolder
import app.courses.ui.TestPassNoticeViewHolder
import app.valnetro.ValneTroHeaderViewHolder
import app.valnetro.ValneTroViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.course.category.UnEnrolledClassData
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.viewType.ValneTroHeaderItem
import com.dornerio.tbapp.models.viewType.TitleItem
import courseprogress.CourseProgressViewHolder
import app.allcourses.viewholder.TitleViewHolder
import courses.databinding.CourseItemBinding
import app.databinding2.ValneTroHeaderItemBinding
import app.databinding2.CourseProgressItemBinding
import app.databinding2.CoursesTitleItemBinding
import app.databinding2.TestPassNoticeItemBinding

/**
 * fromScreen goes only to course item holders and fragmentManager only to notice holders, while
 * context reaches course, title and notice holders at creation and progress holders at bind time.
 */
class CourseListAdapter(
    private val context: Context,
    private val viewModel: CoursesCategoryViewModel,
    private val fragmentManager: FragmentManager,
    private val fromScreen: String,
) : ListAdapter<Any?, RecyclerView.ViewHolder>(CourseDiffCallback()) {

    // The layout resource id of each row doubles as its view type.
    override fun getItemViewType(position: Int): Int {
        // The base result is discarded; the type returned comes from the when below.
        super.getItemViewType(position)
        // For example, an EnrolledClassData item yields R.layout.course_progress_item, which
        // onCreateViewHolder then inflates into a CourseProgressViewHolder; an item of any
        // unlisted class yields 0.
        return when (getItem(position)) {
            is ValneTroHeaderItem -> {
                R.layout.course_category_pass_header_item
            }
            is TestPassNoticeItem -> {
                R.layout.test_pass_notice_item
            }
            is UnEnrolledClassData -> {
                R.layout.course_item
            }
            is EnrolledClassData -> {
                R.layout.course_progress_item
            }
            is TitleItem -> {
                R.layout.courses_title_item
            }
            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns Any?, so each branch casts; the cast holds because the holder was
        // created for a view type derived from this item's class, and a mismatched item would
        // throw ClassCastException.
        val data = getItem(position)
        when (holder) {
            is ValneTroHeaderViewHolder -> {
                holder.bindHeader(viewModel, data as ValneTroHeaderItem)
            }
            is ValneTroViewHolder -> {
                holder.bind(viewModel, data as ValneTro, position)
            }
            is TestPassNoticeViewHolder -> {
                holder.bind(viewModel, data as TestPassNoticeItem)
            }
            is CourseProgressViewHolder -> {
                holder.bind(context, viewModel, data as EnrolledClassData)
            }
            is CourseItemViewHolder -> {
                // Only the course held by the UnEnrolledClassData is passed, not the wrapper.
                holder.bindCourse(
                    viewModel,
                    (data as UnEnrolledClassData).course)
            }
            is TitleViewHolder -> {
                holder.bind(data as TitleItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Stays null unless one of the layout ids below matches viewType.
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            R.layout.course_item -> {
                // attachToRoot is false because RecyclerView adds the row itself; parent is still
                // given so the row root's layout params are resolved against it.
                val rowCourse: CourseItemBinding = DataBindingUtil.inflate(inflater, R.layout.course_item, parent, false)
                viewHolder = CourseItemViewHolder(context, rowCourse, fromScreen)
            }
            R.layout.course_progress_item -> {
                val rowCourseProgress: CourseProgressItemBinding = DataBindingUtil.inflate(inflater, R.layout.course_progress_item, parent, false)
                viewHolder = CourseProgressViewHolder(rowCourseProgress)
            }
            R.layout.courses_title_item -> {
                val rowTitle: CoursesTitleItemBinding = DataBindingUtil.inflate(inflater, R.layout.courses_title_item, parent, false)
                viewHolder = TitleViewHolder(rowTitle, context)
            }
            R.layout.course_category_pass_header_item -> {
                val rowHeader: ValneTroHeaderItemBinding = DataBindingUtil.inflate(inflater, R.layout.course_category_pass_header_item, parent, false)
                viewHolder = ValneTroHeaderViewHolder(rowHeader)
            }
            R.layout.test_pass_notice_item -> {
                val rowNotice: TestPassNoticeItemBinding = DataBindingUtil.inflate(inflater, R.layout.test_pass_notice_item, parent, false)
                viewHolder = TestPassNoticeViewHolder(context, rowNotice, fragmentManager)
            }
        }

        // The !! throws NullPointerException for any view type that no branch above handles.
        return viewHolder!!

    }
}
