/*
 * Renders one lesson card in a RecyclerView. bind fills the header: title, date, seen tick, live,
 * unlock or today tag, page-specific background and layout, and any reschedule or cancellation
 * note. Only for a lesson with a module list and an empty reschedule note does bind then call
 * populateModules, which inflates one row per list entry. Each row gets a number, a title, a type
 * subtitle and, for seen items, green connectors toward seen neighbours through
 * applySeenBackgrounds. Row clicks go through per-type handlers that either show a coming-soon
 * toast or call handleModuleClick, which builds a LessonSubModuleClickedBundle from the parent
 * lesson and the tapped item and hands it to the LessonModuleClickListener.
 */
package app.lesson.adapter

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.course.lesson.LessonRatingItem
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.base_course.R as BaseCourseR
import com.dornerio.tbapp.libs.R as LibsR

import app.basecourse.ui.LessonModuleClickListener
import app.course.callbacks.CourseModuleListener
import app.ui.util.DimensionUtils
import app.ui.util.ThemeUtils
import app.ui.util.ToastUtils
import app.basecourse.databinding.LessonItemBinding
import download3.ModuleTypeKeys

/**
 * RecyclerView reuses instances, so state left by one bind call can carry into the next unless
 * bind resets it; defaultLessonBackground exists for that reason.
 */
