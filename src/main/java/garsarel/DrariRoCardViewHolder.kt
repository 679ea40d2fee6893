/*
 * Binds one study-note card in a RecyclerView list and wires its three click targets. bind first
 * fills the text, the views that depend on completion, up to three student avatars and the saved
 * state, then attaches listeners that capture the card and the caller's source, search term and
 * goal values. A card click posts navigation params to ChannelRegistry and, for search results,
 * also posts analytics and EventBus events. A share click tracks share analytics and shares a
 * templated deep link through a new ReferralShareHelper, while a save click flips the icon and
 * sends a save or unsave request on an IO coroutine, reporting by toast on the main thread.
 */
package garsarel

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.common.entity.SaveEntityRequest
import com.dornerio.tbapp.models.events.EventStudySearch
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.galveVan.components.StudyNoteCard
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import com.dornerio.tbapp.analytics.Analytics
import analytics.AnalyticsEvent
import events.ModuleShareEventAttributes
import events.GoalShareEventAttributes
import app.analytics.events.SearchResultAnalyticsEvent
import app.prefs.AppPrefs
import app.ui.util.ImageUtils
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import app.ui.ext.loadImage
import app.goals.GoalTitleHelper
import share.ReferralShareHelper
import analyticsevents.GoalShareEvent
import analyticsevents.ModuleShareEvent
import analyticsevents.SearchResultEventWrapper
import callbacks.AnalyticsCallbacks
import channels.ChannelRegistry
import databinding.ItemStudyNotesCardBinding
import de.greenrobot.event.EventBus

/**
 * Instances are built by the companion's create; the shareHelper field and the repository stay
 * with the holder while RecyclerView reuses it for different cards.
 */
