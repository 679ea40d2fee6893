/*
 * Shows one RecyclerView list made of many unrelated model types, each drawn by its own view
 * holder. getItemViewType maps an item's runtime class to a layout resource id, or to goalViewType
 * for goal items. onCreateViewHolder maps that id back to a holder through an ordered if/else
 * chain. onBindViewHolder then switches on the holder's class and casts the item at that position
 * to the model type the holder expects. State is shared across calls in two places: lessonHolder
 * remembers the last bound masterclass holder for onLessonSelected, and dailyQuizListener is
 * handed to daily quiz rows only when they bind.
 */
package testpromotion

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.ui.SectionTitle2ViewHolder
import app.courselist2.CourseItemViewHolder
import app.courselist2.VideoViewHolder
import app.courses.ui.TestPassNoticeViewHolder
import app.databinding2.TestPassNoticeItemBinding
import app.masterclass.ui2.LiveViewAllViewHolder
import app.masterclass.ui2.MasterclassHorizontalViewHolder
import app.passes.ui.PassHeadingViewHolder
import app.passes.ui.PassHeadingViewHolder2
import app.dashboard.popularcourses.PopularCourseViewHolder
import app.zaltetia.ui.GoalSelectionViewHolder
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.testseries.TestSeriesSectionItemHolder
import app.testseries3.SectionRepository
import app.test.recycler.PopularCoursesViewHolder
import app.ui.components.EmptyItemViewHolder
import app.viewholders.PassTitleCenterHeadingViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.dailyquiz.list.DailyQuizViewHolder
import com.dornerio.tbapp.models.coursesCategory.Course as PopularCourse
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem
import com.dornerio.tbapp.models.dashboard.PassHeading
import com.dornerio.tbapp.models.events.EventGsonTestsPromotionResponse
import com.dornerio.tbapp.models.exam.examEntitiesResponse.PracticeSection
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.exam.examPasses.ExamPassesPromotion
import com.dornerio.tbapp.models.exam.examPasses.ExamPassesTitleHeader
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.passes.PassTitleCenterHeading
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.scholarshipTest.rewards.LeaderBoardData
import com.dornerio.tbapp.models.scholarshipTest.rewards.DataX as Outlier
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.draroTo.DraroToResponse
import com.dornerio.tbapp.models.viewType.AttemptedTestSeriesViewType
import com.dornerio.tbapp.models.viewType.ExamQuickAccessItemViewType
import com.dornerio.tbapp.models.viewType.PassPageTitle
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import youtube.YoutubeHelper
import referral.ReferralCardViewHolder
import examtestseries.AttemptedTestSeriesViewHolder
import examtestseries.TestSeriesViewHolder
import practice.PracticeSectionViewHolder
import quickaccess.ExamQuickAccessViewHolder
import draroTo.ui.DraroToViewHolder
import draroto.TestsPromotionViewHolder
import androidx.paging.PagingData
import masterclassdata.TitleHeaderItem
import app.scholarship.viewholders.ScholarshipCourseViewHolder
import pass.bottomsheet.BuyButtonViewHolder
import pass.bottomsheet.CouponViewHolder
import pass.bottomsheet.TBPassBottomSheetViewModel
import pass.viewholders.PassCardViewHolder
import selvotro.viewholder.SelvoTroPromotionViewHolder
import selvotro.viewholder.SelvoTroTitleViewHolder
import courseprogress.CourseProgressViewHolder

/**
 * Constructor dependencies reach holders at two points. tbPassBottomSheetViewModel,
 * fragmentManager, fromScreen and lifecycle go to holders when they are created.
 * testPromotionViewModel goes to the masterclass holder at creation, and to the DraroTo, test
 * series and pass notice holders at bind time. Item identity and changes are handled by the
 * DownloadActions callback, which is built from context.
 */
