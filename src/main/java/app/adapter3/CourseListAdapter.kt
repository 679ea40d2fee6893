/*
 * Shows a mixed list of exam-screen entries in a RecyclerView and picks a view holder for each
 * item by its runtime type. getItemViewType maps each item class to a layout resource id, and
 * onCreateViewHolder turns that same id back into a holder. onBindViewHolder then casts the item
 * and binds it according to the holder's type. Items are diffed with CourseDiffCallback, which
 * treats every pair as different. The adapter also keeps the last bound masterclass holder so that
 * submitLesson can push a lesson into it.
 */
package app.adapter3

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.livecoaching.LiveCoachingViewHolder2
import app.examscreen.ExamScreenViewModel
import app.masterclass.ui2.HeadingViewHolder
import app.masterclass.ui2.MasterclassHorizontalViewHolder
import app.masterclass.ui2.OngoingSeriesViewHolder
import app.masterclass.ui2.PastClassViewHolder
import app.masterclass.ui2.ViewMoreViewHolder
import app.select.holders.SuggestedCourseViewHolder
import app.ui.studylanding.LandingScreenTitleViewHolder
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.masterclassmodule.HeadingModel
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesData
import com.dornerio.tbapp.select.R
import examscreen.viewholder.ImgTitleViewAllViewHolder
import examscreen.viewholder.ViewAllViewHolder

/**
 * The context, view model, lifecycle and fragment manager go to the holders that need them when
 * those holders are created. showBadge is passed to each image-title holder when it is bound.
 */
