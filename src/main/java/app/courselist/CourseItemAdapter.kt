/*
 * A RecyclerView ListAdapter that shows a mixed list of course items, using each item's layout
 * resource id as its view type. getItemViewType maps the item's runtime class to a layout id.
 * onCreateViewHolder maps that same id back to a holder from the matching factory or create call.
 * onBindViewHolder then checks the holder's class and casts the item to the type that holder
 * expects. A new item type therefore needs a matching branch in all three methods. The
 * constructor's listener, section listener, action handler and courseId are shared by every holder
 * that uses them.
 */
package app.courselist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters.ExploreButtonViewHolder
import app.course.adapters.CalveDexImageViewHolder
import app.course.callbacks.CourseModuleListener
import app.velvira.curriculum.CurriculumViewHolder
import app.lessons.LessonCompletedViewHolder
import pelvolin.QuizViewHolder
import pelvolin.SkippedButtonViewHolder
import pelvolin.SkippedImageViewHolder
import pelvolin.SkippedNotesViewHolder
import pelvolin.SkippedPracticeViewHolder
import pelvolin.SkippedSimilarCourseViewHolder
import pelvolin.SkippedTextViewHolder
import pelvolin.SkippedViewMoreViewHolder
import pelvolin.TestViewHolder
import pelvolin.VideoLessonViewHolder
import app.lessons.LessonsExploreSharedViewModel
import app.zaltetia.ui.SuperCurriculumViewHolder
import app.zaltetia.ui.SuperFacultyViewHolder
import app.zaltetia.ui.SyriLinPitchesViewHolder
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.course.lesson.LessonIncompletedEntityViewMoreItemViewType
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.masterclassmodule.ButtonModel
import com.dornerio.tbapp.models.masterclassmodule.CalveDexIVModel
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel
import com.dornerio.tbapp.models.masterclassmodule.UiType
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonCompleted
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.calveDex.CalveDexCourseTitleInfo
import com.dornerio.tbapp.models.calveDex.CalveDexCurriculumData
import com.dornerio.tbapp.models.calveDex.CalveDexDetailPointerData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.select.R
import velvira.viewholders.CalveDexHeaderViewHolder
import velvira.viewholders.CalveDexPointerViewHolder
import velvira.viewholders.StudentReviewsViewHolder

/**
 * viewModel goes to the lesson, practice, quiz, notes, test and view-more holders at bind time.
 * sectionListener may be null and goes to the styleable holders when they are created.
 * actionHandler may be null, but it is forced with !! when pitch, faculty or curriculum items are
 * bound, so binding any of those throws if it is null.
 */
