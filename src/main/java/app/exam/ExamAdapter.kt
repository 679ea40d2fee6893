/*
 * Renders a mixed list of exam-screen items in one RecyclerView by tying each item class to a
 * layout id and a view holder. getItemViewType maps an item's runtime class to a layout resource
 * id. onCreateViewHolder maps that id back to a holder factory. onBindViewHolder then casts the
 * item according to the holder type it received. All three tables must stay in step, so a new item
 * type needs a matching branch in each. The list itself comes from ListAdapter submissions, diffed
 * by ExamItemDiffCallback.
 */
package app.exam

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.examscreen.ExamScreenViewModel
import app.basecourse.ui.SectionTitle2ViewHolder
import app.courselist2.CourseItemViewHolder
import app.select.holders.LiveSectionTitleViewHolder
import app.select.holders.PopularCourseViewHolder
import app.testseries.TestSeriesSectionItemHolder
import app.testseries.ui2.SectionTitleViewHolder
import app.testseries3.SectionRepository
import youtube.YoutubeHelper
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.allCourses.PopularCourse
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.viewType.AttemptedTestSeriesViewType
import com.dornerio.tbapp.models.viewType.LiveSectionTitleView
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import examscreen.viewholder.ViewAllViewHolder
import examtestseries.AttemptedTestSeriesViewHolder
import examtestseries.TestSeriesViewHolder as TestSeriesCardViewHolder
import app.viewattempted.ViewAttemptedTestCardViewHolder

/**
 * The constructor arguments are stored only to be handed to particular holder factories in
 * onCreateViewHolder; the row data arrives through submitted lists.
 */
class ExamAdapter(
    private val context: Context,
    private val examViewModel: ExamScreenViewModel,
    private val fragmentManager: FragmentManager,
    private val examId: String,
    private val fromScreen: String,
    private val examName: String
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ExamItemDiffCallback()) {
    private lateinit var resourceHelper: SectionRepository
    private lateinit var loader: YoutubeHelper

    /**
     * resourceHelper must be assigned here, before any onCreateViewHolder call reads it, or the
     * lateinit access throws UninitializedPropertyAccessException.
     */
    init {
        resourceHelper = SectionRepository(context.resources)
        setupLoader()
    }

    private fun setupLoader() {
        loader = YoutubeHelper()
    }


    /**
     * Made public so code outside the adapter can read the item at a position; it only delegates
     * to ListAdapter's current list.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Items whose class matches none of the branches below keep this default id.
        var viewType: Int = R.layout.exam_quick_access
        // For example, a Course item yields R.layout.course_item, which onCreateViewHolder turns
        // into a CourseItemViewHolder with fromScreen, and onBindViewHolder then calls
        // bindCourse(null, course).
        when (getItem(position)) {
            is ViewAttemptedTestCard -> {
                viewType = R.layout.item_view_attempted_test_card
            }
            is TestSeriesExploreSectionTitle -> {
                viewType = R.layout.item_test_series_section_title
            }
            is ViewAllModel -> {
                viewType = ViewAllViewHolder.getLayoutResId()
            }
            is TestSeries -> {
                viewType = TestSeriesCardViewHolder.getLayoutRes()
            }
            is TestSeriesSectionTest -> {
                viewType = TestSeriesSectionItemHolder.getLayoutId()
            }
            is AttemptedTestSeriesViewType -> {
                viewType = AttemptedTestSeriesViewHolder.getLayoutRes()
            }
            is SectionTitleViewType2 -> {
                viewType = SectionTitle2ViewHolder.layoutRes
            }
            is Course -> {
                viewType = R.layout.course_item
            }
            is LiveSectionTitleView -> {
                viewType = LiveSectionTitleViewHolder.layoutRes
            }
            is PopularCourse -> {
                viewType = PopularCourseViewHolder.viewType
            }
        }
        return viewType
    }

    /**
     * Dispatch is by holder class, not by item class, so each cast holds only while
     * getItemViewType and onCreateViewHolder pair every item class with this same holder; a
     * mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is TestSeriesSectionItemHolder -> {
                holder.bindTestSeriesTest(item as TestSeriesSectionTest)
            }
            is TestSeriesCardViewHolder -> {
                holder.bind(item as TestSeries, null)
            }
            is SectionTitleViewHolder -> {
                holder.bind(item as TestSeriesExploreSectionTitle)
            }
            is SectionTitle2ViewHolder -> {
                holder.bind(item as SectionTitleViewType2)
            }
            is CourseItemViewHolder -> {
                holder.bindCourse(null, item as Course)
            }
            is AttemptedTestSeriesViewHolder -> {
                holder.bind(item as AttemptedTestSeriesViewType)
            }
            is ViewAllViewHolder -> {
                holder.bind(item as ViewAllModel)
            }
            is LiveSectionTitleViewHolder -> {
                holder.bind(item as LiveSectionTitleView,"Exam")
            }
            is ViewAttemptedTestCardViewHolder -> {
                holder.bind(item as ViewAttemptedTestCard)
            }
            is PopularCourseViewHolder -> {
                holder.bind(popularCourse = item as PopularCourse)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        // The branch values are computed at run time, so they are compared top to bottom and the
        // first equal id wins.
        when (viewType) {
            TestSeriesSectionItemHolder.getLayoutId() -> {
                // Only this holder receives resourceHelper, which is built from the adapter
                // context's resources.
                holder = TestSeriesSectionItemHolder.create(
                    context,
                    layoutInflater,
                    viewGroup,
                    fragmentManager = null,
                    resourceHelper
                )
            }
            TestSeriesCardViewHolder.getLayoutRes() -> {
                holder =
                    TestSeriesCardViewHolder.create(context, layoutInflater, viewGroup)
            }
            AttemptedTestSeriesViewHolder.getLayoutRes() -> {
                holder = AttemptedTestSeriesViewHolder.create(context, layoutInflater, viewGroup)
            }
            R.layout.item_view_attempted_test_card -> {
                // Attempted-test cards get examId and examName straight from the adapter's
                // constructor.
                holder =
                    ViewAttemptedTestCardViewHolder.create(
                        layoutInflater, viewGroup, false, examId,examName
                    )
            }
            R.layout.item_test_series_section_title -> {
                holder = SectionTitleViewHolder.create(viewGroup.context,layoutInflater, viewGroup)
            }
            ViewAllViewHolder.getLayoutResId() -> {
                // The ViewAll holder shares the screen's examViewModel rather than getting its
                // own.
                holder = ViewAllViewHolder.create(layoutInflater, viewGroup,examViewModel)
            }
            LiveSectionTitleViewHolder.layoutRes -> {
                holder = LiveSectionTitleViewHolder.create(layoutInflater,viewGroup)
            }
            SectionTitle2ViewHolder.layoutRes -> {
                holder = SectionTitle2ViewHolder.create(context, layoutInflater, viewGroup)
            }
            R.layout.course_item -> {
                // Both course holders receive fromScreen, naming the screen that hosts this
                // adapter.
                holder = CourseItemViewHolder.create(context, layoutInflater, viewGroup, fromScreen)
            }
            PopularCourseViewHolder.viewType -> {
                holder = PopularCourseViewHolder.create(layoutInflater, viewGroup, fromScreen)
            }
        }
        // Every id returned by getItemViewType needs a branch above; an unmatched id leaves holder
        // null, and the !! then throws NullPointerException.
        return holder!!
    }
}
