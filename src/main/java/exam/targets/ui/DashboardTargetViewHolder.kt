/*
 * Binds one dashboard target card from either a StudentTarget or a UserTargetDetails: it fills the
 * title, student count, logo and student images, and shows either the add button or the explore
 * button depending on enrollment. bind is the single entry point. Each branch first wires the card
 * and popup-icon taps through bindItemClick, then the add and explore buttons through bindClicks,
 * then rebuilds shareText and popupMenu, which the menu handlers read only later, when the user
 * taps. Any other item type falls through the when and leaves the previous binding on the recycled
 * view.
 */
package exam.targets.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.models.dashboard.userTargets.UserTargetDetails
import com.dornerio.tbapp.models.exam.examScreen.EventBusTargetModel
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import app.ui.util.ContextCallback
import en.ExamCardClickEvent
import app.databinding2.SectionFragmentBinding
import share.ReferralShareHelper
import image.loader.ImageLoader
import app.examscreen.OnItemActionListener

class DashboardTargetViewHolder(
    private val context: Context,
    private val binding: SectionFragmentBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Rebuilt on every bind; it stays null until the first bind, so a popup-icon tap before then
     * shows nothing.
     */
    private var popupMenu: PopupMenu? = null
    /**
     * Null until buildShareText runs; the menu's share action hands it to ReferralShareHelper as
     * it stands.
     */
    private var shareText: String? = null

    /**
     * A null URL skips the load entirely, leaving targetIv untouched rather than showing the
     * placeholder.
     */
    private fun loadLogo(it: String?){
        it?.let {
            ImageLoader.loadUrlWithPlaceholder(
                context,
                binding.targetIv, it, ResourceR.drawable.ic_testbook_logo_dark
            )
        }
    }

    private fun buildShareText(id: String?, exam: String?, name: String?) {
        // Replaces the {examName} and {targetName} placeholders with exam and name (null becomes
        // empty) and appends a link whose path ends in the id; the backslash keeps $deeplink_path
        // literal, while a null id is rendered by the template as the text "null".
        shareText = "${context.getString(ResourceR.string.share_new_exam).replace("{examName}", exam ?: "").replace("{targetName}", name ?: "")}" +
                "\n\nhttps://link.example/SHARE_LINK_ID?\$deeplink_path=exampleapp://app/examPage/${id}"
    }

    private fun bindPreparingAndEnrolled(item: StudentTarget) {
        with(binding) {
            // Shows the raw value only for a moment, because bind calls bindStats afterwards,
            // which overwrites studentPreparingVal with the formatted studentCount.
            studentPreparingVal.text = item.studentPreparing.toString()
            enrolledVal.text = context.getString(ResourceR.string.enrolled).toString()
        }
    }


    /**
     * Used for StudentTarget cards; the remove action posts an event instead of calling the
     * listener.
     */
    private fun setupMenu(id: String, item: Any) {
        popupMenu = PopupMenu(context, binding.popupIcon)
        popupMenu?.menuInflater?.inflate(UiR.menu.explore_exam_menu, popupMenu?.menu)
        popupMenu?.setOnMenuItemClickListener {
            onPopupMenuItemClick(id, item, it)
        }
    }

    /**
     * Used for UserTargetDetails cards; the remove item is hidden, so in practice only share can
     * be chosen from this menu.
     */
    private fun setupRemoveMenu(id: String, listener: OnItemActionListener, isEnrolled: Boolean) {
        popupMenu = PopupMenu(context, binding.popupIcon)
        popupMenu?.menuInflater?.inflate(UiR.menu.explore_exam_menu, popupMenu?.menu)
        popupMenu?.menu?.findItem(R.id.action_remove_exam)?.apply {
            isVisible = false
        }
        popupMenu?.setOnMenuItemClickListener {
            onRemoveMenuItemClick(listener, id, it)
        }
    }

    private fun onRemoveMenuItemClick(
        listener: OnItemActionListener,
        id: String,
        it: MenuItem
    ): Boolean {
        // Returns true for every item, marking the click as consumed even when the id matches no
        // branch.
        when (it.itemId) {
            UiR.id.action_share -> {
                ReferralShareHelper(context).share(shareText)
            }

            UiR.id.action_remove_exam -> {
                // Reports the target id with a fixed position of 0 rather than the holder's
                // position.
                listener.onActionClicked(id, 0)
            }
        }
        return true
    }

    /**
     * layoutPosition is read when the item is clicked, not at bind time, so the event carries the
     * card's current position together with the bound model.
     */
    private fun onPopupMenuItemClick(id: String, item: Any, it: MenuItem): Boolean {
        when (it.itemId) {
            UiR.id.action_share -> {
                ReferralShareHelper(context).share(shareText)
            }
            UiR.id.action_remove_exam -> {
                // Removal is posted as an event carrying the target and its position
                de.greenrobot.event.EventBus.getDefault()
                    .post(EventBusTargetModel(id, 0, layoutPosition, item))
            }
        }
        return true
    }

    /**
     * Does nothing if no bind has created the menu yet.
     */
    private fun onPopupIconClick(it: View?) {
        popupMenu?.show()
    }

    private fun bindClicks(id: String, listener: OnItemActionListener, callback: ContextCallback?) {
        binding.addBtn.setOnClickListener { onAddClick(listener, id, callback, it) }
        binding.exploreBtn.setOnClickListener { onExploreClick(id, callback, it) }
    }

    private fun onExploreClick(id: String, callback: ContextCallback?, it: View?) {
        ExamScreenActivity.invoke(context, id)
        callback?.trackEvent(
            itemView.context,
            "NordaRelClicked"
        )
    }

    /**
     * Swaps the buttons locally before notifying the listener, so the card shows explore at once;
     * the next bind recomputes both buttons from isEnrolled.
     */
    private fun onAddClick(listener: OnItemActionListener, id: String, callback: ContextCallback?, it: View?) {
        with(binding) {
            exploreBtn.visibility = View.VISIBLE
            addBtn.visibility = View.GONE
        }
        listener.onItemSelected(id)
        callback?.trackEvent(
            itemView.context,
            "AddExamClicked"
        )
    }

    private fun bindStats(name: String?, studentCount: Int?) {
        with(binding) {
            // A null count is displayed as the formatted value of 0.
            studentPreparingVal.text = DimensionUtils.formatCount(studentCount ?: 0)
            expandedChildNextTestTitle.text = name
        }
    }

    fun bind(item: Any, listener: OnItemActionListener, callback: ContextCallback?) {
        when (item) {
            is StudentTarget -> {
                // Both branches set add and explore listeners through bindClicks.
                bindItemClick(
                    item.title ?: "",
                    item.courseName,
                    item.id,
                    callback
                )
                bindClicks(item.id, listener, callback)
                bindPreparingAndEnrolled(item)
                buildShareText(item.id, item.title, item.courseName)
                setupMenu(item.id, item)
                loadLogo(item.logo)
                // Runs after bindPreparingAndEnrolled, so its formatted count is the one that
                // stays visible.
                bindStats(item.title ?: "", item.studentCount)
                binding.studentImages.setImages(item.studentImages)
                with(binding.addBtn) {
                    // Together with the next block, exactly one of add and explore is visible for
                    // any value of isEnrolled.
                    visibility = if(item.isEnrolled) GONE_VISIBILITY else View.VISIBLE
                }
                with(binding.exploreBtn) {
                    visibility = if(item.isEnrolled) View.VISIBLE else GONE_VISIBILITY
                }
            }

            is UserTargetDetails -> {
                // Uses the first super-group title, or an empty string when the list is null or
                // empty.
                val targetName = item.properties.superGroup?.getOrNull(0)?.title ?: ""
                bindItemClick(
                    item.properties.title ?: "",
                    "",
                    item.id,
                    callback
                )
                bindClicks(item.id, listener, callback)
                binding.studentImages.setImages(item.studentImages)
                loadLogo(item.properties.logo)
                buildShareText(item.id, item.properties.title, targetName)
                setupRemoveMenu(item.id, listener, item.isEnrolled)
                bindStats(item.properties.title ?: "", item.stats.studentCount)
                with(binding.addBtn) {
                    visibility = if(item.isEnrolled) GONE_VISIBILITY else View.VISIBLE
                }
                with(binding.exploreBtn) {
                    visibility = if(item.isEnrolled) View.VISIBLE else GONE_VISIBILITY
                }
            }
        }
    }

    /**
     * Each call replaces the previous listeners, so taps always use the values captured from the
     * latest bind.
     */
    fun bindItemClick(targetTitle: String, targetGroup: String, targetId: String, callback: ContextCallback?) {
        binding.root.setOnClickListener {
            onSimilarClick(targetId, callback, targetTitle, targetGroup, it)
        }

        binding.popupIcon.setOnClickListener {
            onPopupIconClick(it)
        }
    }

    private fun onSimilarClick(targetId: String, callback: ContextCallback?, targetTitle: String, targetGroup: String, it: View?) {
        // Logs the card tap before opening the exam screen, so the analytics event is sent even if
        // the launch fails.
        Analytics.track(
            ExamCardClickEvent(
                "Exam Card",
                "Dashboard",
                "Exam Card Clicked",
                buildTargetLabel(
                    targetTitle,
                    targetGroup
                )
            ), context
        )
        ExamScreenActivity.invoke(context, targetId)
        callback?.trackEvent(
            itemView.context,
            "SimilarExamClicked"
        )
    }

    /**
     * For example, "SSC" and "CGL" give "Target- SSC, Group- CGL, SuperGroup- ", which always ends
     * with an empty super-group.
     */
    private fun buildTargetLabel(name: String, group: String) = "Target- $name, Group- $group, SuperGroup- "

    companion object {
        private val LAYOUT_RES: Int = R.layout.dashboard_item_new_your_targets

        /**
         * Applied as a view visibility; this is the same value as View.GONE.
         */
        const val GONE_VISIBILITY = 8

        fun getLayoutResId(): Int {
            return LAYOUT_RES
        }

        /** The target list's name for the layout (its view type). */
        @get:JvmName("layoutResIdValue")
        val layoutResId: Int get() = LAYOUT_RES

        /**
         * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): DashboardTargetViewHolder {
            return DashboardTargetViewHolder(
                context, DataBindingUtil.inflate(
                    inflater,
                    getLayoutResId(),
                    parent,
                    false
                )

            )
        }
    }
}