class CourseListAdapter(
    private val context: Context,
    private val viewModel: ExamScreenViewModel,
    private val lifecycle: Lifecycle,
    private val fragmentManager: FragmentManager,
    private val activity: Activity,
    private val showBadge: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    CourseDiffCallback()
) {

    /**
     * Widens ListAdapter's protected getItem to public so that code outside the adapter can read
     * the item at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Holds the MasterclassHorizontalViewHolder that was bound most recently. It stays null until
     * one is bound and is overwritten each time another one is bound.
     */
    private var currentHolder: MasterclassHorizontalViewHolder? = null

    /**
     * The view type is the layout resource id of the chosen holder, so it is also the key that
     * onCreateViewHolder matches on. The is checks run top to bottom and the first match wins.
     */
    override fun getItemViewType(position: Int): Int {

        return if (currentList.size > 0) {
            val item = getItem(position)

            when {
                item is LessonsModel.Data -> {
                    MasterclassHorizontalViewHolder.getLayoutId()
                }
                item is MyClassesData -> {
                    LiveCoachingViewHolder2.LAYOUT_ID
                }
                item is LandingScreenTitle -> {
                    LandingScreenTitleViewHolder.getLayoutRes()
                }

                item is Course -> {
                    SuggestedCourseViewHolder.layoutId()
                }
                item is ImgTitleViewAllModel -> {
                    ImgTitleViewAllViewHolder.layoutId()
                }
                item is EnrolledClassData -> {
                    EnrolledCourseViewHolder.layoutId()
                }
                item is MasterclassSeries -> {
                    OngoingSeriesViewHolder.getLayoutRes()
                }
                item is HeadingModel -> {
                    HeadingViewHolder.getLayoutId()
                }
                item is ViewMoreModel -> {
                    ViewMoreViewHolder.layoutId()
                }
                item is Lesson -> {
                    PastClassViewHolder.layoutRes
                }
                item is ViewAllModel -> {
                    ViewAllViewHolder.getLayoutResId()
                }
                else -> {
                    // Any other item type gets 0, which no branch of onCreateViewHolder matches,
                    // so creating a holder for it ends at the null assertion there.
                    0
                }
            }
        } else {
            // With an empty list, the base adapter's default view type is returned and no item is
            // read.
            super.getItemViewType(position)
        }
    }

    /**
     * Forwards a non-null lesson to the remembered masterclass holder. A null lesson does nothing,
     * and so does any lesson when no such holder has been bound yet.
     */
    fun submitLesson(lesson: Lesson?) {
        if (lesson != null) {
            currentHolder?.updateLesson(lesson)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MasterclassHorizontalViewHolder -> {
                // Remembering the holder here is what lets submitLesson reach the row that is
                // showing the masterclass data.
                currentHolder = holder
                // This item is passed without a cast, together with the flag true.
                holder.bind(getItem(position), true)

            }
            is LiveCoachingViewHolder2 -> {
                holder.bind(getItem(position) as LiveCoachingCardData)
            }

            is LandingScreenTitleViewHolder -> {
                holder.bind(getItem(position) as LandingScreenTitle)
            }

            is SuggestedCourseViewHolder -> {
                holder.bind(getItem(position) as Course)
            }

            is ImgTitleViewAllViewHolder -> {
                // The same adapter-wide showBadge flag is applied to every image-title row.
                holder.bind(getItem(position) as ImgTitleViewAllModel, showBadge)
            }

            is EnrolledCourseViewHolder -> {
                holder.bind(getItem(position) as EnrolledClassData)
            }
            is HeadingViewHolder -> {
                holder.bind(getItem(position) as HeadingModel)
            }
            is ViewMoreViewHolder -> {
                holder.bind(getItem(position) as ViewMoreModel)
            }
            is PastClassViewHolder -> {
                holder.bind(getItem(position) as Lesson)
            }
            is OngoingSeriesViewHolder -> {
                holder.bind(getItem(position) as MasterclassSeries)
            }
            is ViewAllViewHolder -> {
                holder.bind(getItem(position) as ViewAllModel)
            }
        }
    }

    /**
     * Builds the holder for a view type produced by getItemViewType. Each layout id maps to one
     * holder factory, and several factories also receive the view model, context or lifecycle that
     * were passed to the adapter.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        var viewHolder: RecyclerView.ViewHolder? = null
        // The branches compare against the same id functions used in getItemViewType, so both
        // methods must change together when a type is added. A type added only here never appears,
        // and a type added only there reaches the null case.
        viewHolder = when (viewType) {
            MasterclassHorizontalViewHolder.getLayoutId() -> {
                MasterclassHorizontalViewHolder.create(context, inflater, parent, viewModel, lifecycle = lifecycle)
            }
            HeadingViewHolder.getLayoutId() -> {
                HeadingViewHolder.create(context, inflater, parent)
            }
            OngoingSeriesViewHolder.getLayoutRes() -> {
                OngoingSeriesViewHolder.create(context, inflater, parent)
            }
            ViewMoreViewHolder.layoutId() -> {
                ViewMoreViewHolder.create(context, inflater, parent)
            }
            PastClassViewHolder.layoutRes -> {
                PastClassViewHolder.create(context, inflater, parent)
            }
            LiveCoachingViewHolder2.LAYOUT_ID -> {
                LiveCoachingViewHolder2.create(inflater, parent, viewModel)
            }
            LandingScreenTitleViewHolder.getLayoutRes() -> {
                LandingScreenTitleViewHolder.create(inflater, parent)
            }
            SuggestedCourseViewHolder.layoutId() -> {
                // This holder is built directly from a data-binding inflation of the
                // suggested-course layout, together with the fragment manager and the fixed label
                // "Exam Screen".
                SuggestedCourseViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.item_suggested_course,
                        parent,
                        false
                    ),
                    fragmentManager,
                    "Exam Screen"
                )
            }
            ImgTitleViewAllViewHolder.layoutId() -> {
                ImgTitleViewAllViewHolder.create(context, inflater, parent)
            }

            EnrolledCourseViewHolder.layoutId() -> {
                EnrolledCourseViewHolder.create(inflater, parent)
            }

            ViewAllViewHolder.getLayoutResId() -> {
                ViewAllViewHolder.create(inflater, parent, viewModel)
            }

            else -> null
        }

        // An unmatched view type leaves viewHolder null, and this assertion then throws a
        // NullPointerException.
        return viewHolder!!
    }
}
