/*
 * Binds a full-width exam card for one of three model types: TargetExamCourseContent,
 * StudentTarget or UserTargetDetails. bind records whether the menu is enabled and then dispatches
 * to a per-type binder. Each binder fills the title, logo and count, rebuilds shareText and
 * popupMenu, and wires clicks through bindClicks, which reads menuEnabled. Card taps open the exam
 * screen, and menu actions share or ask the OnItemActionListener to remove the target. Both kinds
 * of action are logged through trackExplore, with a source label that depends on whether the
 * context is a CourseExamListActivity.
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
import com.dornerio.tbapp.analytics.analytics_events.attributes.ExamScreenEventAttributes
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.CourseExamListActivity
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.models.dashboard.TargetExamCourseContent
import com.dornerio.tbapp.models.dashboard.userTargets.UserTargetDetails
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import app.ui.util.ContextCallback
import events.ExamScreenEvent
import app.databinding2.ItemYourTargetsFullWidthBinding
import share.ReferralShareHelper
import image.loader.ImageLoader
import app.examscreen.OnItemActionListener
import utils.Dimens

class TargetExamViewHolder(
    private val context: Context,
    private val binding: ItemYourTargetsFullWidthBinding,
    private val listener: OnItemActionListener
) : RecyclerView.ViewHolder(binding.root) {

    private var popupMenu: PopupMenu? = null
    /**
     * Every bind path rebuilds this from the item it binds.
     */
    private var shareText: String? = null
    /**
     * Set by bind before it dispatches; bindExamCourse and bindStudentTarget are public, and when
     * called directly they use whatever value the last bind left here.
     */
    private var menuEnabled: Boolean = true

    private fun buildShareText(id: String?, exam: String?, name: String?) {
        shareText = "${context.getString(ResourceR.string.share_new_exam).replace("{examName}", exam ?: "").replace("{targetName}", name ?: "")}" +
                "\n\nhttps://link.example/SHARE_LINK_ID?\$deeplink_path=exampleapp://app/examPage/${id}"
    }

    /**
     * exam is not the title but the super-group title, and it is used only as the analytics label
     * in onMenuItemClick.
     */
    private fun setupMenu(id: String, exam: String) {
        popupMenu = PopupMenu(context, binding.imageEditIcon)
        popupMenu?.menuInflater?.inflate(UiR.menu.explore_exam_menu, popupMenu?.menu)
        popupMenu?.setOnMenuItemClickListener {
            onMenuItemClick(exam, id, it)
        }
    }

    /**
     * Enrolled items get the more icon upright; all others get the down arrow rotated 270 degrees,
     * the same state showCollapsedArrow sets.
     */
    private fun setExpandedIcon(expanded: Boolean) {
        if (expanded) {
            with(binding.imageEditIcon) {
                rotation = 0F
                setImageResource(ResourceR.drawable.ic_more)
            }
        } else {
            with(binding.imageEditIcon) {
                rotation = 270F
                setImageResource(ResourceR.drawable.ic_artboard__down_arrow)
            }
        }
    }

    private fun applyMargins() {
        // The cast yields null for any other params type, and then no margins are applied.
        val params = binding.layout.layoutParams as? ViewGroup.MarginLayoutParams
        val margin16 = Dimens.dp(16)
        val margin12 = Dimens.dp(12)
        params?.apply {
            // Sets 16dp left and right, 12dp top and 0 bottom.
            setMargins(margin16, margin12, margin16, 0)
        }
    }

    private fun onMenuItemClick(exam: String, id: String, it: MenuItem?): Boolean {
        // A null item matches neither branch and the click still returns true.
        when (it?.itemId) {
            UiR.id.action_share -> {
                ReferralShareHelper(context).share(shareText)
                trackExplore("Share", exam)
            }

            UiR.id.action_remove_exam -> {
                // Passes the holder's current position at click time, so the listener can locate
                // the row to remove.
                listener.onActionClicked(id, layoutPosition)
                trackExplore("Remove", exam)
            }

        }
        return true
    }

    private fun trackExplore(action: String, exam: String) {
        // The same event shape serves menu actions ("Share" or "Remove") and card taps, where the
        // action is the "Opened Exam from ..." text.
        Analytics.track(
            ExamScreenEvent(
                ExamScreenEventAttributes(
                    "Exam Screen Global  $exam",
                    action,
                    getScreenSourceLabel(),
                    "global_exam_screen_explored"
                )
            ), context
        )
    }

    private fun getScreenSourceLabel(): String {
        // The label depends only on the hosting context's type: CourseExamListActivity gives "Your
        // Enrolled Exams", any other context gives "All exams".
        return if (context is CourseExamListActivity) "Your Enrolled Exams" else "All exams"
    }

    private fun loadLogo(it: String?){
        it?.let { it1 ->
            ImageLoader.loadUrlWithPlaceholder(
                context,
                binding.targetIv, it1, ResourceR.drawable.ic_testbook_logo_dark
            )
        }
    }

    private fun bindTitleAndCount(title: String?, count: Int?){
        with(binding) {
            // A null count is shown as the formatted value of 0.
            countTextView.text = DimensionUtils.formatCount(count ?: 0)
            exam.text = title
        }
    }

    fun bindExamCourse(item: TargetExamCourseContent, callback: ContextCallback?) {
        val targetName =
            item.properties?.superGroupInfo?.getOrNull(0)?.title ?: ""
        // A null _id becomes an empty string for the menu and clicks, but buildShareText receives
        // the raw _id.
        setupMenu(item._id ?: "", targetName)
        val logo = item.properties?.logo
        val title = item.properties?.title
        buildShareText(item._id, title, targetName)
        loadLogo(logo)
        bindTitleAndCount(title, item.stats?.studentCount)
        bindClicks(item._id ?: "", item.isEnrolled, item, callback)
        setExpandedIcon(item.isEnrolled)
        binding.studentImages.setImages(item.studentImages)
    }

    fun bindStudentTarget(item: StudentTarget, callback: ContextCallback?) {
        buildShareText(item.id, item.title, item.courseName)
        val group = item.superGroupInfo?.getOrNull(0)?.title ?: ""
        setupMenu(item.id, group)
        // Called before bindClicks, so the item passed to the card listener has already been
        // through setCustomProperties.
        item.setCustomProperties()
        bindClicks(item.id, item.isEnrolled, item, callback)
        loadLogo(item.logo)
        val title = item.title
        bindTitleAndCount(title, item.studentCount)
        setExpandedIcon(item.isEnrolled)
        binding.studentImages.setImages(item.studentImages)
    }

    /**
     * Hides the count, dot and student images and shows userTargetView, with the collapsed arrow
     * whatever the enrollment. A holder later rebound to another type keeps these visibility
     * changes and the margins, because the other binders never reset them.
     */
    private fun bindUserTarget(item: UserTargetDetails, callback: ContextCallback?) {
        val group = item.properties.superGroup?.getOrNull(0)?.title ?: ""
        applyMargins()
        showCollapsedArrow()
        binding.studentImages.visibility = GONE_VISIBILITY
        binding.countTextView.visibility = GONE_VISIBILITY
        loadLogo(item.properties.logo)
        binding.exam.text = item.properties.title
        binding.dot.visibility = GONE_VISIBILITY
        binding.userTargetView.visibility = View.VISIBLE
        bindClicks(item.id, item.isEnrolled, item, callback)
        buildShareText(item.id, item.properties.title, group)
        setupMenu(item.id, group)
    }

    private fun showCollapsedArrow() {
        with(binding.imageEditIcon) {
            rotation = 270F
            setImageResource(ResourceR.drawable.ic_artboard__down_arrow)
        }
    }

    fun bind(item: Any?, isMenuEnabled: Boolean = true, callback: ContextCallback? = null) {
        // A null item returns before menuEnabled changes, so the previous binding and menu state
        // stay as they were.
        item ?: return
        menuEnabled = isMenuEnabled
        when (item) {
            is TargetExamCourseContent -> {
                bindExamCourse(item, callback)
            }

            is StudentTarget -> {
                bindStudentTarget(item, callback)
            }

            is UserTargetDetails -> {
                bindUserTarget(item, callback)
            }
        }
    }

    /**
     * isTargetAdded decides, at tap time, whether the icon opens the menu; menuEnabled decides
     * whether the icon has a listener at all.
     */
    fun bindClicks(id: String, isTargetAdded: Boolean, item: Any, callback: ContextCallback?) {
        binding.root.setOnClickListener {
           onCardClick(id, item, callback, it)
        }
        // When the menu is disabled, the icon's listener is cleared.
        if (menuEnabled) {
            binding.imageEditIcon.setOnClickListener {
                onMenuIconClick(isTargetAdded, it)
            }
        } else {
            binding.imageEditIcon.setOnClickListener(null)
        }
    }

    private fun onMenuIconClick(isTargetAdded: Boolean, it: View?) {
        // Icon taps on targets that are not added do nothing.
        if (isTargetAdded) popupMenu?.show()
    }

    private fun onCardClick(id: String, item: Any, callback: ContextCallback?, it: View) {
        ExamScreenActivity.invoke(context, id)
        val source = "Opened Exam from ${getScreenSourceLabel()}"
        // Resolves the super-group title the same way the bind paths do; an unknown type gives an
        // empty label.
        val group = when(item) {
            is TargetExamCourseContent -> {
                item.properties?.superGroupInfo?.getOrNull(0)?.title ?: ""
            }

            is StudentTarget -> {
                item.superGroupInfo?.getOrNull(0)?.title ?: ""
            }

            is UserTargetDetails -> {
                item.properties.superGroup?.getOrNull(0)?.title ?: ""
            }

            else -> {
                ""
            }
        }
        trackExplore(source, group)
        callback?.trackEvent(
            itemView.context,
            "YourExamsClicked"
        )
    }

    companion object {
        private val LAYOUT_RES: Int = R.layout.item_your_targets_full_width

        /**
         * Applied as a view visibility; this is the same value as View.GONE.
         */
        const val GONE_VISIBILITY = 8

        fun getLayoutResId(): Int {
            return LAYOUT_RES
        }

        /** The course exam list adapter's name for getLayoutResId(). */
        @get:JvmName("layoutResIdValue")
        val layoutResId: Int get() = LAYOUT_RES

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: OnItemActionListener
        ): TargetExamViewHolder {
            // Inflates with attachToRoot false because RecyclerView attaches the item view itself.
            val binding = DataBindingUtil.inflate<ItemYourTargetsFullWidthBinding>(
                inflater,
                getLayoutResId(),
                parent,
                false
            )
            return TargetExamViewHolder(context, binding, listener)
        }
    }
}