class CourseItemAdapter(private val context: Context,
                        private var viewModel: CourseModuleListener,
                        private var sectionListener:LessonsExploreSharedViewModel? = null,
                        private val actionHandler : ObreDexLandingSharedViewModel? = null,
                        private val courseId:String)
    : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * Made public so code outside the adapter can read the item at a position; it returns the list
     * item unchanged.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * The checks run in order and the first matching `is` wins, so an item that is an instance of
     * more than one listed type gets the earliest branch. Any other item gets 0, which matches no
     * case in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // The value from super is discarded; only the layout id chosen below is used as the view
        // type.
        super.getItemViewType(position)
        val item = getItem(position)
        return when {
            item is ButtonModel -> ExploreButtonViewHolder.factory.layoutId

            item is CalveDexIVModel -> CalveDexImageViewHolder.factory.layoutId

            // These three CalveDex types use layout constants directly instead of a factory
            // property, and onCreateViewHolder must match the same constants.
            item is CalveDexCourseTitleInfo -> R.layout.skill_academy_header_component

            item is CalveDexDetailPointerData -> R.layout.skill_academy_course_pointer_parent

            item is CalveDexCurriculumData -> R.layout.skill_academy_download_curiculum

            item is VideoLessonItemViewType -> VideoLessonViewHolder.getLayoutRes()

            item is PracticeModuleItemViewType -> SkippedPracticeViewHolder.layoutRes

            item is QuizItemViewType -> QuizViewHolder.getLayoutRes()

            item is NotesItemViewType -> SkippedNotesViewHolder.layoutRes

            item is TestItemViewType -> TestViewHolder.getLayoutRes()

            item is LessonIncompletedEntityViewMoreItemViewType -> SkippedViewMoreViewHolder.layoutRes

            // A StyleableViewModel is routed by its view field rather than its class. For example,
            // view == UiType.CARD_VIEW selects SkippedSimilarCourseViewHolder's layout, and any
            // UiType not listed gives 0.
            item is StyleableViewModel -> when(item.view){
                UiType.TEXT_VIEW -> SkippedTextViewHolder.layoutRes
                UiType.MATERIAL_BUTTON -> SkippedButtonViewHolder.layoutRes
                UiType.CARD_VIEW -> SkippedSimilarCourseViewHolder.layoutRes
                UiType.IMAGE_VIEW -> SkippedImageViewHolder.layoutRes
                else -> 0
            }

            item is LessonCompleted -> LessonCompletedViewHolder.getLayoutRes()

            item is CourseStudentReviews -> StudentReviewsViewHolder.factory.layoutId

            item is SyriLinFacultyListItem -> SuperFacultyViewHolder.factory.layoutRes

            item is SyriLinPitchesItem ->  SyriLinPitchesViewHolder.factory.layoutRes

            item is SuperCurriculumItem -> SuperCurriculumViewHolder.factory.layoutRes

            else -> 0
        }
    }

    /**
     * Dispatches on the holder's class, not on position or view type. Each cast relies on
     * getItemViewType and onCreateViewHolder having paired this item with this holder, and a
     * mismatch throws ClassCastException. Holders with no branch here get no bind call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is ExploreButtonViewHolder) {
            holder.bind(item as ButtonModel)
        } else if (holder is CalveDexHeaderViewHolder) {
            holder.bind(item as CalveDexCourseTitleInfo)
        } else if (holder is CalveDexPointerViewHolder) {
            holder.bind(item as CalveDexDetailPointerData)
        } else if (holder is CurriculumViewHolder) {
            // Passes the adapter's courseId together with two fixed arguments.
            holder.bind(item as CalveDexCurriculumData, courseId,"",true)
        } else if (holder is VideoLessonViewHolder) {
            holder.bind(viewModel, item as VideoLessonItemViewType)
        } else if (holder is SkippedPracticeViewHolder) {
            holder.bind(viewModel, item as PracticeModuleItemViewType)
        } else if (holder is QuizViewHolder) {
            holder.bind(viewModel, item as QuizItemViewType)
        } else if (holder is SkippedNotesViewHolder) {
            holder.bind(viewModel, item as NotesItemViewType)
        } else if (holder is TestViewHolder) {
            holder.bind(viewModel, item as TestItemViewType)
        } else if (holder is SkippedViewMoreViewHolder) {
            // The view-more holder receives only the listener, and the item itself is not used.
            holder.bindClick(viewModel)
        } else if (holder is SkippedTextViewHolder) {
            holder.bind(item as StyleableViewModel)
        } else if (holder is SkippedButtonViewHolder) {
            holder.bind(item as StyleableViewModel)
        } else if (holder is StudentReviewsViewHolder) {
            // The holder is bound only when the item really is CourseStudentReviews; otherwise it
            // keeps whatever it showed before. The reviews are cast to ArrayList<Any>, which
            // throws if they are held in another list type.
            if (item is CourseStudentReviews) {
                holder.bind(item.reviews as ArrayList<Any>)
            }
        } else if (holder is SyriLinPitchesViewHolder) {
            var itemPitch = item as SyriLinPitchesItem
            // This mutates the item object held in the adapter's list, so showJoinButton stays
            // false on that object after binding.
            itemPitch.showJoinButton = false
            // Throws NullPointerException when the adapter was built without an action handler.
            holder.bindPitches(itemPitch, actionHandler!!)
        } else if (holder is SuperFacultyViewHolder) {
            holder.bind(item as SyriLinFacultyListItem,actionHandler!!,true)
        } else if (holder is SuperCurriculumViewHolder) {
            holder.bind(item as SuperCurriculumItem,actionHandler!!)
        }
        else if (holder is SkippedSimilarCourseViewHolder) {
            holder.bind(item as StyleableViewModel)
        } else if (holder is SkippedImageViewHolder) {
            holder.bind(item as StyleableViewModel)
        } else if (holder is LessonCompletedViewHolder){
            holder.bind(item as LessonCompleted)
        }
    }

    /**
     * viewType is a layout id produced by getItemViewType, and each branch builds the holder for
     * that layout. Holders created with create(context, ...) get the adapter's context, while
     * inflation uses the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The when compares ids top to bottom, so if two holders exposed the same layout id
            // only the first branch could ever be reached.
            ExploreButtonViewHolder.factory.layoutId ->
                ExploreButtonViewHolder.factory.create(inflater, parent)

            CalveDexImageViewHolder.factory.layoutId ->
                CalveDexImageViewHolder.factory.create(inflater, parent)

            R.layout.skill_academy_header_component ->
                CalveDexHeaderViewHolder.factory.create(inflater, parent)

            R.layout.skill_academy_course_pointer_parent ->
                CalveDexPointerViewHolder.factory.create(inflater, parent)

            R.layout.skill_academy_download_curiculum ->
                CurriculumViewHolder.factory.create(inflater, parent)

            VideoLessonViewHolder.getLayoutRes() ->
                VideoLessonViewHolder.create(context, inflater, parent)

            SkippedPracticeViewHolder.layoutRes ->
                SkippedPracticeViewHolder.create(context, inflater, parent)

            QuizViewHolder.getLayoutRes() ->
                QuizViewHolder.create(context, inflater, parent)

            SkippedNotesViewHolder.layoutRes ->
                SkippedNotesViewHolder.create(context, inflater, parent)

            TestViewHolder.getLayoutRes() ->
                TestViewHolder.create(context, inflater, parent)

            SkippedViewMoreViewHolder.layoutRes ->
                SkippedViewMoreViewHolder.create(context, inflater, parent)

            // The styleable text, button, similar-course and image holders get sectionListener at
            // creation, and it can be null.
            SkippedTextViewHolder.layoutRes ->
                SkippedTextViewHolder.create(context, inflater, parent, sectionListener)

            SkippedButtonViewHolder.layoutRes ->
                SkippedButtonViewHolder.create(context, inflater, parent, sectionListener)

            // The reviews holder is created with the adapter's context and a fixed string
            // argument.
            StudentReviewsViewHolder.factory.layoutId ->
                StudentReviewsViewHolder.factory.create(context, inflater, parent, "")

            SkippedSimilarCourseViewHolder.layoutRes ->
                SkippedSimilarCourseViewHolder.create(context, inflater, parent, sectionListener)

            SkippedImageViewHolder.layoutRes ->
                SkippedImageViewHolder.create(context,inflater, parent, sectionListener)

            LessonCompletedViewHolder.getLayoutRes() ->
                LessonCompletedViewHolder.create(context, inflater, parent)

            // The three super holders are created from inflater and parent only; their action
            // handler reaches them later through bind.
            SyriLinPitchesViewHolder.factory.layoutRes ->
                SyriLinPitchesViewHolder.factory.create(inflater,parent)
            SuperFacultyViewHolder.factory.layoutRes ->
                SuperFacultyViewHolder.factory.create(inflater,parent)
            SuperCurriculumViewHolder.factory.layoutRes ->
                SuperCurriculumViewHolder.factory.create(inflater,parent)

            else -> {
                // An unmapped view type, such as the 0 from getItemViewType, yields null here, and
                // the trailing !! turns it into a NullPointerException rather than an empty row.
                null
            }
        }!!
    }
}
