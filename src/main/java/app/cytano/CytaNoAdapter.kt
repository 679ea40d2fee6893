/*
 * Feeds a RecyclerView with a mixed list of untyped items: practice-analysis header, answers and
 * stats rows, section titles, course content entries (notes, quizzes, tests, live and doubt
 * classes, video lessons, practice modules), schedule rows, a rating row and VelviRaResponse rows.
 * getItemViewType turns each item's class, and for several classes its isActive() flag, into a
 * layout resource ID that serves as the view type. onCreateViewHolder compares that ID against the
 * same constants, inflates the layout and wraps it in the matching holder. onBindViewHolder casts
 * the item back and passes it, usually with the shared analysis view model, to that holder. The
 * three methods must agree, since an unknown view type or a holder paired with the wrong item
 * class fails at runtime, and list changes go through ListAdapter, which diffs old and new lists
 * with the aliased diff callback.
 */
package app.cytano

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.android.selvoLia.schedule.viewholders.SelvoLiaScheduleActiveViewHolder
import com.dornerio.tbapp.android.selvoLia.schedule.viewholders.SelvoLiaSchedulePostNoteViewHolder
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisHeaderViewType
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisStatsViewType
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisYourAnswersViewType
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSchedulePostNoteItem
import com.dornerio.tbapp.models.viewType.SectionTitleViewType
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.ui.R

import app.databinding2.CytaNoAnalysisItemHeaderBinding
import app.databinding2.CytaNoAnalysisItemQuestionStatsBinding
import app.databinding2.CytaNoAnalysisItemYourAnswersBinding
import app.databinding2.ItemSectionTitleBinding
import app.databinding2.SelvoLiaSchedulePostNoteBinding
import app.ui.binding.ItemPracticeRatingBinding

import app.basecourse.databinding.DoubtClassActiveBinding
import app.basecourse.databinding.DoubtClassInactiveBinding
import app.basecourse.databinding.LiveClassActiveBinding
import app.basecourse.databinding.LiveClassInactiveBinding
import app.basecourse.databinding.NotesItemBinding
import app.basecourse.databinding.PracticeActiveBinding
import app.basecourse.databinding.PracticeInactiveBinding
import app.basecourse.databinding.QuizActiveBinding
import app.basecourse.databinding.QuizInactiveBinding
import app.basecourse.databinding.TestActiveBinding
import app.basecourse.databinding.TestInactiveBinding
import app.basecourse.databinding.VideoLessonActiveBinding
import app.basecourse.databinding.VideoLessonInactiveBinding

import practice2.ZensaVexHeaderViewHolder
import practice2.ZensaVexStatsViewHolder
import practice2.PracticeYourAnswersViewHolder

import app.basecourse.ui.DoubtClassInactiveViewHolder
import app.basecourse.ui.DoubtClassViewHolder2
import app.basecourse.ui.LiveClassActiveViewHolder
import app.basecourse.ui.LiveClassInactiveViewHolder
import app.basecourse.ui.NotesViewHolder
import app.basecourse.ui.PracticeActiveViewHolder
import app.basecourse.ui.PracticeInactiveViewHolder
import app.basecourse.ui.QuizActiveViewHolder
import app.basecourse.ui.QuizInactiveViewHolder
import app.basecourse.ui.SectionTitle2ViewHolder
import app.basecourse.ui.TestItemDetailedViewHolder
import app.basecourse.ui.TestItemViewHolder
import app.basecourse.ui.VideoLessonInactiveViewHolder
import app.basecourse.ui.VideoLessonItemViewHolder

import app.courselist2.SectionTitleViewHolder
import app.rating.RatingViewHolder
import velvira.viewholders.BrireRixViewHolder
import diff.CoursePracticeDiffCallback as CytaNoDiffCallback
import app.rating.PracticeRatingClickListener
import ratingitem.RatingItemViewType
import app.mcq.html.CytaNoSharedViewModel

/**
 * Course Practice Adapter
 */