class MixedItemAdapter(
    private val isLiveTestAnalysis: Boolean,
    private val testName : String,
    private val resources : Resources,
    private val context : Context,
    private val tbPassBottomSheetViewModel: TBPassBottomSheetViewModel,
    private val fragmentManager: FragmentManager,
    private val testPromotionViewModel: TestPromotionViewModel,
    private val examId : String,
    private val fromScreen: String,
    private val lifecycle: Lifecycle,
    private val viewStateHolder: ObreDexLandingSharedViewModel?
): ListAdapter<Any, RecyclerView.ViewHolder>(DownloadActions(context)) {
    /**
     * View type returned for GoalWithSubData items. It is a fixed number, not a layout id, so
     * onCreateViewHolder must compare against this same field to build a GoalSelectionViewHolder.
     */
    private val goalViewType : Int
    private lateinit var youtubeHelper: YoutubeHelper
    /**
     * Built once from the context's resources and shared by every TestSeriesSectionItemHolder this
     * adapter creates.
     */
    private val dimensionHelper: SectionRepository
    /**
     * Null until the first MasterclassHorizontalViewHolder is bound; after that it holds the most
     * recently bound one.
     */
    private var lessonHolder: MasterclassHorizontalViewHolder? = null

    init {
        goalViewType = 4
        dimensionHelper = SectionRepository(context.resources)
        // Runs in init, so youtubeHelper is set before any VideoViewHolder can be bound; reading
        // the lateinit field earlier would throw.
        initYoutubeHelper()
    }
    private fun initYoutubeHelper(){
        youtubeHelper = YoutubeHelper()
    }

    // define a function that checks if the item at the given `position` is the first or last item in its group.
    private fun isFirstInGroup(position: Int): Boolean {
        return position == 0 || getItemViewType(position) != getItemViewType(position - 1)
    }

    private fun isLastInGroup(position: Int): Boolean {
        // With the same [A, A, B], position 1 is last in its group because type B follows.
        // Position 2 is last because it equals itemCount - 1, which short-circuits before position
        // + 1 would run past the end.
        return itemCount - 1 == position || getItemViewType(position) != getItemViewType(position + 1)
    }

    private var dailyQuizListener: DailyQuizViewHolder.DailyQuizListener? = null

    /**
     * The listener is read only inside onBindViewHolder, so rows bound before this call keep the
     * old listener until they are rebound.
     */
    fun setDailyQuizListener(listener: DailyQuizViewHolder.DailyQuizListener?) {
        dailyQuizListener = listener
    }

    /**
     * Does nothing while no masterclass holder has been bound. Once lessonHolder is set, the
     * lesson must be non-null, because the !! throws a NullPointerException.
     */
    fun onLessonSelected(lesson: Lesson?) {
        lessonHolder?.updateLesson(lesson!!)
    }

    /**
     * Made public so code outside the adapter can read the current list's item at a position; it
     * delegates to ListAdapter unchanged.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)

        // The first matching branch wins, so each item class has a single view type. PagingData,
        // LessonsModel.Data and GenericModel all share the masterclass layout. Any class not
        // listed falls to the empty item layout.
        return when (item) {
            is EventGsonTestsPromotionResponse.DataHolder -> R.layout.test_promotion_result
            is PassPageTitle -> R.layout.item_pass_page_heading
            is TBPass -> com.dornerio.tbapp.payment.R.layout.tb_pass_bottomsheet_item_card_new
            is TBPassBottomSheetCTA -> com.dornerio.tbapp.base_pass.R.layout.course_pass_item_buy_button
            is TBPassBottomSheetCoupon -> com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode
            is PassTitleCenterHeading -> R.layout.new_testbbook_pass_center_heading_layout
            is TestPassNoticeItem -> R.layout.test_pass_notice_item
            is TestSeriesSectionTest -> R.layout.test_series_section_item_test
            is SectionTitleViewType2 -> com.dornerio.tbapp.ui.R.layout.exam_item_section_title
            is ExamQuickAccessItemViewType -> R.layout.exam_quick_access
            is TestSeries -> TestSeriesViewHolder.getLayoutRes()
            is AttemptedTestSeriesViewType -> AttemptedTestSeriesViewHolder.getLayoutRes()
            is DailyQuizQuizItem -> R.layout.list_item_daily_quiz
            is Entity -> VideoViewHolder.LAYOUT_RES
            is PracticeSection -> PracticeSectionViewHolder.getLayoutRes()
            is ExamPassesTitleHeader -> R.layout.exam_pass_title_item
            is ExamPassesPromotion -> R.layout.exam_pass_video_test_item
            is PassHeading -> R.layout.passes_heading
            is TBPassBottomSheetCoupon -> com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode
            is DraroToResponse -> DraroToViewHolder.getLayoutRes()
            is ReferralCardResponse -> com.dornerio.tbapp.referral.R.layout.referral_card_layout
            is Outlier -> R.layout.scholarship_outlier_card_item
            is LeaderBoardData -> R.layout.scholarship_leaderboard_rv
            is PagingData<*>, is LessonsModel.Data, is GenericModel<*> -> MasterclassHorizontalViewHolder.getLayoutId()
            is TitleHeaderItem -> LiveViewAllViewHolder.layoutRes
            is GoalWithSubData -> goalViewType
            is PopularCourse -> R.layout.course_item
            else -> com.dornerio.tbapp.ui.R.layout.empty_item_layout
        }
    }

    /**
     * Each branch casts getItem(position) to the model its holder was created for. This relies on
     * getItemViewType and onCreateViewHolder pairing item class and holder class, since a mismatch
     * would throw ClassCastException. Holders with no branch here get no bind call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ReferralCardViewHolder -> {
                holder.bind(getItem(position) as ReferralCardResponse)
            }
            is DraroToViewHolder -> {
                val item = getItem(position) as DraroToResponse
                // The listener captures the item itself rather than the position, so the flag is
                // cleared on the right model even if rows have shifted.
                holder.bind(item, testPromotionViewModel,object : DraroToViewHolder.ClickListener{
                    override fun onAction() {
                        item.data.draroTo.shouldShowWAReportCard = false
                        // bindingAdapterPosition gives the row's current place, and
                        // notifyItemChanged rebinds it so the holder redraws with
                        // shouldShowWAReportCard set to false.
                        notifyItemChanged(holder.bindingAdapterPosition)
                    }
                })
            }
            is TestsPromotionViewHolder -> {
                holder.bind(getItem(position) as EventGsonTestsPromotionResponse.DataHolder)
            }
            is PassHeadingViewHolder -> {
                holder.bind(getItem(position) as PassPageTitle)
            }
            is PassCardViewHolder -> {
                val passItem = getItem(position) as TBPass
                // Writes the screen name onto the list's own TBPass object before binding, so the
                // value stays on that model after this row is recycled.
                passItem.screen = "LiveTestPromotions"
                holder.bind(passItem)
            }
            is BuyButtonViewHolder -> {
                holder.bind(getItem(position) as TBPassBottomSheetCTA)
            }
            is CouponViewHolder -> {
                holder.bind(getItem(position) as TBPassBottomSheetCoupon)
            }
            is PassTitleCenterHeadingViewHolder -> {
                holder.bindCenterHeading(getItem(position) as PassTitleCenterHeading)
            }
            is TestPassNoticeViewHolder -> {
                holder.bindItem(testPromotionViewModel, getItem(position) as TestPassNoticeItem)
            }
            is PopularCourseViewHolder -> {
                // The position is forwarded as given at bind time. It can go stale if items move
                // without this row being rebound.
                holder.bind(getItem(position) as PopularCourse, position)
            }
            is CourseItemViewHolder -> {
                // The first argument of bindCourse is always null from this adapter; only the
                // course model is supplied.
                holder.bindCourse(null, getItem(position) as PopularCourse)
            }
            is TestSeriesSectionItemHolder -> {
                holder.bindTestSeriesTest(getItem(position) as TestSeriesSectionTest)
            }
            is SectionTitle2ViewHolder -> {
                holder.bind(getItem(position) as SectionTitleViewType2)
            }
            is ExamQuickAccessViewHolder -> {
                holder.bind(getItem(position) as ExamQuickAccessItemViewType)
            }
            is TestSeriesViewHolder -> {
                holder.bind(getItem(position) as TestSeries, testPromotionViewModel)
            }
            is AttemptedTestSeriesViewHolder -> {
                holder.bind(getItem(position) as AttemptedTestSeriesViewType)
            }
            is DailyQuizViewHolder -> {
                // The grouping flags let the quiz row style its edges by neighbours. With types
                // [Q, Q, Q], the middle row gets last = false and first = false.
                holder.bind(getItem(position) as DailyQuizQuizItem, dailyQuizListener, isLastInGroup(position), isFirstInGroup(position))
            }
            is VideoViewHolder -> {
                // The single youtubeHelper created in init is shared by every video row.
                holder.bind(getItem(position) as Entity,youtubeHelper)
            }

            is PracticeSectionViewHolder -> {
                holder.bind(getItem(position) as PracticeSection)
            }

            is SelvoTroTitleViewHolder -> {
                holder.bind(getItem(position) as ExamPassesTitleHeader)
            }

            is SelvoTroPromotionViewHolder -> {
                holder.bind(getItem(position) as ExamPassesPromotion)
            }
            //passes page for exams
            is PassHeadingViewHolder2 -> {
                val item = getItem(position)
                if(item is PassHeading){
                    // Only when testPassStartsFrom is present, its tbPass is tagged with this
                    // screen's examId and the item type string. The model is changed in place
                    // before binding, so the tags stay on the list item.
                    if(null != item.passesTestPassStart.testPassStartsFrom){
                        item.passesTestPassStart.testPassStartsFrom!!.tbPass.itemId = examId
                        item.passesTestPassStart.testPassStartsFrom!!.tbPass.itemType = "targetPage"
                    }
                }
                // The first argument of bind is always null here, and the current position is
                // passed through.
                holder.bind(null, item as PassHeading, position)
            }

            is MasterclassHorizontalViewHolder -> {
                // Each bind replaces the stored holder. If several masterclass rows exist, only
                // the one bound last receives onLessonSelected updates.
                lessonHolder = holder
                // The raw item is passed uncast because three different model types share this
                // holder.
                holder.bind(getItem(position), true)
            }

            is LiveViewAllViewHolder -> {
                holder.bind(getItem(position) as TitleHeaderItem)
            }


            is GoalSelectionViewHolder -> {
                (getItem(position) as GoalWithSubData).run { holder.bind(this, viewStateHolder) }
            }
        }
    }


    /**
     * View types are checked in order and the first equal branch builds the holder. A viewType
     * that matches no branch leaves viewHolder null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null

        // DraroToViewHolder.getLayoutRes() is evaluated on every call, because the comparison
        // needs a value known only at run time.
        if (viewType == DraroToViewHolder.getLayoutRes()) {
            viewHolder = DraroToViewHolder.create(inflater, parent)
        } else if (viewType == R.layout.test_promotion_result) {
            viewHolder = TestsPromotionViewHolder.create(inflater, parent)
        } else if (viewType == R.layout.item_pass_page_heading) {
            viewHolder = PassHeadingViewHolder.create(inflater, parent, null)
        } else if (viewType == com.dornerio.tbapp.payment.R.layout.tb_pass_bottomsheet_item_card_new) {
            viewHolder = PassCardViewHolder.create(inflater, parent, tbPassBottomSheetViewModel)
        } else if (viewType == com.dornerio.tbapp.base_pass.R.layout.course_pass_item_buy_button) {
            viewHolder = BuyButtonViewHolder.create(inflater, parent,tbPassBottomSheetViewModel)
        } else if (viewType == com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode) {
            viewHolder = CouponViewHolder.create(inflater, parent,tbPassBottomSheetViewModel)
        } else if (viewType == R.layout.new_testbbook_pass_center_heading_layout) {
            viewHolder = PassTitleCenterHeadingViewHolder.create(context, inflater, parent)
        }else if (viewType == R.layout.item_dashboard_popular_courses) {
            val view: View = inflater.inflate(viewType, parent, false)
            viewHolder = PopularCoursesViewHolder(view,context)
        }else if (viewType == R.layout.test_pass_notice_item) {
            // The notice holder needs data binding. The generic inflate result is cast to the
            // binding class generated for test_pass_notice_item, and the holder also receives the
            // fragment manager.
            viewHolder = TestPassNoticeViewHolder(
                this.context,
                DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false) as TestPassNoticeItemBinding,
                this.fragmentManager
            )
        } else if (viewType == R.layout.exam_quick_access) {
            viewHolder = ExamQuickAccessViewHolder.create(context, inflater, parent)
        } else if (viewType == R.layout.test_series_section_item_test) {
            viewHolder = TestSeriesSectionItemHolder.create(context, inflater, parent, null, dimensionHelper)
        } else if (viewType == com.dornerio.tbapp.ui.R.layout.exam_item_section_title) {
            viewHolder = SectionTitle2ViewHolder.create(context, inflater, parent)
        } else if (viewType == R.layout.course_item) {
            viewHolder = CourseItemViewHolder.create(context,inflater, parent, fromScreen)
        } else if (viewType == R.layout.scholarship_course_promotion_card) {
            viewHolder = ScholarshipCourseViewHolder.create(inflater,parent, fromScreen)
        } else if (viewType == R.layout.list_item_daily_quiz) {
            // Unlike most branches, this one inflates a plain view inline instead of calling a
            // create factory.
            viewHolder = DailyQuizViewHolder(inflater.inflate(R.layout.list_item_daily_quiz, parent, false))
        } else if(viewType == TestSeriesViewHolder.getLayoutRes()){
            viewHolder = TestSeriesViewHolder.create(context, inflater, parent)
        } else if(viewType == AttemptedTestSeriesViewHolder.getLayoutRes()){
            viewHolder = AttemptedTestSeriesViewHolder.create(context, inflater, parent)
        } else if(viewType == CourseProgressViewHolder.getLayoutRes()){
            viewHolder = CourseProgressViewHolder.create(inflater,parent)
        }else if(viewType == VideoViewHolder.LAYOUT_RES){
            viewHolder = VideoViewHolder.create(inflater,parent)
        }else if (viewType == PracticeSectionViewHolder.getLayoutRes()) {
            viewHolder = PracticeSectionViewHolder.create(context, inflater, parent)
        } else if (viewType == R.layout.exam_pass_video_test_item) {
            viewHolder = SelvoTroPromotionViewHolder.create(inflater, parent)
        } else if (viewType == R.layout.exam_pass_title_item) {
            viewHolder = SelvoTroTitleViewHolder.create(inflater, parent)
        }else if (viewType == R.layout.passes_heading) {
            viewHolder = PassHeadingViewHolder2.create(context,inflater, parent,fragmentManager)
        } else if (viewType == com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode) {
            viewHolder = CouponViewHolder.create(inflater, parent,tbPassBottomSheetViewModel)
        }else if (viewType == com.dornerio.tbapp.referral.R.layout.referral_card_layout) {
            // The referral card is given its source label when created, chosen by
            // isLiveTestAnalysis: "liveTestAnalysis" when true, otherwise "quizAnalysis".
            viewHolder = ReferralCardViewHolder.create(inflater, parent, if (isLiveTestAnalysis) {
                "liveTestAnalysis"
            } else{
                "quizAnalysis"
            })
        }else if (viewType == MasterclassHorizontalViewHolder.getLayoutId()) {
            // The lifecycle is passed by name. The holder receives the fragment's lifecycle
            // together with testPromotionViewModel.
            viewHolder = MasterclassHorizontalViewHolder.create(context, inflater, parent,testPromotionViewModel, lifecycle = lifecycle)
        } else if(viewType == LiveViewAllViewHolder.layoutRes){
            viewHolder = LiveViewAllViewHolder.create(context, inflater, parent)
        } else if(viewType == goalViewType) {
            viewHolder = GoalSelectionViewHolder.create(inflater, parent)
        } else if(viewType == R.layout.empty_item_layout || viewType == R.layout.scholarship_outlier_card_item
            || viewType == R.layout.scholarship_leaderboard_rv) {
            // The outlier card and the merit list have no holder here, so they stay empty rows.
            viewHolder = EmptyItemViewHolder.create(parent)
        }

        // !! turns an unmatched viewType into a NullPointerException here instead of returning a
        // null holder to RecyclerView.
        return viewHolder!!
    }
}
