/*
 * Draws one saved entry and sends its taps where they need to go. bind first fills the title,
 * subtitle, type icon and options-menu label through bindContent, then wires the listeners through
 * setupClickListeners. The options icon opens an inline menu, and one shared Runnable hides it
 * again. The remove row posts a delete event on EventBus. A tap on the row opens a screen through
 * ActivityRouter, chosen by itemType, and analytics events are posted only when source is
 * "search".
 */
package saved.viewholders

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.models.params.BlogPostActivityParams
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.savedItems.DeleteItemData
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.saved_module.saved_notes.zalsaTix.ZalsaTixActivity
import analytics.AnalyticsEvent
import app.navigation.ActivityRouter
import app.saved.binding.SavedItemBinding
import app.ui.ext.loadDrawable
import app.ui.util.setThrottledClickListener
import de.greenrobot.event.EventBus

class SavedItemViewHolder(val binding: SavedItemBinding, private val fragmentManager: FragmentManager) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * One Runnable instance is kept so that removeCallbacks can match and cancel the hide posted
     * by an earlier tap. A new lambda made on each tap could not be removed.
     */
    private val hideOptionsMenuRunnable = Runnable { binding.optionsMenu.root.visibility = View.GONE }

    /**
     * source defaults to null, so unless the caller passes "search", no analytics events are
     * posted on taps.
     */
    fun bind(savedItemData: SavedItemData, source: String? = null) {
        bindContent(savedItemData)
        setupClickListeners(savedItemData, source)
    }

    /**
     * This runs on every bind, so each listener uses the item and source from the latest bind of
     * this recycled holder.
     */
    private fun setupClickListeners(savedItemData: SavedItemData, source: String?) {
        // Each tap replaces any pending 5000 ms hide callback, so the menu stays open for
        // 5 seconds after the last tap.
        binding.optionIv.setThrottledClickListener { // onClicking the option menu item, the delete layout should be displayed
            binding.optionsMenu.root.visibility = View.VISIBLE // hide the delete button after 5 seconds
            binding.optionsMenu.root.removeCallbacks(hideOptionsMenuRunnable)
            binding.optionsMenu.root.postDelayed(hideOptionsMenuRunnable, 5000)
        }

        binding.optionsMenu.removeQuestionLl.setThrottledClickListener { // after hitting the delete button, the delete layout should be hidden
            // The menu hides at once here. A hide already posted still runs later, but it only
            // sets GONE again.
            binding.optionsMenu.root.visibility = View.GONE

            // Create eventType to differentiate the item to be removed
            val eType: String = when (savedItemData.itemType) {
                "savedQuestion" -> "saved_question"
                "Video" -> "saved_video"

                "Lesson" -> "saved_lesson"
                else -> ""
            }

            val eventData: DeleteItemData = DeleteItemData(
                id = savedItemData.id,
                subjectIdsList = savedItemData.subjectIdsList,
                eventType = eType
            )

            // Nothing is removed here. The holder only posts OnDeleteClick with the id, subject
            // ids and eventType, and EventBus subscribers do the removal.
            EventBus.getDefault().post(EventSavedSavedItem.OnDeleteClick(eventData))
        }

        binding.root.setThrottledClickListener {
            // This when has no else, so a tap on a "savedQuestion" or "notes" row does nothing.
            when (savedItemData.itemType) {
                "Lesson" -> {
                    val params = LessonExploreActivityParams()
                    params.moduleId = savedItemData.id
                    params.courseId = savedItemData.parentId
                    params.entityType = savedItemData.parentEntityType
                    params.className = ""
                    params.category = ""
                    params.screen = ""
                    ActivityRouter.instance.start(Pair(binding.root.context, params))

                    // Only valid when the row is hosted by ZalsaTixActivity; any other context
                    // makes this cast throw.
                    if (!savedItemData.subjectName.isNullOrEmpty()) {
                        (itemView.context as ZalsaTixActivity).showTitle(savedItemData.subjectName)
                    }

                    if (source == "search")
                        EventBus.getDefault().post(AnalyticsEvent(savedItemData, "search_library_lesson_click"))
                }
                "blogPost" -> {
                    // The arguments are positional, so their order must match the parameter order
                    // of BlogPostActivityParams.
                    val params = BlogPostActivityParams(
                        savedItemData.id,
                        savedItemData.title,
                        savedItemData.categoryId,
                        savedItemData.content,
                        savedItemData.wordCount,
                        savedItemData.date,
                        savedItemData.previousActivity,
                        savedItemData.ttId,
                        savedItemData.categoryName,
                        savedItemData.slug,
                    )
                    ActivityRouter.instance.start(Pair(binding.root.context, params))

                    if (source == "search")
                        EventBus.getDefault().post(
                            AnalyticsEvent(
                                savedItemData,
                                "search_library_article_click"
                            )
                        )
                }
                "studentNotes" -> {
                    // "studentNotes" and "Video" build the same CourseVideoActivityParams. The
                    // only difference is that a notes tap from search also posts an analytics
                    // event.
                    val params = CourseVideoActivityParams()
                    params.moduleId = savedItemData.id
                    params.courseId = savedItemData.parentId
                    params.parentType = savedItemData.parentEntityType
                    params.lessonId = savedItemData.lessonId
                    ActivityRouter.instance.start(Pair(itemView.context, params))

                    if (source == "search")
                        EventBus.getDefault().post(AnalyticsEvent(savedItemData, "search_library_notes_click"))
                }
                "Video" -> {
                    val params = CourseVideoActivityParams()
                    params.moduleId = savedItemData.id
                    params.courseId = savedItemData.parentId
                    params.parentType = savedItemData.parentEntityType
                    params.lessonId = savedItemData.lessonId
                    ActivityRouter.instance.start(Pair(itemView.context, params))
                }
            }
        }
    }

    private fun bindContent(savedItemData: SavedItemData) {
        val context = binding.root.context

        // Both branches set visibility, so a recycled row never keeps the last item's state.
        // INVISIBLE, unlike GONE, keeps the subtitle's space in the layout.
        if (savedItemData.subTitle.isNullOrEmpty()) {
            binding.subTitle.visibility = View.INVISIBLE
        } else {
            binding.subTitle.text = savedItemData.subTitle

            binding.subTitle.visibility = View.VISIBLE
        }

        // The title is parsed as HTML, so tags such as <b> show as styling and entities such as
        // &amp; are decoded.
        binding.title.text = savedItemData.title.toSpanned()

        //for handling displaying the icon and delete text based on type of the item:
        var itemIconId = 0
        var deleteText = context.getString(R.string.remove_item)
        when (savedItemData.itemType) {
            "notes" -> itemIconId = R.drawable.ic_notes_outline
            "Lesson" -> {
                itemIconId = R.drawable.ic_lesson_item
                deleteText = context.getString(R.string.remove_lesson)
            }
            "Video" -> itemIconId = R.drawable.ic_video_item
            "savedQuestion" -> {
                itemIconId = R.drawable.ic_question_item
                deleteText = context.getString(R.string.remove_question)
            }
            "blogPost" -> itemIconId = R.drawable.ic_article_item
            "studentNotes" -> itemIconId = R.drawable.ic_notes_saved

        }
        if (itemIconId != 0) {
            val itemIcon = ContextCompat.getDrawable(binding.root.context, itemIconId)
            // getDrawable can return null. In that case nothing is loaded, but the view below is
            // still made visible.
            itemIcon?.let {
                binding.itemIv.loadDrawable(
                    it, RequestOptions.noTransformation()
                )
            }
            binding.itemIv.visibility = View.VISIBLE
        } else {
            binding.itemIv.visibility = View.GONE
        }
        binding.optionsMenu.deleteText.text = deleteText

        //hiding the options icon when the item asks for it
        if (savedItemData.hideOptionMenu)
            binding.optionIv.visibility = View.INVISIBLE
        else
            binding.optionIv.visibility = View.VISIBLE
    }

    /**
     * Compact mode separates block elements such as <p> with one newline, while the legacy call
     * uses two. So the same title can show different spacing below API 24.
     */
    private fun String.toSpanned(): Spanned {
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Use compact mode Html.FROM_HTML_MODE_COMPACT
            Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
        } else {
            // Use deprecated method if the build version is less than Android N 24
            @Suppress("DEPRECATION")
            Html.fromHtml(this)
        }
        return spanned
    }

    companion object {
        /**
         * The layout comes from saved_module's R, while the strings and drawables above come from
         * the imported resource_module R.
         */
        val layoutRes = com.dornerio.tbapp.saved_module.R.layout.item_saved_item_list

        /**
         * attachToRoot is false because RecyclerView attaches holder views itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager) = SavedItemViewHolder(
            DataBindingUtil.inflate(inflater, layoutRes, parent, false), fragmentManager
        )
    }
}
