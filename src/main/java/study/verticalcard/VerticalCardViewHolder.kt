package study.verticalcard

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.common.entity.SaveEntityRequest
import com.dornerio.tbapp.models.events.EventStudySearch
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import app.ui.util.ImageUtils
import app.ui.util.ToastUtils
import en.LessonEventWrapper
import events.SearchResultEventWrapper
import app.analytics.events.LessonAnalyticsEvent
import app.analytics.events.SearchResultAnalyticsEvent
import share.ReferralShareHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import analytics.AnalyticsEvent
import channels.ChannelRegistry
import nz.VerticalCardBinding
import app.prefs.AppPrefs
import app.ui.ext.loadImage
import de.greenrobot.event.EventBus

/**
 * Shows one VerticalCard. A save click updates the icon and the card's savedEntity before the
 * repository call finishes.
 */
class VerticalCardViewHolder(
    private val binding: VerticalCardBinding,
    private val fragmentManager: FragmentManager?
) : RecyclerView.ViewHolder(binding.root) {

    private val saveRepository: SavedItemsRepo = SavedItemsRepo()
    private var shareHelper: ReferralShareHelper? = null

    companion object {

        private val LAYOUT = R.layout.item_vertical_card

        private fun onItemClick(
            data: VerticalCard,
            type: String?,
            holder: VerticalCardViewHolder,
            currentTab: String?,
            view: View
        ) {
            val params = LessonExploreActivityParams()
            params.moduleId = data.id
            params.courseId = data.sectionId
            params.className = data.className
            params.examName = data.examName
            // A null savedEntity counts as not saved.
            params.saved = data.savedEntity == true
            // The "continue" type overrides the card's own action as the category.
            params.category = if (type == "continue") "continueLesson" else data.action
            params.screen = data.screen
            ChannelRegistry.post(Pair<Context, Any>(holder.binding.root.context, params))

            // Search tracking is sent only for search results.
            if (type == "search") {
                holder.trackLessonClick(
                    data.searchId,
                    data.searchTerm,
                    data.id,
                    data.title,
                    data.category,
                    holder.bindingAdapterPosition
                )
                // When currentTab is null, no OnClick event is posted.
                currentTab?.let {
                    EventBus.getDefault().post(
                        EventStudySearch.OnClick(
                            data,
                            holder.absoluteAdapterPosition,
                            "galveVanLesson",
                            it
                        )
                    )
                }
                // "All Search" and every other tab send different labels with the same card.
                if ("All Search" == currentTab) {
                    EventBus.getDefault().post(AnalyticsEvent(data, "search"))
                } else {
                    EventBus.getDefault().post(AnalyticsEvent(data, "search_lesson_click"))
                }
            }
        }

        private fun onMoreClick(
            holder: VerticalCardViewHolder,
            context: Context,
            data: VerticalCard,
            type: String?,
            view: View
        ) {
            // The helper is rebuilt each time the menu opens, because a recycled holder may now
            // show another card with another icon.
            holder.initShareHelper(context, data)
            val popUp = PopupMenu(context, view)
            popUp.inflate(com.dornerio.tbapp.resource_module.R.menu.horizontal_vertical_card_menu)
            popUp.setOnMenuItemClickListener { item: MenuItem ->
                onMenuItemClick(holder, context, data, type, item)
            }
            popUp.show()
        }

        private fun onMenuItemClick(
            holder: VerticalCardViewHolder,
            context: Context,
            data: VerticalCard,
            type: String?,
            item: MenuItem
        ): Boolean {
            if (item.itemId == com.dornerio.tbapp.resource_module.R.id.shareMenuItem) {
                holder.shareLesson(context, data)
                holder.sendShareAnalytics(data, type)
            }
            // Every item is reported as handled, including items other than share.
            return true
        }

        private fun onSaveClick(
            holder: VerticalCardViewHolder,
            data: VerticalCard,
            context: Context,
            view: View
        ) {
            val binding = holder.binding
            val saveEntityRequest = SaveEntityRequest()
            saveEntityRequest.lid = data.id
            saveEntityRequest.pid = data.sectionId
            saveEntityRequest.pType = "galveVan"
            // The request direction comes from the icon state before the toggle. A selected icon
            // becomes an unsave request.
            saveEntityRequest.isSaveRequest = !binding.saveIv.isSelected
            // change UI immediately , response has no use
            binding.saveIv.isSelected = !binding.saveIv.isSelected
            // Written back to the data so a rebind shows the new state. The failure path in
            // saveUnSaveEntity only shows a toast and does not flip it back.
            data.savedEntity = binding.saveIv.isSelected

            holder.saveUnSaveEntity(context, saveEntityRequest)
        }

        fun create(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager?
        ): VerticalCardViewHolder {
            return DataBindingUtil.inflate<VerticalCardBinding>(
                layoutInflater,
                getLayoutRes(),
                parent,
                false
            )
                .let { VerticalCardViewHolder(it, fragmentManager) }
        }

        @LayoutRes
        fun getLayoutRes(): Int {
            return LAYOUT
        }
    }

    private fun initShareHelper(context: Context, data: VerticalCard) {
        shareHelper =
            ReferralShareHelper(
                context,
                ImageUtils.getBitmap(data.icon),
                true
            )
    }

    private fun trackLessonClick(
        searchId: String,
        searchTerm: String,
        id: String,
        title: String,
        category: String,
        adapterPosition: Int
    ) {
        val event = SearchResultAnalyticsEvent()
        event.searchId = searchId
        event.id = id
        event.title = title
        event.category = category
        event.position = adapterPosition
        event.eventName = "Study Lesson - " + AppPrefs.getGalveVanGroupName()
        event.searchTerm = searchTerm
        Analytics.track(SearchResultEventWrapper(event), itemView.context)
    }

    private fun sendShareAnalytics(data: VerticalCard, type: String?) {
        val analyticsEvent = LessonAnalyticsEvent()
        analyticsEvent.id = data.id
        analyticsEvent.contentType = "Lesson"

        // Only an empty type falls back to data.type; a null type stays null and takes the
        // non-search branch. Example: type "" with data.type "search" gives the search event
        // names.
        val source = if (type == "") data.type else type

        if (source == "search") {
            // "AllChapters" is reported as the action "specificChapter". Any other action is
            // reported as it stands.
            if (data.action == "AllChapters") {
                analyticsEvent.eventName = "Study Lesson Search - " + AppPrefs.getGalveVanGroupName()
                analyticsEvent.action = "specificChapter"
            } else {
                analyticsEvent.eventName = "Study Lesson Search - " + AppPrefs.getGalveVanGroupName()
                analyticsEvent.action = data.action
            }
        } else {
            if (data.action == "AllChapters") {
                analyticsEvent.eventName = "Study Lesson Chapter - " + AppPrefs.getGalveVanGroupName()
                analyticsEvent.action = "specificChapter"
            } else {
                analyticsEvent.eventName = "Study Lesson - " + AppPrefs.getGalveVanGroupName()
                analyticsEvent.action = data.action
            }
        }

        analyticsEvent.name = data.title
        analyticsEvent.medium = "Share"
        analyticsEvent.title = data.title
        Analytics.track(LessonEventWrapper(analyticsEvent), itemView.context)
    }

    private fun saveUnSaveEntity(context: Context, saveEntityRequest: SaveEntityRequest) {
        // Repository calls run on IO. The toasts switch to Main because they touch the UI.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val msg: String
                if (saveEntityRequest.isSaveRequest) {
                    saveRepository.saveItem(saveEntityRequest)
                    msg =
                        context.getString(com.dornerio.tbapp.resource_module.R.string.lesson_saved_success_text)
                } else {
                    saveRepository.unSaveItem(saveEntityRequest)
                    msg = context.getString(
                        com.dornerio.tbapp.resource_module.R.string.you_removed_saved_lesson
                    )
                }
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(
                        context,
                        msg
                    )
                }
            } catch (ex: Exception) {
                Log.d("SPEED", "saveUnSaveEntity: " + ex.message)
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(
                        context,
                        "Something went wrong! " + ex.message
                    )
                }
            }
        }
    }

    private fun shareLesson(context: Context, data: VerticalCard) {
        // Covers a share attempted before the helper has been built.
        if (shareHelper == null) {
            initShareHelper(context, data)
        }

        // Both ids go into the link path, so if either is empty a toast is shown and nothing is
        // shared.
        if (data.sectionId.isEmpty() || data.id.isEmpty()) {
            Toast.makeText(
                context,
                "Oops! Something went wrong",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        (binding.root.findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.IO)).launch(Dispatchers.IO) {
            delay(1000L)
            var url = "https://link.app.example/share?\$deeplink_path=exampleapp://app/galveVan/sections/{parentId}/lessons/{id}"
            // Example: id "L1" and sectionId "S9" give a path ending in "sections/S9/lessons/L1".
            url = url.replace("{id}", data.id)
            url = url.replace("{parentId}", data.sectionId)
            val tempMsg =
                context.getString(com.dornerio.tbapp.resource_module.R.string.share_study_tab_lesson_message)
            var message =
                tempMsg.replace("{lessonName}", data.title.trim())
            message += "\n\n$url"
            shareHelper?.share(message)
        }
    }

    /**
     * Rebound on every bind so the listeners capture the current card, type and tab.
     */
    private fun setClickListeners(context: Context,
                                  data: VerticalCard,
                                  type: String?,
                                  currentTab: String?) {
        val _this = this
        binding.cardContainer.setOnClickListener { view ->
            onItemClick(data, type, _this, currentTab, view)
        }
        binding.menuButton.setOnClickListener { view ->
            onMoreClick(_this, context, data, type, view)
        }
        binding.saveIv.setOnClickListener { view ->
            onSaveClick(_this, data, context, view)
        }
    }

    private fun fillViews(data: VerticalCard) {
        binding.titleTv.text = data.title
        binding.subTitleTv.text = data.subTitle
        // The group header shows only for search cards with a non-empty group title. Otherwise
        // both views are hidden so a recycled row does not keep a stale header.
        if (data.type == "search") {
            if (!data.groupTitle.isNullOrEmpty()) {
                binding.groupTitleView.visibility = View.VISIBLE
                binding.groupTitleTv.visibility = View.VISIBLE
                binding.groupTitleTv.text = data.groupTitle
            } else {
                binding.groupTitleView.visibility = View.GONE
                binding.groupTitleTv.visibility = View.GONE
            }
        } else {
            binding.groupTitleView.visibility = View.GONE
            binding.groupTitleTv.visibility = View.GONE
        }

        // A progress of zero or less hides the bar.
        if (data.progress > 0) {
            binding.progressBar.visibility = View.VISIBLE
            binding.progressBar.progress = data.progress
        } else {
            binding.progressBar.visibility = View.GONE
        }

        binding.mainIv.loadImage(
            url = data.icon.orEmpty(),
            errorResId = com.dornerio.tbapp.resource_module.R.drawable.result_not_out
        )

        // tooltipText exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.saveIv.tooltipText =
                binding.root.context.getText(com.dornerio.tbapp.resource_module.R.string.save_lesson_tooltip_text)
        }

        // Set on every bind because recycled views keep the previous card's selection.
        binding.saveIv.isSelected = data.savedEntity == true
        binding.saveIv.visibility = View.VISIBLE
    }

    /**
     * The default empty type makes share analytics fall back to data.type.
     */
    fun bind(data: VerticalCard, type: String? = "", currentTab: String? = "") {
        val context = binding.root.context
        fillViews(data)
        setClickListeners(context, data, type, currentTab)
    }
}
