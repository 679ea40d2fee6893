/*
 * Renders one live-coaching course card in a RecyclerView and wires its clicks to navigation and
 * analytics. bind drives the work in a fixed order: the card-wide click handler, then title,
 * progress bar and logo, then a module container that is cleared and rebuilt from the course's
 * state and module list. In the ongoing state each module becomes an inflated row with its own
 * click handler; that handler opens the module through CourseModuleListener, or through
 * BaseCourseModule for assignments, and then logs a course click event. The only state kept
 * between calls is the sameCategory flag, which is set while rows are built and cleared at the end
 * of each bind.
 */
package app.dashboard.livecoaching

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.ui.BaseCourseModule
import binding.CourseNotStartedBinding
import binding.HeadingLiveCoachingModuleCategoryBinding
import binding.LiveCoachingCardBinding
import binding.TimerCourseBinding
import app.course.callbacks.CourseModuleListener
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base_select_module.R
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.params.AssignmentModuleParams
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.AssignmentModuleViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoaching
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import coursebinding.PurchasedCourseSuggestedActivityItemBinding
import app.analytics.events.BannerTextState
import app.analytics.events.CourseClickEventBuilder
import eventattributes.CourseDashboardEventAttributes
import events.CourseClickEvent
import events.CourseDashboardEvent
import events.SelectScreenClickEvent
import launcher.SuperCourseLauncher
import navigation.NavigationArgs
import skillcourse.EnrolledProgramEvent
import skillevents.SkillCourseAnalyticsEvent
import app.ui.util.ContextCallback
import app.ui.util.DimensionUtils
import util.PercentFormatter

/**
 * The holder is reused for different courses, so every bind overwrites the card's listener, texts,
 * visibilities and child rows. Nothing from an earlier course should stay visible.
 */