class LessonModuleViewHolder(private val binding: LessonItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once from resources at construction. Every coming-soon check compares a cta against
     * this localized text, so a cta must match it exactly to count as coming soon.
     */
    private val comingSoonText = itemView.context.getString(R.string.coming_soon)
    /**
     * Captured before any bind changes it. A holder reused for a non-current lesson can then
     * restore the layout's original background after an earlier bind set the grey current-entity
     * drawable.
     */
    private val defaultLessonBackground = binding.layoutParentLesson.background
    
    /**
     * A null cta is not equal to the text, so items without a cta are treated as available.
     */
    private fun isNotComingSoon(cta: String?): Boolean = cta != comingSoonText
    
    /**
     * Copies the click data onto a new bundle: attempted carries whether the item was seen, and
     * isSuper carries the isDalteVia flag passed down from bind.
     */
    private fun createClickedBundle(
        courseId: String,
        lessonId: String,
        moduleId: String,
        moduleType: String,
        isSeen: Boolean,
        courseName: String,
        isSuper: Boolean,
    ) = LessonSubModuleClickedBundle().apply {
        this.courseId = courseId
        this.lessonId = lessonId
        this.moduleId = moduleId
        this.moduleType = moduleType
        attempted = isSeen
        this.courseName = courseName
        this.isSuper = isSuper
    }
    
    // Colours the connectors towards seen neighbours and replaces the number with a tick.
    private fun applySeenBackgrounds(index: Int, item: ModuleItemViewType, list: MutableList<Any>, rootView: View) {
        // Unseen items keep the layout's default connector colours and their number.
        if (item.isSeen) {
            when {
                // For every item except the last, check the next entry (view2) and, except at
                // index 0, the previous one (view3). Example: for [A seen, B seen, C unseen], A
                // gets a green view2, B gets only a green view3, and C is skipped entirely.
                index != list.size - 1 -> {
                    if (list[index + 1] is ModuleItemViewType) {
                        val nextItem = list[index + 1] as ModuleItemViewType
                        if (nextItem.isSeen) {
                            rootView.findViewById<View>(BaseCourseR.id.view2).setBackgroundColor(ContextCompat.getColor(binding.root.context, LibsR.color.green))
                        }
                    }
                    if (index != 0 && list[index - 1] is ModuleItemViewType) {
                        val prevItem = list[index - 1] as ModuleItemViewType
                        if (prevItem.isSeen) {
                            rootView.findViewById<View>(BaseCourseR.id.view3).setBackgroundColor(ContextCompat.getColor(binding.root.context, LibsR.color.green))
                        }
                    }
                }
                // The last item has only a previous neighbour to check. A single-item list matches
                // neither branch and gets just the tick.
                index == list.size - 1 && index != 0 -> {
                    val prevItem = list[index - 1] as ModuleItemViewType
                    if (prevItem.isSeen) {
                        rootView.findViewById<View>(BaseCourseR.id.view3).setBackgroundColor(ContextCompat.getColor(binding.root.context, LibsR.color.green))
                    }
                }
            }
            // The tick is resolved from a theme attribute, so it follows the active theme. The
            // number text is hidden and the oval image shows the tick instead.
            val completeIcon = ThemeUtils.getThemeResource(binding.root.context, R.attr.module_complete_tick)
            rootView.findViewById<View>(BaseCourseR.id.moduleNumTv).visibility = View.GONE
            rootView.findViewById<ImageView>(BaseCourseR.id.number_oval_iv).setImageResource(completeIcon)
        }
    }
    
    /**
     * The click is dropped without notice unless course id, lesson module id and item id are all
     * non-empty. The bundle's lessonId is the lesson's moduleId and its moduleId is this item's
     * id. Practice, quiz, test and coding clicks rely on the default isDalteVia = false.
     */
    private fun handleModuleClick(moduleType: String, item: LessonItemViewType, id: String?, clickListener: LessonModuleClickListener, isSeen: Boolean, isDalteVia: Boolean = false) {
        val courseId = item.selvoLiaModuleBundle?.courseId
        val moduleId = item.selvoLiaModuleBundle?.moduleId
        if (!courseId.isNullOrEmpty() && !moduleId.isNullOrEmpty() && !id.isNullOrEmpty()) {
            clickListener.onLessonModuleClicked(
                createClickedBundle(
                    courseId = item.selvoLiaModuleBundle?.courseId!!,
                    lessonId = item.selvoLiaModuleBundle?.moduleId!!,
                    moduleId = id,
                    moduleType = moduleType,
                    isSeen = isSeen,
                    courseName = item.selvoLiaModuleBundle?.courseName ?: "",
                    isSuper = isDalteVia
                )
            )
        }
    }

    /**
     * Rebuilds the rows from scratch on every bind. Existing child views are removed first, so
     * rows from a previously bound lesson never remain. Row numbers come from the list index, so
     * an entry that produces no row still uses up a number.
     */
    private fun populateModules(
        list: MutableList<Any>,
        currentLessonItem: LessonItemViewType,
        clickListener: LessonModuleClickListener,
        isDalteVia: Boolean,
    ) {
        binding.layoutModuleParent.removeAllViews()
        val margin20 = DimensionUtils.dp(20)
        val margin10 = DimensionUtils.dp(10)
        // This runs after bind's own padding changes, so for lessons that show modules this 20dp
        // top and 10dp bottom padding is what remains.
        binding.layoutParentLesson.setPadding(0, margin20, 0, margin10)

        for ((index, item) in list.withIndex()) {
            if (binding.layoutModuleParent.childCount == list.size)
                continue

            // attachToRoot is false, so the row gets layout params from layoutModuleParent but is
            // attached later, and only if the item is a ModuleItemViewType.
            val rootView: View = LayoutInflater
                .from(itemView.context)
                .inflate(BaseCourseR.layout.layout_lessons_module, binding.layoutModuleParent, false)

            // The displayed number is one-based: index 0 shows 1.
            rootView.findViewById<TextView>(BaseCourseR.id.moduleNumTv).text = "${(index + 1)}"

            when (item) {
                is VideoLessonItemViewType -> {
                    rootView.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = item.title
                    // A video tagged exactly "Live Now" shows a red live label in place of its
                    // duration.
                    if (item.tag == "Live Now") {
                        rootView.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).setTextColor(ContextCompat.getColor(binding.root.context,
                            R.color.red))
                        rootView.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text = "• Live Now"

                        applySeenBackgrounds(index, item, list, rootView)
                    } else {
                        // Non-live videos show the video label followed by the duration.
                        rootView.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            itemView.context.getString(R.string.video_dot_design) + " " + item.duration

                        applySeenBackgrounds(index, item, list, rootView)
                    }

                    // The row has no parent yet, so rootView.rootView resolves to the inflated row
                    // itself and the listener covers the whole row.
                    rootView.rootView.setOnClickListener {
                        onVideoClick(
                            this@LessonModuleViewHolder,
                            currentLessonItem,
                            item, clickListener, isDalteVia, it
                        )
                    }
                }
                is PracticeModuleItemViewType -> {
                    rootView.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = item.title

                    // Available practice items show their type and metadata, followed by an
                    // ellipsis.
                    if (isNotComingSoon(item.cta)) {
                        rootView.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            item.type + " • " + item.getMetaData().toString() + "..."
                    } else {
                        // Coming-soon items keep their type but replace the metadata with a fixed
                        // label.
                        rootView.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            item.type + " • " + "Coming Soon..."
                    }

                    applySeenBackgrounds(index, item, list, rootView)

                    // The click handler re-checks availability at tap time, so a coming-soon
                    // practice row shows a toast instead of opening.
                    rootView.rootView.setOnClickListener(
                        View.OnClickListener {
                            onPracticeClick(item, this@LessonModuleViewHolder, currentLessonItem,
                                clickListener, it
                            )
                        }
                    )
                }
                is LessonItemViewType -> {
                    // Nested lesson entries get text and seen styling but no click listener, so
                    // tapping them does nothing.
                    rootView.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = item.title
                    if (isNotComingSoon(item.cta)) {
                        rootView.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            item.type.toString()
                    } else {
                        rootView.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            item.type + " • Coming Soon..."
                    }

                    applySeenBackgrounds(index, item, list, rootView)
                }
                is NotesItemViewType -> {
                    rootView.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = item.title

                    if (isNotComingSoon(item.cta)) {
                        // Empty or null metadata shows the type alone, with no trailing separator.
                        if (TextUtils.isEmpty(item.metaData)) {
                            rootView.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text = item.type

                        } else {
                            rootView.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                                item.type + " • " + item.metaData
                        }
                    } else {
                        rootView.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            item.type + " • " + "Coming Soon..."
                    }

                    applySeenBackgrounds(index, item, list, rootView)

                    // Notes clicks forward isDalteVia, so the bundle's isSuper follows the
                    // caller's flag.
                    rootView.rootView.setOnClickListener(
                        View.OnClickListener {
                            onNotesClick(
                                this@LessonModuleViewHolder, item, currentLessonItem,
                                clickListener, isDalteVia, it
                            )
                        }
                    )
                }
                is CodingDataItemViewType -> {
                    rootView.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = item.title

                    if (isNotComingSoon(item.cta)) {
                        // Unlike notes, coding items without metadata show the coding_problem
                        // string rather than their type.
                        if (TextUtils.isEmpty(item.metaData)) {
                            rootView.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                                itemView.context.getString(R.string.coding_problem)
                        } else {
                            rootView.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                                item.type + " • " + item.metaData
                        }
                    } else {
                        rootView.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            item.type + " • " + "Coming Soon..."
                    }

                    applySeenBackgrounds(index, item, list, rootView)

                    rootView.rootView.setOnClickListener(
                        View.OnClickListener {
                            onCodingClick(
                                this@LessonModuleViewHolder, item, currentLessonItem,
                                clickListener, it
                            )
                        }
                    )
                }
                is QuizItemViewType -> {
                    rootView.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = item.title
                    // Quiz rows format their subtitle like practice and test rows.
                    if (isNotComingSoon(item.cta)) {
                        rootView.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            item.type + " • " + item.getMetaData().toString() + "..."
                    } else {
                        rootView.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            item.type + " • Coming Soon.."
                    }

                    applySeenBackgrounds(index, item, list, rootView)

                    rootView.rootView.setOnClickListener(
                        View.OnClickListener {
                            onQuizClick(item, this@LessonModuleViewHolder, currentLessonItem,
                                clickListener, it
                            )
                        }
                    )
                }
                is TestItemViewType -> {
                    rootView.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = item.title

                    if (isNotComingSoon(item.cta)) {
                        rootView.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            item.type + " • " + item.getMetaData().toString() + "..."
                    } else {
                        rootView.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            item.type + " • " + "Coming Soon..."
                    }

                    applySeenBackgrounds(index, item, list, rootView)

                    rootView.rootView.setOnClickListener { onTestClick(item, this@LessonModuleViewHolder, currentLessonItem, clickListener, it) }
                }
            }

            // Connector edges: the first row has no line above it (view3) and the last row none
            // below it (view2). A row whose only follower is a LessonRatingItem also loses its
            // lower line.
            if (item is ModuleItemViewType) {
                if (index == 0) {
                    rootView.findViewById<View>(BaseCourseR.id.view3).visibility = View.INVISIBLE
                }

                if (index == list.size - 1) {
                    rootView.findViewById<View>(BaseCourseR.id.view2).visibility = View.INVISIBLE
                }

                if (index == list.size - 2) {
                    if (list[index + 1] is LessonRatingItem) {
                        rootView.findViewById<View>(BaseCourseR.id.view2).visibility = View.INVISIBLE
                    }
                }



                // Only module items are attached. Any other entry is inflated and numbered here
                // but then discarded.
                binding.layoutModuleParent.addView(rootView)
            }
        }
    }

    /**
     * Public entry for a video row click that only forwards to handleVideoClick. No coming-soon
     * check is made for videos, so every video tap reaches handleModuleClick with the caller's
     * isDalteVia.
     */
    fun onVideoClick(
        holder: LessonModuleViewHolder,
        currentLessonItem: LessonItemViewType,
        item: Any,
        clickListener: LessonModuleClickListener,
        isDalteVia: Boolean,
        it: View
    ) {
        handleVideoClick(
            holder, currentLessonItem, item, clickListener, isDalteVia, it
        )
    }

    private fun handleVideoClick(
        holder: LessonModuleViewHolder, currentLessonItem: LessonItemViewType, item: Any,
        clickListener: LessonModuleClickListener, isDalteVia: Boolean, it: View,
    ) {
        // item must be a VideoLessonItemViewType; any other type makes this cast throw
        // ClassCastException.
        val videoItem = item as VideoLessonItemViewType
        holder.handleModuleClick("Video", currentLessonItem, videoItem.id, clickListener, videoItem.isSeen,
            isDalteVia
        )
    }

    /**
     * The bundle's isComingSoon flag is checked before the cta, so either one marks the item
     * unavailable and shows the coming-soon toast. A "Practice" click is sent only when both
     * checks pass.
     */
    private fun onPracticeClick(
        item: Any,
        holder: LessonModuleViewHolder,
        currentLessonItem: LessonItemViewType,
        clickListener: LessonModuleClickListener,
        it: View,
    ) {
        val practiceItem = item as PracticeModuleItemViewType

        if (practiceItem.selvoLiaModuleBundle?.isComingSoon == true) {
            ToastUtils.showToast(holder.itemView.context, holder.itemView.context.getString(R.string.coming_soon))
        } else if (holder.isNotComingSoon(practiceItem.cta)) {
            holder.handleModuleClick("Practice", currentLessonItem, practiceItem.id, clickListener, practiceItem.isSeen)
        } else
            ToastUtils.showToast(holder.itemView.context, holder.itemView.context.getString(R.string.coming_soon))
    }

    /**
     * Notes check only the cta, not the bundle's isComingSoon flag, before sending a "Notes"
     * click.
     */
    private fun onNotesClick(
        holder: LessonModuleViewHolder, item: Any, currentLessonItem: LessonItemViewType,
        clickListener: LessonModuleClickListener, isDalteVia: Boolean, it: View,
    ) {
        val notesItem = item as NotesItemViewType

        if (holder.isNotComingSoon(notesItem.cta)) {
            holder.handleModuleClick("Notes", currentLessonItem, notesItem.id, clickListener, notesItem.isSeen, isDalteVia)

        } else {
            ToastUtils.showToast(holder.itemView.context, holder.itemView.context.getString(R.string.coming_soon))
        }
    }

    /**
     * Coding items follow the same cta-only rule as notes, and the type sent is "CodingProblem".
     */
    private fun onCodingClick(
        holder: LessonModuleViewHolder, item: Any, currentLessonItem: LessonItemViewType,
        clickListener: LessonModuleClickListener, it: View,
    ) = (item as CodingDataItemViewType).let {
        if (holder.isNotComingSoon(it.cta)) {
            holder.handleModuleClick("CodingProblem", currentLessonItem, it.id, clickListener, it.isSeen)
        } else ToastUtils.showToast(holder.itemView.context, holder.itemView.context.getString(R.string.coming_soon))
    }

    /**
     * Quizzes use the same two-step check as practice: first the bundle flag, then the cta, before
     * sending "Quiz".
     */
    private fun onQuizClick(
        item: Any,
        holder: LessonModuleViewHolder,
        currentLessonItem: LessonItemViewType,
        clickListener: LessonModuleClickListener,
        it: View,
    ) {
        val quizItem = item as QuizItemViewType

        if (quizItem.selvoLiaModuleBundle?.isComingSoon == true) {
            ToastUtils.showToast(holder.itemView.context, holder.itemView.context.getString(R.string.coming_soon))
        } else if (holder.isNotComingSoon(quizItem.cta)) {
            holder.handleModuleClick("Quiz", currentLessonItem, quizItem.id, clickListener, quizItem.isSeen)
        } else
            ToastUtils.showToast(holder.itemView.context, holder.itemView.context.getString(R.string.coming_soon))
    }

    /**
     * Tests use the same two-step check as practice and quiz, and the type sent is "Test".
     */
    private fun onTestClick(
        item: Any,
        holder: LessonModuleViewHolder,
        currentLessonItem: LessonItemViewType,
        clickListener: LessonModuleClickListener,
        it: View,
    ) {
        val testItem = item as TestItemViewType

        if (testItem.selvoLiaModuleBundle?.isComingSoon == true) {
            ToastUtils.showToast(holder.itemView.context, holder.itemView.context.getString(R.string.coming_soon))
        } else if (holder.isNotComingSoon(testItem.cta)) {
            holder.handleModuleClick("Test", currentLessonItem, testItem.id, clickListener, testItem.isSeen)
        } else
            ToastUtils.showToast(holder.itemView.context, holder.itemView.context.getString(R.string.coming_soon))
    }

    /**
     * Call on each (re)bind with the lesson to show. lessonClickListener receives row clicks,
     * while clickListener is handed to the data binding. isSiBundle picks which reschedule text
     * view is used, and isDalteVia reaches only video and notes clicks.
     */
    fun bind(clickListener: CourseModuleListener, currentLessonItem: LessonItemViewType, lessonClickListener: LessonModuleClickListener, isSiBundle: Boolean = false, isDalteVia: Boolean = false) {
        if (currentLessonItem.title == "evening234") {
            val l = currentLessonItem.lessonResponse?.moduleList?.get(0)

            Log.d("lesson", l.toString())
        }

        binding.txtLessonTitle.text = currentLessonItem.getTitle(itemView.context)
        // The date line is the lesson label plus metaData. The final branch of the reschedule
        // block overwrites it with oldDate.
        binding.txtDate.text = itemView.context.getString(R.string.lesson_dot_design) + " " + currentLessonItem.metaData

        if (currentLessonItem.isSeen) {
            binding.checkBox.visibility = View.VISIBLE
            binding.checkBox.setImageResource(R.drawable.ic_module_tick_mark)
        } else {
            binding.checkBox.visibility = View.GONE
        }

        // When the tag matches, exactly one of the three tag views is shown; otherwise all are
        // hidden. Every branch sets all three visibilities, so a reused holder shows no stale tag.
        if (currentLessonItem.tag == ModuleTypeKeys.CardActionHelper.liveTag()) {
            binding.LiveTag.visibility = View.VISIBLE
            binding.unlockTag.visibility = View.GONE
            binding.todayTag.visibility = View.GONE

        } else if (currentLessonItem.tag == ModuleTypeKeys.CardActionHelper.unlockTag()) {
            binding.unlockTag.visibility = View.VISIBLE
            binding.todayTag.visibility = View.GONE
            binding.LiveTag.visibility = View.GONE

        } else if (currentLessonItem.tag == ModuleTypeKeys.CardActionHelper.todayTag()) {
            binding.unlockTag.visibility = View.GONE
            binding.todayTag.visibility = View.VISIBLE
            binding.LiveTag.visibility = View.GONE

        } else {
            binding.LiveTag.visibility = View.GONE
            binding.unlockTag.visibility = View.GONE
            binding.todayTag.visibility = View.GONE
        }

        binding.clickListener = clickListener
        
        
        // On the select page the card loses its drawable and elevation and takes the secondary
        // background colour. Here -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        if (currentLessonItem.isOnSelectPage) {
            binding.root.background = null
            binding.root.elevation = 0.0f
            val color = ThemeUtils.getThemeColor(binding.root.context, R.attr.color_appSecondaryBackground)
            binding.root.setBackgroundColor(color)
            if (currentLessonItem.shouldVisible) {
                binding.root.visibility = View.VISIBLE
                val params = RecyclerView.LayoutParams(-1, -2)
                params.setMargins(DimensionUtils.dp(16), DimensionUtils.dp(0), DimensionUtils.dp(16), DimensionUtils.dp(0))
                binding.root.layoutParams = params
            } else {
                // Hidden items also get 0 by 0 params, so they take up no space in the list.
                binding.root.visibility = View.GONE
                val params = RecyclerView.LayoutParams(0, 0)
                binding.root.layoutParams = params
            }
        }
        // This is checked after the select-page block, so when both flags are set, the card
        // drawable and zero-margin params replace the select-page ones.
        if (currentLessonItem.isOnDailyPlanPage) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            val params = RecyclerView.LayoutParams(-1, -2)
            params.setMargins(DimensionUtils.dp(0), DimensionUtils.dp(0), DimensionUtils.dp(0), DimensionUtils.dp(0))
            binding.root.layoutParams = params
        }

        // The current lesson is highlighted with the grey drawable. Other lessons get the captured
        // default back, since the holder may have shown a current lesson before.
        if (currentLessonItem.isCurrentEntity) {
            binding.layoutParentLesson.setBackgroundResource(R.drawable.bg_user_background_grey)
        } else {
            binding.layoutParentLesson.background = defaultLessonBackground
            if (currentLessonItem.isOnNextActivityPage) {
                // These padding values are passed in pixels, unlike the dp-converted values used
                // elsewhere in this class.
                binding.layoutParentLesson.setPadding(0, 16, 0, 16)

            }
            binding.clickListener = clickListener
        }

        // On the next-activity page the lesson image is shown dimmed to 60% opacity.
        if (currentLessonItem.isOnNextActivityPage) {
            binding.imgLesson.visibility = View.VISIBLE
            binding.imgLesson.alpha = 0.6f
        }

        binding.selvoLiaModuleBundle = currentLessonItem.selvoLiaModuleBundle

        // The reschedule note picks one of four layouts: cancelled, empty, pending, or any other
        // value. Any other value is treated as a reschedule and also switches the date to oldDate.
        // A null note matches none of the string checks and lands in that last branch. With
        // isSiBundle the text goes to txtRescheduledInfo and the top padding changes; otherwise
        // txtLessonCancelled is used.
        if (currentLessonItem.rescheduledInfo == itemView.context.getString(R.string.lesson_cancelled)) {
            if (isSiBundle) {
                binding.txtRescheduledInfo.visibility = View.VISIBLE
                binding.txtRescheduledInfo.text = currentLessonItem.rescheduledInfo
                binding.txtRescheduledInfo.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                binding.layoutParentLesson.setPadding(0, 20, 0, 0)
            } else {
                binding.txtLessonCancelled.visibility = View.VISIBLE
                binding.txtLessonCancelled.text = currentLessonItem.rescheduledInfo
                binding.txtLessonCancelled.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
            }
        } else if (currentLessonItem.rescheduledInfo == "") {
            // An empty note hides whichever text view the current mode uses.
            if (isSiBundle) {
                binding.txtRescheduledInfo.visibility = View.GONE
                binding.layoutParentLesson.setPadding(0, 20, 0, 20)
            } else {
                binding.txtLessonCancelled.visibility = View.GONE
            }
        } else if (currentLessonItem.rescheduledInfo == itemView.context.getString(R.string.lesson_rescheduled_pending)) {
            if (isSiBundle) {
                binding.txtRescheduledInfo.visibility = View.VISIBLE
                binding.txtRescheduledInfo.text = currentLessonItem.rescheduledInfo
                binding.txtRescheduledInfo.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                binding.layoutParentLesson.setPadding(0, 20, 0, 0)
            } else {
                binding.txtLessonCancelled.visibility = View.VISIBLE
                binding.txtLessonCancelled.text = currentLessonItem.rescheduledInfo
                binding.txtLessonCancelled.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
            }
        } else {
            binding.txtDate.text = itemView.context.getString(R.string.lesson_dot_design) + " " + currentLessonItem.oldDate

            if (isSiBundle) {
                binding.txtRescheduledInfo.visibility = View.VISIBLE
                binding.txtRescheduledInfo.text = currentLessonItem.rescheduledInfo
                binding.txtRescheduledInfo.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                binding.layoutParentLesson.setPadding(0, 20, 0, 0)
            } else {
                binding.txtLessonCancelled.visibility = View.VISIBLE
                binding.txtLessonCancelled.text = currentLessonItem.rescheduledInfo
                binding.txtLessonCancelled.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
            }
        }

        // Modules are drawn only when the list exists and the note is exactly empty. A null note,
        // a cancellation or any reschedule clears the rows instead, so a recycled holder does not
        // keep another lesson's modules.
        if (currentLessonItem.lessonResponse?.moduleList == null || currentLessonItem.rescheduledInfo != "") {
            binding.layoutModuleParent.removeAllViews()
        } else {
            // The cast lets populateModules take entries as Any and dispatch on each entry's
            // runtime type.
            val moduleList: MutableList<Any> = currentLessonItem.lessonResponse?.moduleList as MutableList<Any>
            populateModules(moduleList, currentLessonItem, lessonClickListener, isDalteVia)
        }
    }
}