class CytaNoAdapter(
    private var context: Context,
    private var viewModel: CytaNoAnalysisViewModel,
    private var tracker: CytaNoSharedViewModel?,
    private var cytaNoResponses: CytaNoResponses,
    private var ratingItemClickListener: PracticeRatingClickListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(CytaNoDiffCallback()) {

    companion object {}

    /**
     * Returns a layout resource ID rather than a small index, so onCreateViewHolder can test the
     * same constants it will inflate. Classes with an active and an inactive look get two distinct
     * IDs. For example, a QuizItemViewType whose isActive() returns false yields
     * purchased_course_item_quiz_inactive, and RecyclerView then keeps active and inactive quiz
     * holders in separate recycle pools.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // Resolve view type
        var viewType = R.layout.x_item_one

        // Branches are tried in order by runtime class, so an item that implements more than one
        // of these types takes the first branch that matches.
        when (val item = getItem(position)) {
            is CytaNoAnalysisHeaderViewType -> {
                viewType = com.dornerio.tbapp.R.layout.course_practice_analysis_item_header
            }
            is CytaNoAnalysisYourAnswersViewType -> {
                viewType = com.dornerio.tbapp.R.layout.course_practice_analysis_item_your_answers
            }
            is CytaNoAnalysisStatsViewType -> {
                viewType = com.dornerio.tbapp.R.layout.course_practice_analysis_item_question_stats
            }
            is SectionTitleViewType -> {
                viewType = com.dornerio.tbapp.R.layout.item_section_title
            }
            is NotesItemViewType -> {
                viewType = com.dornerio.tbapp.base_course.R.layout.purchased_course_item_notes
            }
            is QuizItemViewType -> {
                // isActive() is called again in onBindViewHolder for the same item. It has to give
                // the same answer there, or the bind casts the holder to the other class and
                // throws ClassCastException. The same holds for tests, live classes, doubt
                // classes, video lessons and practice modules below.
                viewType = if (item.isActive()) {
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_active
                } else {
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_inactive
                }
            }
            is TestItemViewType -> {
                viewType = if (item.isActive()) {
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_active
                } else {
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_inactive
                }
            }
            is LiveClassItemViewType -> {
                viewType = if (item.isActive()) {
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_active
                } else {
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_inactive
                }
            }
            is DoubtClassItemViewType -> {
                viewType = if (item.isActive()) {
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_active
                } else {
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_inactive
                }
            }
            is VideoLessonItemViewType -> {
                viewType = if (item.isActive()) {
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_active
                } else {
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_inactive
                }
            }
            is SectionItemViewType -> {
                viewType = com.dornerio.tbapp.R.layout.purchased_course_schedule_active_item
            }
            is SelvoLiaSchedulePostNoteItem -> {
                viewType = com.dornerio.tbapp.R.layout.purchased_course_schedule_postnote_item
            }
            is PracticeModuleItemViewType -> {
                viewType = if (item.isActive()) {
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_active
                } else {
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_inactive
                }
            }
            is RatingItemViewType -> {
                // A literal 1 instead of a layout ID, matched by the same literal in
                // onCreateViewHolder, so the two places must change together. Android resource IDs
                // carry a nonzero package byte in their high bits, so 1 cannot equal any of the
                // layout IDs returned here.
                viewType = 1
            }
            is SectionTitleViewType2 -> {
                viewType = R.layout.exam_item_section_title
            }
            is VelviRaResponse -> {
                // The layout comes from a different module's R class. onCreateViewHolder does not
                // inflate it itself but hands creation to BrireRixViewHolder.create.
                viewType = com.dornerio.tbapp.select.R.layout.item_demo_module
            }
        }

        // Only the branch that matched has overwritten viewType, so this is either that branch's
        // ID or the fallback.
        return viewType
    }

    /**
     * Two dispatch passes run for every position. The first picks on the holder's class for
     * analysis, title, rating and VelviRaResponse rows. The second picks on the item's class for
     * course content and schedule rows. The item classes handled by the first pass are not listed
     * in the second, so for such an item only the first pass does any work.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Bind view
        when (holder) {
            is ZensaVexHeaderViewHolder -> {
                // The cast holds because getItemViewType gives a CytaNoAnalysisHeaderViewType the
                // header layout, and only that layout produces this holder. Each branch of this
                // pass relies on the same pairing between layout, holder and item class.
                holder.bind(
                    viewModel = viewModel,
                    type = item as CytaNoAnalysisHeaderViewType,
                )
            }
            is PracticeYourAnswersViewHolder -> {
                // The answers and stats rows receive the same analysis view model as the header,
                // together with their own item.
                holder.bind(
                    viewModel = viewModel,
                    type = item as CytaNoAnalysisYourAnswersViewType,
                )
            }
            is ZensaVexStatsViewHolder -> {
                holder.bind(
                    viewModel = viewModel,
                    type = item as CytaNoAnalysisStatsViewType,
                )
            }
            is SectionTitleViewHolder -> {
                // This holder exposes bindTitle rather than bind and takes only the title item,
                // with no view model.
                holder.bindTitle(item as SectionTitleViewType)
            }
            is RatingViewHolder -> {
                // The item itself is not passed. The row shows the practice_rating string resource
                // and reports clicks to the listener given to the constructor, so every rating row
                // in the list binds identically.
                holder.bind(ratingItemClickListener, com.dornerio.tbapp.resource_module.R.string.practice_rating)
            }
            is SectionTitle2ViewHolder -> {
                // SectionTitleViewType2 items come from the exam_item_section_title layout, which
                // is a separate view type from item_section_title above.
                holder.bind(item as SectionTitleViewType2)
            }
            is BrireRixViewHolder -> {
                // The VelviRaResponse is handed over whole, and its holder decides what to show
                // from it.
                holder.bind(item as VelviRaResponse)
            }
        }

        // Second pass: the item's class decides which holder class to cast to. Where isActive()
        // chooses between two holders, it repeats the choice getItemViewType made for this
        // position.
        when (item) {
            is NotesItemViewType -> {
                (holder as NotesViewHolder).bind(viewModel, item)
            }
            is QuizItemViewType -> {
                // An active quiz was given QuizActiveViewHolder in onCreateViewHolder, so the cast
                // here must follow the same flag.
                if (item.isActive()) {
                    (holder as QuizActiveViewHolder).bind(viewModel, item)
                } else {
                    (holder as QuizInactiveViewHolder).bind(viewModel, item)
                }
            }
            is TestItemViewType -> {
                // Active tests use the detailed holder and inactive ones the plain
                // TestItemViewHolder, the same pairing onCreateViewHolder builds.
                if (item.isActive()) {
                    (holder as TestItemDetailedViewHolder).bind(viewModel, item)
                } else {
                    (holder as TestItemViewHolder).bind(viewModel, item)
                }
            }
            is LiveClassItemViewType -> {
                // The active live class, doubt class and video lesson holders take a third
                // argument, which this adapter always passes as null. Their inactive holders take
                // only the view model and the item.
                if (item.isActive()) {
                    (holder as LiveClassActiveViewHolder).bind(viewModel, item, null)
                } else {
                    (holder as LiveClassInactiveViewHolder).bind(viewModel, item)
                }
            }
            is DoubtClassItemViewType -> {
                if (item.isActive()) {
                    (holder as DoubtClassViewHolder2).bind(viewModel, item, null)
                } else {
                    (holder as DoubtClassInactiveViewHolder).bind(viewModel, item)
                }
            }
            is VideoLessonItemViewType -> {
                // Same active and inactive split as above, here between VideoLessonItemViewHolder
                // and VideoLessonInactiveViewHolder.
                if (item.isActive()) {
                    (holder as VideoLessonItemViewHolder).bind(viewModel, item, null)
                } else {
                    (holder as VideoLessonInactiveViewHolder).bind(viewModel, item)
                }
            }
            is SectionItemViewType -> {
                (holder
                        as SelvoLiaScheduleActiveViewHolder)
                    .bind(
                        selvoLiaScheduleItem = item as SelvoLiaScheduleItem,
                        title = ""
                    )
            }
            is SelvoLiaSchedulePostNoteItem -> {
                (holder
                        as SelvoLiaSchedulePostNoteViewHolder)
                    .bind(
                        selvoLiaSchedulePostNoteItem = item,
                    )
            }
            is PracticeModuleItemViewType -> {
                // Practice modules follow the same split, between PracticeActiveViewHolder and
                // PracticeInactiveViewHolder.
                if (item.isActive()) {
                    (holder as PracticeActiveViewHolder).bind(viewModel, item)
                } else {
                    (holder as PracticeInactiveViewHolder).bind(viewModel, item)
                }
            }
        }
    }

    /**
     * Maps the view type back to a layout by comparing it with the constants getItemViewType
     * returns. Each layout is inflated with attachToParent false, because RecyclerView adds the
     * item view to the parent itself and an already attached view cannot be added again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater comes from the parent's context, so views pick up the theme of the
        // RecyclerView they live in.
        val layoutInflater = LayoutInflater.from(parent.context)

        // Create view-holder
        var viewHolder: RecyclerView.ViewHolder? = null

        // The first chain covers analysis rows, the plain section title, the rating row and
        // VelviRaResponse rows. Holders here that take a Context receive the adapter's constructor
        // context rather than parent.context.
        if (viewType == com.dornerio.tbapp.R.layout.course_practice_analysis_item_header) {
            val binding =
                DataBindingUtil.inflate<CytaNoAnalysisItemHeaderBinding>(
                    layoutInflater,
                    com.dornerio.tbapp.R.layout.course_practice_analysis_item_header,
                    parent,
                    false
                )
            viewHolder = ZensaVexHeaderViewHolder(context, binding)
        } else if (viewType == com.dornerio.tbapp.R.layout.course_practice_analysis_item_your_answers) {
            val binding =
                DataBindingUtil.inflate<CytaNoAnalysisItemYourAnswersBinding>(
                    layoutInflater,
                    com.dornerio.tbapp.R.layout.course_practice_analysis_item_your_answers,
                    parent,
                    false
                )
            viewHolder = PracticeYourAnswersViewHolder(context, binding)
        } else if (viewType == com.dornerio.tbapp.R.layout.course_practice_analysis_item_question_stats) {
            val binding =
                DataBindingUtil.inflate<CytaNoAnalysisItemQuestionStatsBinding>(
                    layoutInflater,
                    com.dornerio.tbapp.R.layout.course_practice_analysis_item_question_stats,
                    parent,
                    false
                )
            viewHolder = ZensaVexStatsViewHolder(context, binding)
        } else if (viewType == com.dornerio.tbapp.R.layout.item_section_title) {
            val binding =
                DataBindingUtil.inflate<ItemSectionTitleBinding>(
                    layoutInflater,
                    com.dornerio.tbapp.R.layout.item_section_title,
                    parent,
                    false
                )
            viewHolder = SectionTitleViewHolder(context, binding)
        } else if (viewType == 1) {
            // The rating binding is a view binding class inflated through its own generated method
            // instead of DataBindingUtil, with the same attach rule as the others.
            val binding = ItemPracticeRatingBinding.inflate(layoutInflater, parent, false)
            viewHolder = RatingViewHolder(binding)
        } else if (viewType == com.dornerio.tbapp.select.R.layout.item_demo_module) {
            // The holder inflates its own layout through its factory. The literal string is passed
            // to it unchanged.
            viewHolder = BrireRixViewHolder.create(layoutInflater, parent, "Practice-Analysis")
        }

        // The second chain runs even when the first one has already assigned a holder. It compares
        // against different layout IDs from the first, so at most one branch across both chains
        // matches a given view type.
        if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_notes) {
            val binding = DataBindingUtil.inflate<NotesItemBinding>(
                layoutInflater,
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_notes,
                parent,
                false
            )
            viewHolder = NotesViewHolder(binding)
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_active) {
            val binding = DataBindingUtil.inflate<QuizActiveBinding>(
                layoutInflater,
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_active,
                parent,
                false
            )
            // Active and inactive quizzes each have their own binding class and holder, matching
            // the two layout IDs getItemViewType can return for a quiz.
            viewHolder = QuizActiveViewHolder(binding)
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_inactive) {
            val binding = DataBindingUtil.inflate<QuizInactiveBinding>(
                layoutInflater,
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_inactive,
                parent,
                false
            )
            viewHolder = QuizInactiveViewHolder(binding)
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_active) {
            val binding = DataBindingUtil.inflate<TestActiveBinding>(
                layoutInflater,
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_active,
                parent,
                false
            )
            // An active test gets TestItemDetailedViewHolder, which onBindViewHolder expects when
            // isActive() is true.
            viewHolder = TestItemDetailedViewHolder(binding)
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_inactive) {
            val binding = DataBindingUtil.inflate<TestInactiveBinding>(
                layoutInflater,
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_inactive,
                parent,
                false
            )
            viewHolder = TestItemViewHolder(binding)
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_active) {
            val binding = DataBindingUtil.inflate<LiveClassActiveBinding>(
                layoutInflater,
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_active,
                parent,
                false
            )
            // Built only from the binding. The live class holders take no Context, unlike the
            // analysis holders above.
            viewHolder = LiveClassActiveViewHolder(binding)
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_inactive) {
            val binding = DataBindingUtil.inflate<LiveClassInactiveBinding>(
                layoutInflater,
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_inactive,
                parent,
                false
            )
            viewHolder = LiveClassInactiveViewHolder(binding)
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_active) {
            val binding = DataBindingUtil.inflate<DoubtClassActiveBinding>(
                layoutInflater,
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_active,
                parent,
                false
            )
            // The active doubt class layout is paired with DoubtClassViewHolder2, the class that
            // onBindViewHolder casts to for an active doubt class.
            viewHolder = DoubtClassViewHolder2(binding)
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_inactive) {
            val binding = DataBindingUtil.inflate<DoubtClassInactiveBinding>(
                layoutInflater,
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_inactive,
                parent,
                false
            )
            viewHolder = DoubtClassInactiveViewHolder(binding)
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_active) {
            // The explicit binding type on the val and the type argument on inflate name the same
            // class.
            val binding: VideoLessonActiveBinding =
                DataBindingUtil.inflate<VideoLessonActiveBinding>(
                    layoutInflater,
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_active,
                    parent,
                    false
                )
            viewHolder = VideoLessonItemViewHolder(binding)
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_inactive) {
            val binding: VideoLessonInactiveBinding =
                DataBindingUtil.inflate<VideoLessonInactiveBinding>(
                    layoutInflater,
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_inactive,
                    parent,
                    false
                )
            viewHolder = VideoLessonInactiveViewHolder(binding)
        } else if (viewType == com.dornerio.tbapp.R.layout.purchased_course_schedule_postnote_item) {
            val binding: SelvoLiaSchedulePostNoteBinding = DataBindingUtil.inflate(
                layoutInflater,
                com.dornerio.tbapp.R.layout.purchased_course_schedule_postnote_item,
                parent,
                false
            )
            // Created for SelvoLiaSchedulePostNoteItem, which onBindViewHolder binds by handing
            // over the item alone.
            viewHolder = SelvoLiaSchedulePostNoteViewHolder(binding)
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_active) {
            val binding = DataBindingUtil.inflate<PracticeActiveBinding>(
                layoutInflater,
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_active,
                parent,
                false
            )
            viewHolder = PracticeActiveViewHolder(binding)
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_inactive) {
            val binding = DataBindingUtil.inflate<PracticeInactiveBinding>(
                layoutInflater,
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_inactive,
                parent,
                false
            )
            // Like the other course holders, the practice module holders are built from the
            // binding alone.
            viewHolder = PracticeInactiveViewHolder(binding)
        } else if (viewType == R.layout.exam_item_section_title) {
            // This holder builds its own view through a factory that takes the adapter's context,
            // the inflater and the parent.
            viewHolder = SectionTitle2ViewHolder.create(context, layoutInflater, parent)
        }

        // A view type that neither chain recognises leaves viewHolder null, and the !! then throws
        // a NullPointerException. Every ID that getItemViewType can return therefore needs a
        // branch above.
        return viewHolder!!
    }
}
