/*
 * Shows mixed search results, where each row can be one of many model types, in one RecyclerView
 * list. getItemViewType maps each item's runtime type to a layout id, onCreateViewHolder maps that
 * id back to a holder, and onBindViewHolder picks the bind call by holder type and casts the item
 * to the model that holder shows. The three methods must stay in step: a new row type needs a
 * branch in each. Blog and video-entity helpers are only created once a holder of that kind is
 * built, and row diffing is delegated to SearchDiffCallback.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.network2.BlogPostSaver
import app.prefs.OfflinePostStore
import app.practice2.CytaNoViewHolder
import pyp.dashboard.adapter.IndividualTargetCardViewHolder
import app.search.adapter.BlogPostViewHolder
import app.search.adapter.CourseCardViewHolder
import app.search.adapter.EntityViewHolder
import app.search.adapter.TrendingExamsSectionViewHolder
import talbelor.card.SimpleCardViewHolder
import study.verticalcard.VerticalCardViewHolder
import app.testseries.TestSeriesSectionItemHolder
import app.testseries3.SectionRepository
import youtube.YoutubeHelper
import goal.selection.GoalViewHolder
import testseries.viewholder.PopularTestSeriesViewHolder
import com.dornerio.tbapp.models.common.Faculty
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.models.search.trendingExams.TrendingExamsData
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.search.R

class SearchResultsAdapter(private val context: Context,private val fromScreen: String,private val lifecycle: Lifecycle) : ListAdapter<Any, RecyclerView.ViewHolder>(SearchDiffCallback()) {
    /**
     * Set only in onCreateViewHolder when a blog holder is made; only blog rows read it, so it
     * stays unset while no blog rows appear.
     */
    private lateinit var blogApi: BlogPostSaver
    private lateinit var bsp: OfflinePostStore
    /**
     * Set only when an entity holder is made, and read only when entity rows bind.
     */
    private lateinit var youtubeHelper: YoutubeHelper

    /**
     * Builds a fresh pair on every blog holder creation, so rows bound after a later creation
     * receive the newer instances.
     */
    private fun initBlogDependencies() {
        blogApi = BlogPostSaver()
        bsp = OfflinePostStore(
                context
        )
    }

    private fun initYoutubeHelper() {
        youtubeHelper = YoutubeHelper()
    }
    /**
     * Widens ListAdapter's protected getItem to public, so code holding the adapter can read a
     * row's model.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    // View types are the layout ids of the matching view holders
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        if (item is TestSeriesSectionTest) {
            return R.layout.test_series_section_item_test
        } else if (item is PopularTestSeries) {
            return R.layout.item_your_exams
        } else if (item is ViewMoreItemViewType) {
            return R.layout.item_view_more
        } else if (item is Course) {
            return CourseCardViewHolder.factory.getLayoutId()
        } else if (item is BlogPost) {
            return R.layout.search_blog_item
        } else if (item is Entity) {
            return EntityViewHolder.factory.getLayoutId()
        }else if (item is Target) {
            return TargetViewHolder.getLayoutId()
        }else if (item is SimpleCard) {
            return SimpleCardViewHolder.factory.getLayoutId()
        }
        else if (item is VerticalCard) {
            return VerticalCardViewHolder.getLayoutRes()
        }
        else if (item is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test){
            return com.dornerio.tbapp.ui.R.layout.item_pyp_individual_target_cards
        }
        else if (item is ArrayList<*> && item[0] !is Faculty){
            return com.dornerio.tbapp.ui.R.layout.search_pyp_exam_categories_design
        }else if (item is TrendingExamsData){
            return R.layout.item_trending_exams_rv
        }else if (item is ChapterPracticeCard){
            return CytaNoViewHolder.FACTORY.getLayoutId()
        }else if (item is Faculty){
            return R.layout.search_teacher_item
        }else if (item is GoalCard){
            return R.layout.layout_pre_super_landing_goals
        }
        // A type with no branch gets the test series layout and so a TestSeriesSectionItemHolder,
        // whose bindItem takes the item untyped.
        return R.layout.test_series_section_item_test
    }

    /**
     * Each cast below assumes the holder was created for the view type getItemViewType gave this
     * position, so the item is the matching model; a holder type with no branch here is left
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (holder is TestSeriesSectionItemHolder) {
            holder.bindItem(item, position)
        } else if (holder is PopularTestSeriesViewHolder) {
            holder.bindWithPosition(item as PopularTestSeries, position)
        } else if (holder is ViewMoreViewHolder) {
            holder.bind(item as ViewMoreItemViewType)
        }else if (holder is CourseCardViewHolder) {
            holder.bind(null, item as Course)
        }else if (holder is BlogPostViewHolder) {
            // bsp and blogApi are usable here only because onCreateViewHolder called
            // initBlogDependencies before creating any blog holder.
            holder.bind(item as BlogPost, bsp, blogApi)
        }else if (holder is EntityViewHolder) {
            // youtubeHelper was set by initYoutubeHelper when this entity holder was created.
            holder.bind(item as Entity, youtubeHelper)
        }else if (holder is TargetViewHolder) {
            holder.bind(item as Target)
        }else if (holder is TrendingExamsSectionViewHolder) {
            holder.bindExams(item as TrendingExamsData, fromScreen)
        }else if (holder is SimpleCardViewHolder) {
            holder.bind(item as SimpleCard)
        }else if (holder is VerticalCardViewHolder) {
            holder.bind(item as VerticalCard, "search", fromScreen)
        }else if (holder is IndividualTargetCardViewHolder) {
            holder.bind(item as IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test, 0, lifecycle, fromScreen)
        }else if (holder is ExamCategoriesViewHolder) {
            holder.bind(item as ArrayList<*>)
        }else if (holder is CytaNoViewHolder) {
            holder.bind(item as ChapterPracticeCard, fromScreen)
        }else if (holder is LessonsService) {
            holder.bind(item as Faculty)
        }else if (holder is GoalViewHolder) {
            holder.bind(item as GoalCard)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val resources = context.resources
        // Made on every holder creation but passed only to the test series holder.
        val sectionRepository = SectionRepository(resources)

        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        // Branches compare against the same ids getItemViewType returns, so the first branch whose
        // id equals viewType decides the holder.
        if (viewType == R.layout.test_series_section_item_test) {
                viewHolder = TestSeriesSectionItemHolder.create(parent.context, inflater, parent, null, sectionRepository = sectionRepository)
        } else if (viewType == R.layout.item_your_exams) {
            viewHolder = PopularTestSeriesViewHolder.FACTORY.create(inflater, parent)
        } else if (viewType == R.layout.item_view_more) {
            viewHolder = ViewMoreViewHolder.create(context, inflater, parent)
        }else if (viewType == CourseCardViewHolder.factory.getLayoutId()) {
            viewHolder = CourseCardViewHolder.factory.create(context, inflater, parent, fromScreen)
        }else if (viewType == R.layout.search_blog_item) {
            // Must run before any blog row binds, since onBindViewHolder reads these lateinit
            // fields and would throw if they were never set.
            this.initBlogDependencies()
            viewHolder = BlogPostViewHolder.factory.create(inflater, parent)
        }else if (viewType == EntityViewHolder.factory.getLayoutId()) {
            // Same pattern as the blog case: the helper has to exist before an entity row binds.
            this.initYoutubeHelper()
            viewHolder = EntityViewHolder.factory.create(inflater, parent)
        }else if (viewType == TargetViewHolder.getLayoutId()) {
            viewHolder = TargetViewHolder.create(context, inflater, parent)
        }else if (viewType == SimpleCardViewHolder.factory.getLayoutId()) {
            viewHolder = SimpleCardViewHolder.factory.create(inflater, parent, null)
        }else if (viewType == VerticalCardViewHolder.getLayoutRes()) {
            viewHolder = VerticalCardViewHolder.create(inflater, parent, null)
        }else if (viewType == com.dornerio.tbapp.ui.R.layout.item_pyp_individual_target_cards) {
            viewHolder = IndividualTargetCardViewHolder.create(context, inflater, parent, null)
        }else if (viewType == com.dornerio.tbapp.ui.R.layout.search_pyp_exam_categories_design) {
            viewHolder = ExamCategoriesViewHolder.create(context, inflater, parent)
        }else if (viewType == R.layout.item_trending_exams_rv) {
            viewHolder = TrendingExamsSectionViewHolder.create(inflater, parent)
        }else if (viewType == CytaNoViewHolder.FACTORY.getLayoutId()) {
            viewHolder = CytaNoViewHolder.FACTORY.create(inflater, parent, null)
        }else if (viewType == R.layout.search_teacher_item) {
            viewHolder = LessonsService.factory.create(context, inflater, parent)
        }else if (viewType == R.layout.layout_pre_super_landing_goals) {
            viewHolder = GoalViewHolder.create(inflater, parent)
        }

        // Throws if viewType matched no branch; every value getItemViewType returns has one above.
        return viewHolder!!
    }
}
