/*
 * Shows section titles, courses, test series, daily quizzes, videos and section tests in one
 * RecyclerView, diffed by CourseItemDiffCallback when a list is submitted. getItemViewType maps
 * each item's class to a layout resource id. onCreateViewHolder maps that id back to a holder, and
 * onBindViewHolder picks the bind call by holder type and casts the item to match. Because the
 * layout id is both view type and holder selector, a new item type needs a case in all three
 * methods.
 */
package courselist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.ui.SectionTitle2ViewHolder
import app.courselist2.CourseItemViewHolder
import app.courselist2.VideoViewHolder
import app.select.holders.CourseListViewHolder
import app.testseries.TestSeriesSectionItemHolder
import app.testseries3.SectionRepository
import youtube.YoutubeHelper
import com.dornerio.tbapp.android.dailyquiz.list.DailyQuizViewHolder
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.ui.R
import examtestseries.TestSeriesViewHolder

class CourseListAdapter(private val context: Context, private val fromScreen: String) :
    ListAdapter<Any, RecyclerView.ViewHolder>(CourseItemDiffCallback(context)) {
    private var listener: DailyQuizViewHolder.DailyQuizListener? = null
    private lateinit var youtubeHelper: YoutubeHelper
    private val resourceHelper: SectionRepository = SectionRepository(context.resources)

    /**
     * The helper is created once, so every video row binds with the same YoutubeHelper instance.
     */
    init {
        initYoutubeHelper()
    }

    private fun initYoutubeHelper() {
        youtubeHelper = YoutubeHelper()
    }

    /**
     * A row starts a section when it is the first row or its view type differs from the row above.
     * For example, types [title, quiz, quiz] make position 1 first and position 2 not.
     */
    private fun isFirstInSection(position: Int) =
        position == 0 || getItemViewType(position) != getItemViewType(position - 1)

    /**
     * The itemCount check runs first, so for the last row position + 1 is never read past the end
     * of the list.
     */
    private fun isLastInSection(position: Int) =
        itemCount - 1 == position || getItemViewType(position) != getItemViewType(position + 1)

    fun setListener(listener: DailyQuizViewHolder.DailyQuizListener) {
        this.listener = listener
    }

    /**
     * Widened to public so callers outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)

        return when {
            item is SectionTitleViewType2 -> R.layout.exam_item_section_title

            // Premium and non-premium courses get different layouts, so one Course class produces
            // two view types and two holder classes.
            item is Course -> if (item.isPremium) CourseListViewHolder.layoutRes else com.dornerio.tbapp.R.layout.course_item

            item is TestSeries -> TestSeriesViewHolder.layoutRes

            item is DailyQuizQuizItem -> com.dornerio.tbapp.R.layout.list_item_daily_quiz

            item is Entity -> VideoViewHolder.layoutRes

            item is TestSeriesSectionTest -> com.dornerio.tbapp.R.layout.test_series_section_item_test

            else -> 0
        }
    }

    /**
     * Each holder was created for one layout id, so its type tells which item class sits at this
     * position, and the cast matches.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            holder is SectionTitle2ViewHolder ->
                holder.bind(item as SectionTitleViewType2)

            holder is CourseItemViewHolder ->
                holder.bindCourse(null, item as Course)

            holder is CourseListViewHolder ->
                holder.bind(item as Course)

            holder is TestSeriesViewHolder ->
                holder.bind(item as TestSeries, null)

            // Passes the listener from setListener, which is null until it is called, plus flags
            // marking whether the row begins or ends a run of quiz rows.
            holder is DailyQuizViewHolder ->
                holder.bind(item as DailyQuizQuizItem, listener, isLastInSection(position), isFirstInSection(position))

            holder is VideoViewHolder ->
                holder.bind(item as Entity, youtubeHelper)

            holder is TestSeriesSectionItemHolder ->
                holder.bindTestSeriesTest(item as TestSeriesSectionTest)
        }
    }

    /**
     * Views inflate with the parent's context, while holders receive the adapter's context. A view
     * type with no case here, such as the 0 given to unknown items, yields null, and the trailing
     * !! throws NullPointerException.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)

        return when (viewType) {
            R.layout.exam_item_section_title ->
                SectionTitle2ViewHolder.create(context, inflater, viewGroup)

            com.dornerio.tbapp.R.layout.course_item ->
                CourseItemViewHolder.create(context, inflater, viewGroup, fromScreen)

            CourseListViewHolder.layoutRes ->
                CourseListViewHolder.create(inflater, viewGroup, fromScreen)

            com.dornerio.tbapp.R.layout.list_item_daily_quiz ->
                DailyQuizViewHolder(inflater.inflate(viewType, viewGroup, false))

            TestSeriesViewHolder.layoutRes ->
                TestSeriesViewHolder.create(context, inflater, viewGroup)

            VideoViewHolder.layoutRes ->
                VideoViewHolder.create(inflater, viewGroup)

            // All section test holders share the one SectionRepository built from
            // context.resources.
            com.dornerio.tbapp.R.layout.test_series_section_item_test -> {
                TestSeriesSectionItemHolder.create(context, inflater, viewGroup, null, resourceHelper)
            }

            else -> null
        }!!
    }
}