class LiveCoachingViewHolder(private val binding: LiveCoachingCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

        // Set when a two-item module list shares one category; headings are then skipped and dividers shown.
        private var sameCategory = false

    /**
     * Each call replaces the root view's click listener, so the lambda always works on the
     * LiveCoaching passed to the latest bind. When tapped, it builds a SelvoLiaBundle from the
     * course id and titles, logs analytics, opens the course dashboard and then notifies
     * contextCallback.
     */
    private fun bindCardClick(classes: LiveCoaching,isDalteVia: Boolean?,contextCallback: ContextCallback?) {
        // The parameter v is not read. Everything the lambda needs comes from the captured
        // classes, isDalteVia and contextCallback, and from itemView.
        binding.root.setOnClickListener({ v ->
            val selvoLiaBundle = SelvoLiaBundle(
                classes.id,
                classes.titles
            )
            // With a null isDalteVia, the bundle keeps its default flag and no dashboard event
            // is sent. The skill or select-course tracking and the navigation still run.
            isDalteVia?.let{
                // The flag is copied onto the bundle before launch, so the dashboard opened below
                // receives it.
                selvoLiaBundle.isDalteVia = (it)
                // The attribute builder takes the goal id and goal title from the course, a fixed
                // click text, and the screen name Analytics reports when the tap happens.
                Analytics.trackEvent(
                    CourseDashboardEvent(CourseDashboardEventAttributes().apply {
                            setGoalId(classes.goalId)
                            setClickText("EnrollCourses-GoToCourseDashboard")
                            setScreen(Analytics.getCurrentScreenName())
                            setGoalTitle(classes.goalTitle)
                        }
                    ), binding.root.context
                )
            }
            // Exactly one of the two tracking events fires per tap: the skill-course event for
            // skill courses, the select-course click event for all others.
            if (classes.isSkillCourse) {
                // The title sent here is read from goToDashboardTv at click time. For a skill
                // course, populateModules has already set that view to the go_to_skill_course_dash
                // string, so the event carries the button label and not a value from the model.
                val goalTitle = binding.goToDashboardTv.text.toString()
                trackSkillEvent(
                    EnrolledProgramEvent(
                        goalTitle, "YourEnrolledPrograms-GoToProgramDashboardClicked")
                )
            } else {
                trackSelectCourseClicked(classes)
            }
            // isFree is set just before launch, so the dashboard always receives it whatever
            // isDalteVia was.
            selvoLiaBundle.isFree = (classes.isFree)
            // Navigation runs on every tap, whatever the analytics branches did.
            SuperCourseLauncher.openCourseDashboard(
                NavigationArgs(
                    itemView.context,
                    selvoLiaBundle
                )
            )
            // The callback is optional. With the default null from bind, nothing happens after
            // navigation.
            contextCallback?.onResult(itemView.context, "YourCourses-ContinueLearningClicked")

        })
    }

    /**
     * The URL is passed through StringUtils.resolveImageUrl before DimensionUtils.loadImage draws
     * it into courseLogoIv. No placeholder is passed.
     */
    private fun loadCourseLogo(classes: LiveCoaching) {
        // No logo URL clears the image view, so a recycled card does not keep its previous
        // logo.
        classes.courseLogo?.apply {
            utils.StringUtils.resolveImageUrl(this).let {
                DimensionUtils.loadImage(itemView.context, binding.courseLogoIv, it, null)
            }
        } ?: binding.courseLogoIv.setImageDrawable(null)
    }

    /**
     * Sets the parts of the card that do not depend on the module list: the title text, the
     * progress views and the logo.
     */
    private fun bindCourse(classes: LiveCoaching) {
        binding.courseTitleTv.text = classes.titles
        bindProgress(classes)
        loadCourseLogo(classes)
    }

    /**
     * Styles the type tag of one row from the module's status string. It is used only by
     * doubt-class, live-class and lesson rows. Padding values are raw pixel counts, because
     * View.setPadding takes pixels. For a status outside the four handled strings, only the
     * padding and metaDataTv visibility change; the tag text, background, colour and live
     * indicator stay as the layout inflated them.
     */
    private fun styleStatusTag(
        classes: ModuleItemViewType,
        selvoLiaItemBinding: PurchasedCourseSuggestedActivityItemBinding
    ) {
        // The tag gets 10 px left and right and 4 px top and bottom. metaDataTv gets only a 10 px
        // left inset.
        selvoLiaItemBinding.typeTagTv.setPadding(10, 4, 10, 4)
        selvoLiaItemBinding.metaDataTv.setPadding(10, 0, 0, 0)
        // Meta data is shown by default, and only the starting_soon branch hides it again.
        selvoLiaItemBinding.metaDataTv.visibility = View.VISIBLE

        when (classes.status) {
            "will_be_live" -> {
                // A scheduled class shows the module's type string without the " • " suffix the
                // other row kinds add, in a red-bordered tag with red text.
                selvoLiaItemBinding.liveIndicator.visibility = View.GONE
                selvoLiaItemBinding.typeTagTv.text = classes.type
                selvoLiaItemBinding.typeTagTv.background = ContextCompat.getDrawable(itemView.context,com.dornerio.tbapp.resource_module.R.drawable.bg_red_border)
                selvoLiaItemBinding.typeTagTv.setTextColor(
                    ContextCompat.getColor(itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.red
                    )
                )
            }

            "starting_soon" -> {
                // Starting soon hides both the live dot and the meta data, and replaces the type
                // with a fixed string on a solid red gradient.
                selvoLiaItemBinding.liveIndicator.visibility = View.GONE
                selvoLiaItemBinding.metaDataTv.visibility = View.GONE
                selvoLiaItemBinding.typeTagTv.text = itemView.resources.getString(
                    com.dornerio.tbapp.resource_module.R.string.starting_soon_title
                )
                selvoLiaItemBinding.typeTagTv.background =
                    ContextCompat.getDrawable(itemView.context,com.dornerio.tbapp.resource_module.R.drawable.bg_red_gradient_solid_tag)
                selvoLiaItemBinding.typeTagTv.setTextColor(
                    ContextCompat.getColor(itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.white
                    )
                )
            }
            "was_live" -> {
                // A past session keeps the type text but uses a grey border and grey text.
                selvoLiaItemBinding.liveIndicator.visibility = View.GONE
                selvoLiaItemBinding.typeTagTv.text = classes.type
                selvoLiaItemBinding.typeTagTv.background = ContextCompat.getDrawable(itemView.context,com.dornerio.tbapp.resource_module.R.drawable.bg_grey_border_tag)
                selvoLiaItemBinding.typeTagTv.setTextColor(
                    ContextCompat.getColor(itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.grey_868B96
                    )
                )
            }

            "is_live" -> {
                // is_live is the only status that shows the live indicator dot. Its tag uses the
                // same solid red style as starting_soon.
                selvoLiaItemBinding.liveIndicator.visibility = View.VISIBLE
                selvoLiaItemBinding.typeTagTv.text = itemView.resources.getString(
                    com.dornerio.tbapp.resource_module.R.string.live_now
                )
                selvoLiaItemBinding.typeTagTv.background =
                    ContextCompat.getDrawable(itemView.context,com.dornerio.tbapp.resource_module.R.drawable.bg_red_gradient_solid_tag)
                selvoLiaItemBinding.typeTagTv.setTextColor(
                    ContextCompat.getColor(itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.white
                    )
                )
            }
        }
    }

    /**
     * Progress is shown only when courseProgress and its totalModules are both non-null. Otherwise
     * the percent text and bar are hidden, which also clears them on a recycled card.
     */
    private fun bindProgress(classes: LiveCoaching) {
        if (classes.courseProgress?.totalModules != null) {
            binding.progressPercentTv.visibility = View.VISIBLE
            binding.courseProgressBar.visibility = View.VISIBLE
            // A null modulesCompleted counts as 0, both here and when the bar's progress is set
            // below.
            val completedVal = classes.courseProgress?.modulesCompleted ?: 0
            // The ratio is computed in floating point and scaled to a percentage. For example, 3
            // completed of 12 gives 3.0 / 12 * 100 = 25.0, which PercentFormatter formats before
            // "%" is appended. With totalModules 0 the double division gives NaN (0 completed) or
            // infinity (more than 0), and that value goes to the formatter.
            val progressVal = (completedVal.toDouble()
                    / classes.courseProgress?.totalModules!!) * 100
            binding.progressPercentTv.text = PercentFormatter.format(progressVal) + "%"
            // The bar works in module counts, not percent. For 3 of 12, max is 12 and progress is
            // 3, so it fills the same quarter the text shows.
            binding.courseProgressBar.max = classes.courseProgress?.totalModules!!
            binding.courseProgressBar.progress = classes.courseProgress?.modulesCompleted ?: 0
        } else {
            binding.progressPercentTv.visibility = View.GONE
            binding.courseProgressBar.visibility = View.GONE
        }
    }

    /**
     * Rebuilds binding.moduleContainer from scratch and sets the dashboard link for the course.
     * What gets added depends only on classes.state. With "course_ongoing" there is one row per
     * recognised module, each optionally preceded by a header. "course_completed" and
     * "course_not_started" each add one fixed layout. Any other state leaves the container empty,
     * while the dashboard link stays visible.
     */
    private fun populateModules(
        moduleList: List<Any>,
        classes: LiveCoaching,
        clickListener: CourseModuleListener,
        contextCallback: ContextCallback?
    ) {
        // Recycled holders still hold the previous course's rows. Without this clear, new rows
        // would be appended below the old ones.
        binding.moduleContainer.removeAllViews()
        DimensionUtils.dpToPx(20)
        DimensionUtils.dpToPx(10)
        // Only the label changes with course type; the card-level click handler decides what a tap
        // does.
        if (classes.isSkillCourse) {
            binding.goToDashboardTv.text =
                itemView.context.getString(R.string.go_to_skill_course_dash)
        } else {
            binding.goToDashboardTv.text =
                itemView.context.getString(R.string.go_to_course_dash)
        }
        // Visibility is reset on every bind, because the course_not_started branch below makes the
        // link invisible and a recycled holder would otherwise keep it hidden.
        binding.goToDashboardTv.visibility = View.VISIBLE
        // The state strings are matched exactly. Casing or spelling variants fall through to no
        // branch.
        when (classes.state) {
            "course_ongoing" -> {
                // pos is the module's index in moduleList, not its position among container
                // children, since headers are added in between. This index is what the click
                // handlers later report as the analytics position.
                moduleList.forEachIndexed { pos, module ->
                    addCategoryHeader(module as ModuleItemViewType)
                    // sameCategory is only computed for lists of exactly two. For any other size
                    // it keeps the false set at the end of the previous bind, so every item in a
                    // continue, upcoming or live category gets its own header and no row shows a
                    // divider.
                    if(moduleList.size == 2) {
                        // The same comparison repeats for each of the two iterations, giving the
                        // same answer both times. Both casts need the two elements to be
                        // ModuleItemViewType.
                        sameCategory = (moduleList[0] as ModuleItemViewType).category == (moduleList[1] as ModuleItemViewType).category
                    }
                    // The chain tests concrete types in a fixed order, and the first match wins.
                    // An element that matches none of them gets its header, if any, but no row.
                    if (module is VideoLessonItemViewType) {
                        val selvoLiaItemBinding =
                            DataBindingUtil.inflate<PurchasedCourseSuggestedActivityItemBinding>(
                                LayoutInflater.from(itemView.context),
                                com.dornerio.tbapp.base_course.R.layout.purchased_course_suggested_activity_item,
                                binding.moduleContainer,
                                false
                            )
                        // Video, doubt-class and live-class rows remove the layout's own padding.
                        // The other row kinds keep whatever padding the layout defines.
                        selvoLiaItemBinding.root.setPadding(0, 0, 0, 0)
                        selvoLiaItemBinding.titleTv.text = module.title
                        selvoLiaItemBinding.metaDataTv.text = module.metaData
                        // The type tag ends in " • " so it reads as a prefix to the meta data text
                        // beside it.
                        selvoLiaItemBinding.typeTagTv.text =
                            module.type + " • "
                        selvoLiaItemBinding.moduleIconIv.setImageDrawable(
                            ContextCompat.getDrawable(itemView.context,com.dornerio.tbapp.resource_module.R.drawable.ic_video_outline)
                        )
                        // The lambda captures this module and its pos, so each row reports its own
                        // item even though all rows share one listener and callback.
                        selvoLiaItemBinding.root.setOnClickListener { v: View ->
                            onVideoLessonItemClick(
                                module,
                                this,
                                classes,
                                pos,
                                clickListener,
                                contextCallback,
                                v
                            )
                        }
                        // A divider appears only between the two rows of a same-category pair. pos
                        // 0 of 2 gets one; the last row never does.
                        if(pos != moduleList.size - 1 && sameCategory) {
                            selvoLiaItemBinding.divider.visibility = View.VISIBLE
                        }
                        // Rows were inflated with attachToRoot false so they can be configured
                        // first and then added here in list order.
                        binding.moduleContainer.addView(selvoLiaItemBinding.root)
                    } else if (module is DoubtClassItemViewType) {
                        val selvoLiaItemBinding =
                            DataBindingUtil.inflate<PurchasedCourseSuggestedActivityItemBinding>(
                                LayoutInflater.from(itemView.context),
                                com.dornerio.tbapp.base_course.R.layout.purchased_course_suggested_activity_item,
                                binding.moduleContainer,
                                false
                            )
                        selvoLiaItemBinding.root.setPadding(0, 0, 0, 0)
                        selvoLiaItemBinding.titleTv.text = module.title
                        selvoLiaItemBinding.metaDataTv.text = module.metaData
                        // Unlike the video row, the tag text here comes entirely from
                        // styleStatusTag, so it depends on the module's status string.
                        styleStatusTag(module, selvoLiaItemBinding)
                        selvoLiaItemBinding.moduleIconIv.setImageDrawable(
                            ContextCompat.getDrawable(itemView.context,com.dornerio.tbapp.resource_module.R.drawable.ic_video_outline)
                        )
                        selvoLiaItemBinding.root.setOnClickListener { v: View ->
                            onDoubtClassItemClick(
                                module,
                                this,
                                classes,
                                pos,
                                clickListener,
                                contextCallback,
                                v
                            )
                        }
                        if(pos != moduleList.size - 1 && sameCategory) {
                            selvoLiaItemBinding.divider.visibility = View.VISIBLE
                        }
                        binding.moduleContainer.addView(selvoLiaItemBinding.root)
                    }else if (module is LiveClassItemViewType) {
                        val selvoLiaItemBinding =
                            DataBindingUtil.inflate<PurchasedCourseSuggestedActivityItemBinding>(
                                LayoutInflater.from(itemView.context),
                                com.dornerio.tbapp.base_course.R.layout.purchased_course_suggested_activity_item,
                                binding.moduleContainer,
                                false
                            )
                        selvoLiaItemBinding.root.setPadding(0, 0, 0, 0)
                        selvoLiaItemBinding.titleTv.text = module.title
                        selvoLiaItemBinding.metaDataTv.text = module.metaData
                        styleStatusTag(module, selvoLiaItemBinding)
                        selvoLiaItemBinding.moduleIconIv.setImageDrawable(
                            ContextCompat.getDrawable(itemView.context,com.dornerio.tbapp.resource_module.R.drawable.ic_video_outline)
                        )
                        selvoLiaItemBinding.root.setOnClickListener { v: View ->
                            onLiveClassItemClick(
                                module,
                                this,
                                classes,
                                pos,
                                clickListener,
                                contextCallback,
                                v
                            )
                        }
                        if(pos != moduleList.size - 1 && sameCategory) {
                            selvoLiaItemBinding.divider.visibility = View.VISIBLE
                        }
                        binding.moduleContainer.addView(selvoLiaItemBinding.root)
                    } else if (module is PracticeModuleItemViewType) {
                        val selvoLiaItemBinding =
                            DataBindingUtil.inflate<PurchasedCourseSuggestedActivityItemBinding>(
                                LayoutInflater.from(itemView.context),
                                com.dornerio.tbapp.base_course.R.layout.purchased_course_suggested_activity_item,
                                binding.moduleContainer,
                                false
                            )
                        // Practice rows keep the layout's default padding and set a fixed type tag
                        // rather than a status-based one.
                        selvoLiaItemBinding.titleTv.text = module.title
                        selvoLiaItemBinding.metaDataTv.text = module.metaData
                        selvoLiaItemBinding.typeTagTv.text =
                            module.type + " • "
                        selvoLiaItemBinding.moduleIconIv.setImageDrawable(
                            ContextCompat.getDrawable(itemView.context,com.dornerio.tbapp.resource_module.R.drawable.ic_practice_outline)
                        )
                        selvoLiaItemBinding.root.setOnClickListener { v: View ->
                            onPracticeItemClick(
                                module,
                                this,
                                classes,
                                pos,
                                clickListener,
                                contextCallback,
                                v
                            )
                        }
                        if(pos != moduleList.size - 1 && sameCategory) {
                            selvoLiaItemBinding.divider.visibility = View.VISIBLE
                        }
                        binding.moduleContainer.addView(selvoLiaItemBinding.root)
                    } else if (module is LessonItemViewType) {
                        val selvoLiaItemBinding =
                            DataBindingUtil.inflate<PurchasedCourseSuggestedActivityItemBinding>(
                                LayoutInflater.from(itemView.context),
                                com.dornerio.tbapp.base_course.R.layout.purchased_course_suggested_activity_item,
                                binding.moduleContainer,
                                false
                            )
                        selvoLiaItemBinding.titleTv.text = module.title
                        selvoLiaItemBinding.metaDataTv.text = module.metaData
                        // Lesson rows are the only status-styled rows that keep the layout
                        // padding.
                        styleStatusTag(module, selvoLiaItemBinding)
                        selvoLiaItemBinding.moduleIconIv.setImageDrawable(
                            ContextCompat.getDrawable(itemView.context,com.dornerio.tbapp.resource_module.R.drawable.ic_lesson_item)
                        )
                        selvoLiaItemBinding.root.setOnClickListener { v: View ->
                            onLessonItemClick(
                                module,
                                this,
                                classes,
                                pos,
                                clickListener,
                                contextCallback,
                                v
                            )
                        }
                        if(pos != moduleList.size - 1 && sameCategory) {
                            selvoLiaItemBinding.divider.visibility = View.VISIBLE
                        }
                        binding.moduleContainer.addView(selvoLiaItemBinding.root)
                    } else if (module is NotesItemViewType) {
                        val selvoLiaItemBinding =
                            DataBindingUtil.inflate<PurchasedCourseSuggestedActivityItemBinding>(
                                LayoutInflater.from(itemView.context),
                                com.dornerio.tbapp.base_course.R.layout.purchased_course_suggested_activity_item,
                                binding.moduleContainer,
                                false
                            )
                        selvoLiaItemBinding.titleTv.text = module.title
                        selvoLiaItemBinding.metaDataTv.text = module.metaData
                        // A null isExternal is treated like false, so such notes take the internal
                        // branch.
                        if (module.isExternal == true) {
                            selvoLiaItemBinding.moduleIconIv.setImageDrawable(
                                ContextCompat.getDrawable(itemView.context,com.dornerio.tbapp.resource_module.R.drawable.ic_spot_icons)
                            )
                            selvoLiaItemBinding.typeTagTv.text = binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.study_notes_external)
                            // External notes hide the meta data and use a fixed label instead of
                            // the module type.
                            selvoLiaItemBinding.metaDataTv.visibility = View.GONE
                        } else {
                            selvoLiaItemBinding.moduleIconIv.setImageDrawable(
                                ContextCompat.getDrawable(itemView.context,com.dornerio.tbapp.resource_module.R.drawable.ic_notes_outline)
                            )
                            // Both branches set metaDataTv visibility explicitly, so the row never
                            // depends on the inflated default.
                            selvoLiaItemBinding.typeTagTv.text =
                                module.type + " • "
                            selvoLiaItemBinding.metaDataTv.visibility = View.VISIBLE
                        }
                        selvoLiaItemBinding.root.setOnClickListener { v: View ->
                            onNotesItemClick(
                                module,
                                this,
                                classes,
                                pos,
                                clickListener,
                                contextCallback,
                                v
                            )
                        }
                        if(pos != moduleList.size - 1 && sameCategory) {
                            selvoLiaItemBinding.divider.visibility = View.VISIBLE
                        }
                        binding.moduleContainer.addView(selvoLiaItemBinding.root)
                    } else if (module is CodingDataItemViewType) {
                        val selvoLiaItemBinding =
                            DataBindingUtil.inflate<PurchasedCourseSuggestedActivityItemBinding>(
                                LayoutInflater.from(itemView.context),
                                com.dornerio.tbapp.base_course.R.layout.purchased_course_suggested_activity_item,
                                binding.moduleContainer,
                                false
                            )
                        selvoLiaItemBinding.titleTv.text = module.title
                        selvoLiaItemBinding.metaDataTv.text = module.metaData
                        selvoLiaItemBinding.typeTagTv.text =
                            module.type + " • "
                        selvoLiaItemBinding.moduleIconIv.setImageDrawable(
                            ContextCompat.getDrawable(itemView.context,com.dornerio.tbapp.resource_module.R.drawable.coding_icon_code)
                        )
                        selvoLiaItemBinding.root.setOnClickListener { v: View ->
                            onCodingItemClick(
                                module,
                                this,
                                classes,
                                pos,
                                clickListener,
                                contextCallback,
                                v
                            )
                        }
                        if(pos != moduleList.size - 1 && sameCategory) {
                            selvoLiaItemBinding.divider.visibility = View.VISIBLE
                        }
                        binding.moduleContainer.addView(selvoLiaItemBinding.root)
                    } else if (module is QuizItemViewType) {
                        val selvoLiaItemBinding =
                            DataBindingUtil.inflate<PurchasedCourseSuggestedActivityItemBinding>(
                                LayoutInflater.from(itemView.context),
                                com.dornerio.tbapp.base_course.R.layout.purchased_course_suggested_activity_item,
                                binding.moduleContainer,
                                false
                            )
                        selvoLiaItemBinding.titleTv.text = module.title
                        selvoLiaItemBinding.metaDataTv.text = module.metaData
                        selvoLiaItemBinding.typeTagTv.text =
                            module.type + " • "
                        selvoLiaItemBinding.moduleIconIv.setImageDrawable(
                            ContextCompat.getDrawable(itemView.context,com.dornerio.tbapp.resource_module.R.drawable.ic_quiz_outline)
                        )
                        selvoLiaItemBinding.root.setOnClickListener { v: View ->
                            onQuizItemClick(
                                module,
                                this,
                                classes,
                                pos,
                                clickListener,
                                contextCallback,
                                v
                            )
                        }
                        if(pos != moduleList.size - 1 && sameCategory) {
                            selvoLiaItemBinding.divider.visibility = View.VISIBLE
                        }
                        binding.moduleContainer.addView(selvoLiaItemBinding.root)
                    } else if (module is TestItemViewType) {
                        val selvoLiaItemBinding =
                            DataBindingUtil.inflate<PurchasedCourseSuggestedActivityItemBinding>(
                                LayoutInflater.from(itemView.context),
                                com.dornerio.tbapp.base_course.R.layout.purchased_course_suggested_activity_item,
                                binding.moduleContainer,
                                false
                            )
                        selvoLiaItemBinding.titleTv.text = module.title
                        selvoLiaItemBinding.metaDataTv.text = module.metaData
                        selvoLiaItemBinding.typeTagTv.text =
                            module.type + " • "
                        selvoLiaItemBinding.moduleIconIv.setImageDrawable(
                            ContextCompat.getDrawable(itemView.context,com.dornerio.tbapp.resource_module.R.drawable.ic_test_outline)
                        )
                        selvoLiaItemBinding.root.setOnClickListener { v: View ->
                            onTestItemClick(
                                module,
                                this,
                                classes,
                                pos,
                                clickListener,
                                contextCallback,
                                v
                            )
                        }
                        if(pos != moduleList.size - 1 && sameCategory) {
                            selvoLiaItemBinding.divider.visibility = View.VISIBLE
                        }
                        binding.moduleContainer.addView(selvoLiaItemBinding.root)
                    } else if (module is AssignmentModuleViewType) {
                        val selvoLiaItemBinding =
                            DataBindingUtil.inflate<PurchasedCourseSuggestedActivityItemBinding>(
                                LayoutInflater.from(itemView.context),
                                com.dornerio.tbapp.base_course.R.layout.purchased_course_suggested_activity_item,
                                binding.moduleContainer,
                                false
                            )
                        selvoLiaItemBinding.titleTv.text = module.title
                        // Assignment rows never show meta data, and their tag is a fixed string
                        // instead of module.type.
                        selvoLiaItemBinding.metaDataTv.visibility = View.GONE
                        selvoLiaItemBinding.typeTagTv.text =
                            itemView.context.getString(R.string.assignment)
                        selvoLiaItemBinding.moduleIconIv.setImageDrawable(
                            ContextCompat.getDrawable(itemView.context,com.dornerio.tbapp.resource_module.R.drawable.assignment_module_icon)
                        )
                        // Unlike every other row, this handler receives no CourseModuleListener or
                        // ContextCallback; onAssignmentItemClick navigates on its own.
                        selvoLiaItemBinding.root.setOnClickListener { v: View ->
                            onAssignmentItemClick(
                                module,
                                this,
                                classes,
                                pos,
                                v
                            )
                        }
                        if(pos != moduleList.size - 1 && sameCategory) {
                            selvoLiaItemBinding.divider.visibility = View.VISIBLE
                        }
                        binding.moduleContainer.addView(selvoLiaItemBinding.root)
                    }
                }
            }
            "course_completed" -> {
                // The completed layout is added with no data bound to it, and the dashboard link
                // stays visible.
                val completedItemBinding =
                    DataBindingUtil.inflate<TimerCourseBinding>(
                        LayoutInflater.from(itemView.context),
                        R.layout.item_course_completed,
                        binding.moduleContainer,
                        false
                    )
                binding.moduleContainer.addView(completedItemBinding.root)
            }
            "course_not_started" -> {
                // Only the start date text is filled in from the course.
                val timerBinding =
                    DataBindingUtil.inflate<CourseNotStartedBinding>(
                        LayoutInflater.from(itemView.context),
                        R.layout.item_course_not_started,
                        binding.moduleContainer,
                        false
                    )
                timerBinding.startDateTv.text = classes.startDate
                binding.moduleContainer.addView(timerBinding.root)
                // INVISIBLE rather than GONE keeps the link's space in the layout while hiding it
                // until the course starts.
                binding.goToDashboardTv.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Shared pattern of the row click handlers: with a non-null selvoLiaModuleBundle the bundle
     * goes to CourseModuleListener.onModuleClicked, and then the optional callback receives the
     * "YourCourses-ContinueClicked" tag. A course click event is logged either way. The holder
     * arrives as a parameter and is always this instance when called from populateModules.
     */
    private fun onLiveClassItemClick(
        module: Any,
        dismissableSuggestedActivitiesViewHolder: LiveCoachingViewHolder,
        classes: LiveCoaching,
        position: Int,
        clickListener: CourseModuleListener,
        contextCallback: ContextCallback?,
        view: View,
    ) {
        // Taken from the passed holder's itemView, so it is the context the row was inflated in.
        val details = dismissableSuggestedActivitiesViewHolder.itemView.context
        val item = module as ModuleItemViewType
        val bundle = item.selvoLiaModuleBundle
        // The callback fires only when the listener was called, so a null bundle produces neither
        // navigation nor a callback result.
        bundle?.let {
            clickListener.onModuleClicked(it)
            contextCallback?.onResult(details, "YourCourses-ContinueClicked")
        }
        // The second cast, to the concrete row type, is only needed to read the title. It holds
        // because populateModules routes only live-class modules here.
        dismissableSuggestedActivitiesViewHolder.trackModuleClicked(
            classes,
            item,
            position,
            (module as LiveClassItemViewType).title
        )
    }

    /**
     * Same steps as the other module handlers. The title comes from the practice module type.
     */
    private fun onPracticeItemClick(
        module: Any,
        dismissableSuggestedActivitiesViewHolder: LiveCoachingViewHolder,
        classes: LiveCoaching,
        position: Int,
        clickListener: CourseModuleListener,
        contextCallback: ContextCallback?,
        view: View,
    ) {
        val details = dismissableSuggestedActivitiesViewHolder.itemView.context
        val item = module as ModuleItemViewType
        val bundle = item.selvoLiaModuleBundle
        // Navigation is left to the listener; this handler only passes the bundle on.
        bundle?.let {
            clickListener.onModuleClicked(it)
            contextCallback?.onResult(details, "YourCourses-ContinueClicked")
        }
        dismissableSuggestedActivitiesViewHolder.trackModuleClicked(
            classes,
            item,
            position,
            (module as PracticeModuleItemViewType).title
        )
    }

    /**
     * Same steps as the other module handlers. The title comes from the lesson module type.
     */
    private fun onLessonItemClick(
        module: Any,
        dismissableSuggestedActivitiesViewHolder: LiveCoachingViewHolder,
        classes: LiveCoaching,
        position: Int,
        clickListener: CourseModuleListener,
        contextCallback: ContextCallback?,
        view: View,
    ) {
        val details = dismissableSuggestedActivitiesViewHolder.itemView.context
        val item = module as ModuleItemViewType
        val bundle = item.selvoLiaModuleBundle
        bundle?.let {
            clickListener.onModuleClicked(it)
            contextCallback?.onResult(details, "YourCourses-ContinueClicked")
        }
        dismissableSuggestedActivitiesViewHolder.trackModuleClicked(
            classes,
            item,
            position,
            (module as LessonItemViewType).title
        )
    }

    /**
     * Same steps for notes rows, external or not. The isExternal flag only changes how the row
     * looks, not what a tap does.
     */
    private fun onNotesItemClick(
        module: Any,
        dismissableSuggestedActivitiesViewHolder: LiveCoachingViewHolder,
        classes: LiveCoaching,
        position: Int,
        clickListener: CourseModuleListener,
        contextCallback: ContextCallback?,
        view: View,
    ) {
        val details = dismissableSuggestedActivitiesViewHolder.itemView.context
        val item = module as ModuleItemViewType
        val bundle = item.selvoLiaModuleBundle
        bundle?.let {
            clickListener.onModuleClicked(it)
            contextCallback?.onResult(details, "YourCourses-ContinueClicked")
        }
        dismissableSuggestedActivitiesViewHolder.trackModuleClicked(
            classes,
            item,
            position,
            (module as NotesItemViewType).title
        )
    }

    /**
     * Same steps as the other module handlers, for coding rows.
     */
    private fun onCodingItemClick(
        module: Any,
        dismissableSuggestedActivitiesViewHolder: LiveCoachingViewHolder,
        classes: LiveCoaching,
        position: Int,
        clickListener: CourseModuleListener,
        contextCallback: ContextCallback?,
        view: View,
    ) {
        val details = dismissableSuggestedActivitiesViewHolder.itemView.context
        val item = module as ModuleItemViewType
        val bundle = item.selvoLiaModuleBundle
        bundle?.let {
            clickListener.onModuleClicked(it)
            contextCallback?.onResult(details, "YourCourses-ContinueClicked")
        }
        dismissableSuggestedActivitiesViewHolder.trackModuleClicked(
            classes,
            item,
            position,
            (module as CodingDataItemViewType).title
        )
    }

    /**
     * Same steps as the other module handlers, for quiz rows.
     */
    private fun onQuizItemClick(
        module: Any,
        dismissableSuggestedActivitiesViewHolder: LiveCoachingViewHolder,
        classes: LiveCoaching,
        position: Int,
        clickListener: CourseModuleListener,
        contextCallback: ContextCallback?,
        view: View,
    ) {
        val details = dismissableSuggestedActivitiesViewHolder.itemView.context
        val item = module as ModuleItemViewType
        val bundle = item.selvoLiaModuleBundle
        bundle?.let {
            clickListener.onModuleClicked(it)
            contextCallback?.onResult(details, "YourCourses-ContinueClicked")
        }
        dismissableSuggestedActivitiesViewHolder.trackModuleClicked(
            classes,
            item,
            position,
            (module as QuizItemViewType).title
        )
    }

    /**
     * Same steps as the other module handlers, for test rows.
     */
    private fun onTestItemClick(
        module: Any,
        dismissableSuggestedActivitiesViewHolder: LiveCoachingViewHolder,
        classes: LiveCoaching,
        position: Int,
        clickListener: CourseModuleListener,
        contextCallback: ContextCallback?,
        view: View,
    ) {
        val details = dismissableSuggestedActivitiesViewHolder.itemView.context
        val item = module as ModuleItemViewType
        val bundle = item.selvoLiaModuleBundle
        bundle?.let {
            clickListener.onModuleClicked(it)
            contextCallback?.onResult(details, "YourCourses-ContinueClicked")
        }
        dismissableSuggestedActivitiesViewHolder.trackModuleClicked(
            classes,
            item,
            position,
            (module as TestItemViewType).title
        )
    }

    /**
     * Opens an assignment directly instead of going through a listener, then logs the same course
     * click event as other rows.
     */
    private fun onAssignmentItemClick(
        module: Any,
        viewHolder: LiveCoachingViewHolder,
        classes: LiveCoaching,
        position: Int,
        view: View,
    ) {
        val assignmentModuleParams = AssignmentModuleParams()
        val item = module as ModuleItemViewType
        // A null selvoLiaModuleBundle skips navigation, as for the other rows. Assignments open
        // through BaseCourseModule and not the CourseModuleListener, and
        // no "ContinueClicked" event is logged for them.
        item.selvoLiaModuleBundle?.let {
            // The params object is created fresh for each tap and carries only the module bundle.
            assignmentModuleParams.module = (it)
            BaseCourseModule.openAssignment(
                NavigationArgs(
                    viewHolder.itemView.context,
                    assignmentModuleParams
                )
            )
        }
        // Tracking runs even when the bundle was null and nothing opened.
        viewHolder.trackModuleClicked(
            classes,
            item,
            position,
            (module as AssignmentModuleViewType).title
        )
    }

    /**
     * Same steps as the other module handlers, for video lesson rows.
     */
    private fun onVideoLessonItemClick(
        module: Any,
        viewHolder: LiveCoachingViewHolder,
        classes: LiveCoaching,
        position: Int,
        clickListener: CourseModuleListener,
        contextCallback: ContextCallback?,
        view: View,
    ) {
        val details = viewHolder.itemView.context
        val item = module as ModuleItemViewType
        val bundle = item.selvoLiaModuleBundle
        bundle?.let {
            clickListener.onModuleClicked(it)
            contextCallback?.onResult(details, "YourCourses-ContinueClicked")
        }
        viewHolder.trackModuleClicked(
            classes,
            item,
            position,
            (module as VideoLessonItemViewType).title
        )
    }

    /**
     * Same steps as the other module handlers, for doubt-class rows.
     */
    private fun onDoubtClassItemClick(
        module: Any,
        viewHolder: LiveCoachingViewHolder,
        classes: LiveCoaching,
        position: Int,
        clickListener: CourseModuleListener,
        contextCallback: ContextCallback?,
        view: View,
    ) {
        val details = viewHolder.itemView.context
        val item = module as ModuleItemViewType
        val bundle = item.selvoLiaModuleBundle
        bundle?.let {
            clickListener.onModuleClicked(it)
            contextCallback?.onResult(details, "YourCourses-ContinueClicked")
        }
        viewHolder.trackModuleClicked(
            classes,
            item,
            position,
            (module as DoubtClassItemViewType).title
        )
    }

    /**
     * Passes the course's own moduleList, so populateModules reads rows and state from one
     * LiveCoaching.
     */
    private fun bindModuleList(classes: LiveCoaching,clickListener: CourseModuleListener, contextCallback: ContextCallback?) {
        populateModules(classes.moduleList, classes, clickListener, contextCallback)
    }

    /**
     * Sends a select-screen click event whose global and internal labels join a fixed prefix and
     * the course id with "~". For example, id 42 gives "SelectCourseGlobal~42" and
     * "SelectCourseInternal~42".
     */
    private fun trackSelectCourseClicked(classes: LiveCoaching) {
        val eventsBuilder = BannerTextState().apply {
            setGlobalCategory("SelectCourseGlobal")
            setGlobalLabel("SelectCourseGlobal" + "~" + classes.id)
            setCourseName(classes.titles.toString())
            setInternalCategory("SelectCourseInternal")
            setInternalLabel("SelectCourseInternal" + "~" + classes.id)
        }
        Analytics.trackEvent(
            SelectScreenClickEvent(eventsBuilder), itemView.context
        )
    }

    /**
     * Logs one course click event per module tap, with the course, the module id and title, the
     * pos index from populateModules and a fixed screen name. Skill courses may also send an
     * enrolled-program event, depending on the module's category.
     */
    private fun trackModuleClicked(
        classes: LiveCoaching,
        item: ModuleItemViewType,
        position: Int,
        moduleTitle: String
    ) {
        // The product name, category and screen values are fixed strings; only the course and
        // module fields vary per tap.
        val builder = CourseClickEventBuilder().apply {
            setProductName("Nimbus Plus")
            setCourseId(classes.id)
            setCourseName(classes.titles)
            setItemName(moduleTitle)
            // This is the index in moduleList, so header views do not shift it. The first module
            // is 0 even when a heading sits above it.
            setPosition(position)
            setCategory("SelectCourse")
            setModuleId(item.id)
            setModuleName(moduleTitle)
            setScreen("YourLiveCoaching")
        }
        Analytics.trackEvent(
            CourseClickEvent(builder, false),
            itemView.context
        )

        // Only continue and upcoming categories send the extra skill event. A live module, or any
        // other category, logs only the course click event.
        if (classes.isSkillCourse) {
            if (item.category == "continue") {
                trackSkillEvent(
                    EnrolledProgramEvent(
                        eventName = "YourEnrolledPrograms-ContinueClicked"

                    )
                )
            }
            if (item.category == "upcoming") {
                trackSkillEvent(
                    EnrolledProgramEvent(
                        eventName = "YourEnrolledPrograms-UpcomingClassClicked"

                    )
                )
            }
        }
    }

    /**
     * Wraps an enrolled-program event and sends it with the card's context, so skill tracking from
     * the card click and from module rows goes through one path.
     */
    private fun trackSkillEvent(skillEvent: EnrolledProgramEvent) {
        Analytics.trackEvent(
            SkillCourseAnalyticsEvent(skillEvent), binding.root.context
        )
    }

    /**
     * Adds a heading above a module row only for the continue, upcoming and live categories, and
     * only while sameCategory is false. Every other category gets no heading.
     */
    private fun addCategoryHeader(
        classes: ModuleItemViewType
    ) {
        // The heading is inflated on every call, even when none of the categories match and the
        // view is never added.
        val categoryItemBinding =
            DataBindingUtil.inflate<HeadingLiveCoachingModuleCategoryBinding>(
                LayoutInflater.from(itemView.context),
                R.layout.heading_live_coaching_module_category,
                binding.moduleContainer,
                false
            )
        // The three checks test different strings against one category, so at most one heading is
        // added per call.
        if (classes.category == "continue" && !sameCategory) {
            categoryItemBinding.categoryTitleTv.text =
                itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.continue_text)
            (binding.moduleContainer).addView(categoryItemBinding.root)
        }
        if (classes.category == "upcoming" && !sameCategory) {
            categoryItemBinding.categoryTitleTv.text =
                itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.upcoming_class)
            binding.moduleContainer.addView(categoryItemBinding.root)
        }
        if (classes.category == "live" && !sameCategory) {
            categoryItemBinding.categoryTitleTv.text =
                itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.live_now)
            binding.moduleContainer.addView(categoryItemBinding.root)
        }
    }

    /**
     * Call order matters. bindModuleList must run after bindCardClick and before the reset,
     * because populateModules sets the go-to-dashboard text the card click later reads for skill
     * courses, and it sets sameCategory while building rows.
     */
    fun bind(classes: LiveCoaching, clickListener: CourseModuleListener,isDalteVia: Boolean? , contextCallback: ContextCallback? = null) {
        bindCardClick(classes,isDalteVia,contextCallback)
        bindCourse(classes)
        bindModuleList(classes, clickListener, contextCallback)
        // Clearing here makes the next bind on this recycled holder start with sameCategory false.
        // Otherwise a previous two-item same-category course would suppress headings and add
        // dividers for a list of another size.
        sameCategory = false
    }

    /**
     * Lets the adapter create holders without knowing the layout or binding class.
     */
    companion object Factory {
        private val layoutResId = R.layout.item_your_live_coaching_card

        /**
         * attachToRoot is false because RecyclerView attaches item views itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): LiveCoachingViewHolder {
            val binding: LiveCoachingCardBinding =
                DataBindingUtil.inflate(inflater, getLayout(), viewGroup, false)
            return LiveCoachingViewHolder(binding)
        }

        /**
         * Exposes the card layout id, for example so an adapter can use it as a view type.
         */
        fun getLayout(): Int {
            return layoutResId
        }
    }
}
