/*
 * Binds a goal pitch header: a title with the goal's course count, a price subtitle, action and
 * "Know More" links, and a nested vertical list of course cards. bind fills the texts from string
 * resources, then chooses click handlers by whether the goal id is null or empty. Without a goal,
 * both actions open the zaltetia fragment; with one, they open the goal's all-courses activity.
 * Every action logs an analytics click event, and all navigation goes through
 * BaseObreDexModule.postEvent as a Triple of context, payload and target. The nested CourseAdapter
 * and its layout manager are created only on the first bind.
 */
package norvera

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.BannerTextState
import events.SelectScreenClickEvent
import app.leaderboard.NorveRaClickListener
import app.prefs.AppPrefs
import app.zaltetia.BaseObreDexModule
import app.zaltetia.BaseObreDexModule.NavigationTarget
import app.testseries.binding.ListHeaderBaseBinding
import app.util.GoalUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.tb_super.NorveRaData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponseData

class NorveRaViewHolder(
    private val binding: ListHeaderBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set once in bind, where the isInitialized check stops later binds from building a second
     * adapter.
     */
    lateinit var coursesAdapter: CourseAdapter
    /**
     * Kept so the same SmoothScrollLayoutManager stays attached to the nested list.
     */
    private var layoutManager: SmoothScrollLayoutManager? = null

    companion object Factory {

        @LayoutRes
        private val layoutResId: Int = R.layout.layout_norvera_mocktest

        fun getLayoutResId(): Int {
            return layoutResId
        }

        /**
         * attachToRoot is false because the parent RecyclerView attaches the item view.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): NorveRaViewHolder {
            val binding: ListHeaderBaseBinding =
                DataBindingUtil.inflate(inflater, getLayoutResId(), parent, false)
            return NorveRaViewHolder(binding)

        }
    }

    fun bind(item: NorveRaData, callback: NorveRaClickListener?) {

        val context = binding.root.context
        // A null or empty goal id hides the subtitle and routes both actions to the zaltetia
        // fragment; otherwise they open the goal's all-courses screen.
        val isGoalNull = GoalUtils.isNullOrEmpty(item.goalResponseData.goal.goalId)
        var courseTitle = ""
        // The text "50+" is replaced, ignoring case, with the count of the first pitch whose type
        // is "courses", or with "" when there is no such pitch. For example, a count of "120" puts
        // "120" where "50+" was.
        itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.courses_and_study_included).let { tagString ->
            courseTitle = tagString.replace(
                "50+",
                item.goalResponseData.goal.goalProperties?.pitches?.firstOrNull { pitch ->
                    pitch.type == "courses"
                }?.count ?: "",
                true
            )

            binding.titleTv.text = courseTitle
        }


        // "{price/month}" is replaced, ignoring case, with the cheapest subscription text, or
        // removed when that text is null.
        itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.super_sub_price).let { tagString ->
            val cheapestplanPrice = tagString.replace(
                "{price/month}",
                (item.cheapestSubscription
                    ?: ""),
                true
            )

            binding.subtitleTv.text = cheapestplanPrice


            binding.subtitleTv.visibility = if (isGoalNull) View.GONE else View.VISIBLE
        }


        // The button area and the text link get separate handlers, but within each branch both
        // handlers run the same steps.
        if (isGoalNull) {
            binding.actionCl.setOnClickListener {
                onCoursesButtonClick(context, item, callback, it)
            }

            binding.actionTv.setOnClickListener {
                onCoursesLinkClick(context, item, callback, it)
            }


        } else {

            binding.actionCl.setOnClickListener {
                onAllCoursesClick(item, context, callback, it)
            }

            binding.actionTv.setOnClickListener {
                onAllCoursesSecondaryClick(item, context, callback, it)
            }

        }

        // The underline is set both through the paint flags and through the paint object.
        binding.valueTv.paintFlags = binding.valueTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.valueTv.paint?.isUnderlineText = true

        // Know More is wired the same way whether or not the goal id is empty.
        binding.valueTv.setOnClickListener {
            onKnowMoreClick(context, item, it)
        }

        // The block runs only on the first bind of this holder. Later binds leave the adapter, its
        // goal data and its list as they are.
        if (!::coursesAdapter.isInitialized) {
            // The list's current adapter is put back before the courses adapter replaces it
            val adapter = binding.listRv.adapter
            coursesAdapter = CourseAdapter(item.goalResponseData, callback)
            layoutManager = SmoothScrollLayoutManager(
                binding.listRv.context,
                RecyclerView.VERTICAL,
                false
            )

            layoutManager?.let {
                it.setScrollSpeed(1)
                binding.listRv.layoutManager = it
                binding.listRv.adapter = adapter
                binding.listRv.adapter = coursesAdapter
            }

            // A null courses list is submitted as null, which ListAdapter treats as an empty list.
            coursesAdapter.submitList(item.courses?.coursesList)

        }

    }

    /**
     * Builds the params with setters and posts the zaltetia fragment event. Only Know More uses
     * it, with "ZalteTia Pitch" as the source.
     */
    private fun openZaltetiaParamsFragment(
        goalId: String?,
        goalTitle: String?,
        from: String,
        context: Context
    ) {

        val params = ZaltetiaFragmentParams()
        params.goalId = goalId
        params.goalTitle = goalTitle
        params.from = from
        val event = Triple(
            context,
            params,
            NavigationTarget.START_ZALTETIA_FRAGMENT
        )
        BaseObreDexModule.postEvent(event)
    }

    /**
     * Both tracking helpers fill a BannerTextState with fixed label, event, category, action and
     * screen names. They wrap it in a SelectScreenClickEvent and send it through Analytics.track
     * with the given context.
     */
    private fun trackViewAllCourses(context: Context) {

        val analyticsTextState =
            BannerTextState()
        analyticsTextState.label = "View All Courses"
        analyticsTextState.eventName = "ZalteTia Pitch-ViewAllCourses"
        analyticsTextState.eventCategory = "ZalteTia All Courses-ViewAllCourses"
        analyticsTextState.eventAction = "ZalteTia All Courses-ViewAllCourses"
        analyticsTextState.screenName = "ZalteTia Pitch"
        val analyticsSelectScreenClickEvent =
            SelectScreenClickEvent(analyticsTextState)
        Analytics.track(analyticsSelectScreenClickEvent, context)

    }

    private fun trackKnowMore(context: Context) {
        val analyticsTextState =
            BannerTextState()
        analyticsTextState.label = "Know More"
        analyticsTextState.eventName = "ZalteTia Pitch-KnowMore"
        analyticsTextState.eventCategory = "ZalteTia Landing Page-KnowMore"
        analyticsTextState.eventAction = "ZalteTia Landing Page-KnowMore"
        analyticsTextState.screenName = "ZalteTia Pitch"
        val analyticsSelectScreenClickEvent =
            SelectScreenClickEvent(analyticsTextState)
        Analytics.track(analyticsSelectScreenClickEvent, context)
    }

    /**
     * Used by the button area when the goal id is empty. It opens the zaltetia fragment titled
     * with the goal title, or "" when there is none, with the course_title string as its source.
     * It then tracks the click and notifies the listener.
     */
    private fun onCoursesButtonClick(
        context: Context,
        item: NorveRaData,
        callback: NorveRaClickListener?,
        view: View
    ) {
        openZaltetiaFragmentWithTitle(
            context,
            item.goalResponseData.goal.goalId,
            item.goalResponseData.goal.goalProperties?.title ?: "",
            context.getString(com.dornerio.tbapp.resource_module.R.string.course_title)
        )
        trackViewAllCourses(context)
        callback?.onPitchClicked(context)
    }

    /**
     * Runs the same steps as onCoursesButtonClick, attached to the text link.
     */
    private fun onCoursesLinkClick(
        context: Context,
        item: NorveRaData,
        callback: NorveRaClickListener?,
        view: View
    ) {
        openZaltetiaFragmentWithTitle(
            context,
            item.goalResponseData.goal.goalId,
            item.goalResponseData.goal.goalProperties?.title ?: "",
            context.getString(com.dornerio.tbapp.resource_module.R.string.course_title)
        )

        trackViewAllCourses(context)
        callback?.onPitchClicked(context)
    }

    /**
     * Opens the goal's all-courses activity, then tracks the click and notifies the listener. The
     * first tag's titles go to openGoalAllCourses, or null when there are no tags.
     */
    private fun onAllCoursesClick(
        item: NorveRaData,
        context: Context,
        callback: NorveRaClickListener?,
        view: View
    ) {
        openGoalAllCourses(
            item.goalResponseData,
            item.courses?.tagsList?.getOrNull(0)?.titles
        )

        trackViewAllCourses(context)
        callback?.onPitchClicked(context)
    }

    /**
     * Runs the same steps as onAllCoursesClick, attached to the text link.
     */
    private fun onAllCoursesSecondaryClick(
        item: NorveRaData,
        context: Context,
        callback: NorveRaClickListener?,
        view: View
    ) {
        openGoalAllCourses(
            item.goalResponseData,
            item.courses?.tagsList?.getOrNull(0)?.titles
        )

        trackViewAllCourses(context)
        callback?.onPitchClicked(context)

    }

    /**
     * The goal id and the "goalSelectionPage" suggestion are stored in AppPrefs before navigating.
     * With null goal properties, the prefs are still written but no fragment opens.
     */
    private fun onKnowMoreClick(
        context: Context,
        item: NorveRaData,
        view: View
    ) {
        trackKnowMore(context)
        AppPrefs.setSelectedGoalId(item.goalResponseData.goal.goalId)
        AppPrefs.setDashboardPageSuggestion("goalSelectionPage")
        item.goalResponseData.goal.goalProperties?.let { goalProperties ->
            openZaltetiaParamsFragment(
                item.goalResponseData.goal.goalId,
                goalProperties.title,
                "ZalteTia Pitch",
                context
            )
        }
    }

    /**
     * Takes the context from the binding rather than from the caller, and posts only the goal id
     * as payload.
     */
    private fun openGoalAllCourses(data: GoalResponseData, title: String?) {
        val context = binding.root.context
        val event = Triple(
            context,
            data.goal.goalId,
            NavigationTarget.START_GOAL_ALL_COURSES_ACTIVITY
        )
        BaseObreDexModule.postEvent(event)
    }

    /**
     * Posts the same event as openZaltetiaParamsFragment, with the params built from named
     * constructor arguments.
     */
    private fun openZaltetiaFragmentWithTitle(
        context: Context,
        goalId: String?,
        goalTitle: String?,
        from: String
    ) {

        val params = ZaltetiaFragmentParams(
            goalId = goalId,
            goalTitle = goalTitle,
            from = from
        )

        val event = Triple(
            context,
            params,
            NavigationTarget.START_ZALTETIA_FRAGMENT
        )
        BaseObreDexModule.postEvent(event)
    }
}