class DrariRoCardViewHolder(
    private val binding: ItemStudyNotesCardBinding,
    private val fragmentManager: FragmentManager?
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Replaced on every share click by initShareHelper; shareNote creates one itself only while it
     * is still null.
     */
    private var shareHelper: ReferralShareHelper? = null
    /**
     * One repository per holder, used only by saveUnSaveEntity.
     */
    private val repository = SavedItemsRepo()

    /**
     * Picks saveItem or unSaveItem from request.isSaveRequest along with the matching success
     * string; an exception from either call lands in the catch, which logs it and toasts its
     * message instead.
     */
    private fun saveUnSaveEntity(context: Context, request: SaveEntityRequest) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val message: String = if (request.isSaveRequest) {
                    repository.saveItem(request)
                    context.getString(com.dornerio.tbapp.resource_module.R.string.lesson_saved_success_text)
                } else {
                    repository.unSaveItem(request)
                    context.getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_lesson)
                }
                // The toast is shown after switching back to Main, since the repository work runs
                // on an IO thread.
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(context, message)
                }
            } catch (e: Exception) {
                Log.d("SPEED", "saveUnSaveEntity: ${e.message}")
                withContext(Dispatchers.Main) {
                    val message = "Something went wrong! ${e.message}"
                    ToastUtils.showToast(context, message)
                }
            }
        }
    }

    /**
     * Only indices 0 to 2 are drawn, into studentsPicIv1 to 3; for a list of five, indices 3 and 4
     * get a URL built but no view, and a list of one leaves the second and third views untouched.
     */
    private fun showStudentImages(card: StudyNoteCard) {
        card.studentImages?.let {
            for ((index, value) in it.withIndex()) {
                val url = ImageUtils.getImageUrl(value)
                if (index == 0) {
                    binding.studentsPicIv1.loadImage(
                        url,
                        placeholderResId = com.dornerio.tbapp.resource_module.R.drawable.default_user_dp
                    )
                }
                if (index == 1) {
                    binding.studentsPicIv2.loadImage(
                        url,
                        placeholderResId = com.dornerio.tbapp.resource_module.R.drawable.default_user_dp
                    )
                }
                if (index == 2) {
                    binding.studentsPicIv3.loadImage(
                        url,
                        placeholderResId = com.dornerio.tbapp.resource_module.R.drawable.default_user_dp
                    )
                }
            }
            // Runs only when studentImages is non-null; bindCardData calls this method only for a
            // non-empty list.
            binding.totalReadTv.text = card.subTitle
        }
    }

    private fun shareNote(context: Context, card: StudyNoteCard) {
        if (shareHelper == null)
            initShareHelper(context, card)

        // Both ids must be non-empty to build the link; otherwise a short error toast is the only
        // result and nothing is shared.
        if (card.sectionId.isNotEmpty() && card.id.isNotEmpty()) {
            // The backslash keeps Kotlin from reading the dollar sign as a string template.
            val cLink =
                "https://link.app.example/LINK_ID?\$deeplink_path=studyapp://app/nonCourse/{parentId}/{parentType}/{moduleId}?moduleType={moduleType}"
            // With sectionId "s1" and id "m9", the path becomes nonCourse/s1/galveVan/m9, with
            // moduleType set to AnalyticsCallbacks.currentSource().
            val customLink = cLink
                .replace("{parentId}", card.sectionId)
                .replace("{parentType}", "galveVan")
                .replace("{moduleId}", card.id)
                .replace("{moduleType}", AnalyticsCallbacks.currentSource())

            var message =
                context.getString(com.dornerio.tbapp.resource_module.R.string.share_study_notes_message)
            // The {noteName} placeholder in the string resource takes the trimmed title, and a
            // blank line separates the message from the link.
            message = message.replace("{noteName}", card.title.trim())
            shareHelper?.shareText(message + "\n\n" + customLink)
        } else {
            Toast.makeText(
                context,
                "Oops! Something went wrong",
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Called on every bind: it sets the view state, then replaces all three click listeners, so a
     * recycled holder drops the previous card's lambdas. source and searchTerm default to empty
     * strings, goalId and goalTitle to null.
     */
    fun bind(
        data: StudyNoteCard,
        source: String? = "",
        searchTerm: String? = "",
        goalId: String? = null,
        goalTitle: String? = null,
        isSuper: Boolean = false
    ) {
        bindCardData(data)
        bindClickListeners(data, source, searchTerm, goalId, goalTitle, isSuper)
    }

    /**
     * Each lambda captures the values passed to the latest bind, and a click uses exactly those
     * values.
     */
    private fun bindClickListeners(
        data: StudyNoteCard,
        source: String?,
        searchTerm: String?,
        goalId: String?,
        goalTitle: String?,
        isSuper: Boolean
    ) {
        // Item click
        binding.cardLayout.setOnClickListener { view ->
            handleItemClick(data, goalId, goalTitle, isSuper, source, searchTerm, view)
        }

        // Share icon click
        binding.shareIv.setOnClickListener { view ->
            handleShareClick(data, isSuper, source, view)
        }

        // Save icon click
        binding.saveIv.setOnClickListener { view ->
            handleSaveClick(data, view)
        }
    }

    private fun handleItemClick(
        data: StudyNoteCard,
        goalId: String?,
        goalTitle: String?,
        isSuper: Boolean,
        source: String?,
        searchTerm: String?,
        view: View
    ) {
        // The click hands off to ChannelRegistry as a (context, params) pair; parentId, courseId
        // and sectionId all take the card's sectionId, and parentType must match the "galveVan"
        // used for saving and share links.
        val params = IxbeVexNotesActivityParams().apply {
            moduleId = data.id
            moduleName = data.title
            courseId = data.sectionId
            isModuleAvailable = true
            parentId = data.sectionId
            parentType = "galveVan"
            sectionId = data.sectionId
            fromLesson = false
            // goalId and goalTitle are written only when non-null, so a null argument leaves
            // whatever default the params class holds.
            goalId?.let { this.goalId = it }
            goalTitle?.let { this.goalTitle = it }
            this.isSuper = isSuper
            screen = data.screen
        }

        // Navigation is posted first and for every click, whatever the source.
        ChannelRegistry.post(Pair(binding.root.context, params))
        // If this record is a search result
        if (source == "search") {
            // This uses the card's own searchTerm and bindingAdapterPosition, while the OnClick
            // event below uses the searchTerm argument and absoluteAdapterPosition; the two
            // positions can differ when adapters are concatenated.
            trackSearchClick(
                data.searchId,
                data.searchTerm,
                data.id,
                data.title,
                data.category,
                bindingAdapterPosition
            )

            // With a null searchTerm, no OnClick event is posted.
            if (searchTerm != null) {
                EventBus.getDefault().post(
                    EventStudySearch.OnClick(
                        data,
                        absoluteAdapterPosition,
                        "galveVanLesson",
                        searchTerm
                    )
                )
            }

            // Only an exact "All Search" posts the event tagged "search"; any other value, null
            // included, posts "search_lesson_click".
            if (searchTerm == "All Search") {
                EventBus.getDefault().post(
                    AnalyticsEvent(
                        data,
                        "search"
                    )
                )
            } else {
                EventBus.getDefault().post(
                    AnalyticsEvent(
                        data,
                        "search_lesson_click"
                    )
                )
            }
        }
    }

    /**
     * A new share helper is built on each click. The goal share event is sent only for super cards
     * and reads the goal from AppPrefs rather than the goalId given to bind. The module share
     * event is tracked even when shareNote fails its id check and shows only the error toast.
     */
    private fun handleShareClick(data: StudyNoteCard, isSuper: Boolean, source: String?, view: View) {
        val context = binding.root.context
        initShareHelper(context, data)

        if (isSuper) {
            val eventBuilder = GoalShareEventAttributes()
            eventBuilder.goalId = AppPrefs.getSelectedGoalId()
            eventBuilder.action = "NotesSHARE"
            eventBuilder.screenName = Analytics.getCurrentScreenName()
            eventBuilder.goalTitle = GoalTitleHelper.getGoalTitle(AppPrefs.getSelectedGoalId())
            Analytics.track(
                GoalShareEvent(eventBuilder),
                binding.root.context
            )
        }
        shareNote(binding.root.context, data)
        trackShareEvent(data, source)
    }

    /**
     * isSaveRequest is read before the icon flips: an unselected icon means save. For a saved card
     * (selected true), the request is an unsave, the icon becomes unselected and savedEntity
     * becomes false. The icon and model change at once and stay changed if the repository call
     * fails.
     */
    private fun handleSaveClick(data: StudyNoteCard, view: View) {
        val request = SaveEntityRequest().apply {
            lid = data.id
            pid = data.sectionId
            setPType("galveVan")
            isSaveRequest = !binding.saveIv.isSelected
        }

        binding.saveIv.isSelected = !binding.saveIv.isSelected
        data.savedEntity = binding.saveIv.isSelected
        saveUnSaveEntity(binding.root.context, request)
    }

    /**
     * isCompleted is compared with true and false directly, so a null value hides seenIv,
     * subTitleTv and totalReadTv all at once.
     */
    private fun bindCardData(data: StudyNoteCard) {
        binding.apply {
            titleTv.text = data.title
            subTitleTv.text = data.subTitle

            ViewUtils.setVisible(seenIv, data.isCompleted == true)
            ViewUtils.setVisible(subTitleTv, data.isCompleted == true)
            ViewUtils.setVisible(totalReadTv, data.isCompleted == false)
            ViewUtils.setVisible(studentsPicRl, false)

            if (!data.studentImages.isNullOrEmpty()) {
                showStudentImages(data)
            }

            // tooltipText exists only from API 26, so older devices get no tooltip.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                saveIv.tooltipText =
                    this.root.context.getText(com.dornerio.tbapp.resource_module.R.string.save_lesson_tooltip_text)
            }

            // A null savedEntity counts as not saved; this selected state is what handleSaveClick
            // reads on the next tap.
            saveIv.isSelected = data.savedEntity ?: false
            saveIv.visibility = View.GONE
            // The share icon is hidden for super cards.
            ViewUtils.setVisible(shareIv, !data.isSuper)
        }
    }


    /**
     * Always replaces any earlier helper with one built on the given context.
     */
    private fun initShareHelper(context: Context, card: StudyNoteCard) {
        shareHelper = ReferralShareHelper(context)
    }

    private fun trackSearchClick(
        searchId: String,
        searchTerm: String?,
        lessonId: String,
        lessonName: String,
        category: String,
        position: Int
    ) {
        val event = SearchResultAnalyticsEvent()
        event.searchId = searchId
        event.moduleId = lessonId
        event.moduleName = lessonName
        event.category = category
        event.position = position
        // The source label joins a fixed prefix with the group name stored in AppPrefs.
        event.source =
            "Study Lesson - ${AppPrefs.getGalveVanGroupName()}"
        event.searchTerm = searchTerm
        Analytics.track(
            SearchResultEventWrapper(event),
            itemView.context
        )
    }

    /**
     * An empty source falls back to the card's type, while a null source stays null and takes the
     * non-search branch. "AllChapters" is reported as "specificChapter", and any other action
     * passes through unchanged. For example, source "" with type "search" and action "AllChapters"
     * gives screen "Study Lesson Search - <group>" and action "specificChapter".
     */
    private fun trackShareEvent(data: StudyNoteCard, source: String?) {
        val eventBuilder = ModuleShareEventAttributes().apply {
            moduleId = data.id
            moduleType = "Lesson"
        }
        // source holds the type of the module
        val type = if (source == "") data.type else source
        if (type == "search") {
            if (data?.action == "AllChapters") {
                eventBuilder.apply {
                    screenName =
                        "Study Lesson Search - ${AppPrefs.getGalveVanGroupName()}"
                    action = "specificChapter"
                }
            } else {
                eventBuilder.apply {
                    screenName =
                        "Study Lesson Search - ${AppPrefs.getGalveVanGroupName()}"
                    action = data?.action
                }
            }
        } else {
            if (data?.action == "AllChapters") {
                eventBuilder.apply {
                    screenName =
                        "Study Lesson Chapter - ${AppPrefs.getGalveVanGroupName()}"
                    action = "specificChapter"
                }
            } else {
                eventBuilder.apply {
                    screenName =
                        "Study Lesson - ${AppPrefs.getGalveVanGroupName()}"
                    action = data?.action
                }
            }
        }
        // The title fills both moduleName and label.
        eventBuilder.moduleName = data.title
        eventBuilder.eventType = "Share"
        eventBuilder.label = data.title

        Analytics.track(ModuleShareEvent(eventBuilder), itemView.context)
    }

    companion object {
        val layoutId = R.layout.item_study_notes_card

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fm: FragmentManager?
        ): DrariRoCardViewHolder {
            // attachToParent is false because RecyclerView adds the item view to the parent
            // itself.
            val binding = DataBindingUtil.inflate<ItemStudyNotesCardBinding>(
                inflater,
                layoutId,
                viewGroup,
                false
            )
            return DrariRoCardViewHolder(binding, fm)
        }
    }
}
