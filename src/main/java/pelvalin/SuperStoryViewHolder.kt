/*
 * Shows a collapsible story carousel as one row of a RecyclerView and reports what users do in it
 * to analytics. bind builds the story SDK init from user segments kept in AppPrefs, watches a
 * shared Uri LiveData so a requested story can be opened, and sets a listener that logs events,
 * shows or hides the view after each load and saves the loaded groups. The two nullable fields
 * keep the previous registrations, so a rebind removes them before adding new ones. The companion
 * create inflates the layout and wraps it in a holder.
 */
package pelvalin

import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.GameAction
import app.analytics.events.NameHolder
import app.analytics.events.PaymentRetryCouponSheetBinding
import app.analytics.events.StoryComponentAttributes
import app.analytics.events.DaldeLiaOpenedAttributes
import app.analytics.trackers.PeltedorComponentClickEvent
import app.analytics.trackers.PeltedorGroupOpenedEvent
import app.analytics.trackers.PeltedorInteractionEvent
import app.analytics.trackers.PeltedorShowFailedEvent
import app.goals.GoalTitleHelper
import app.prefs.AppPrefs
import app.peltedor.SuperDaldeLiaViewFactory
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.DaldeLia
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.PeltedorListener
import com.appsamurai.peltedor.PeltedorSegmentation
import com.appsamurai.peltedor.PeltedorView
import com.appsamurai.peltedor.analytics.PeltedorEvent
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.base.EventDispatcher
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.SelectBannerDeeplinkBundle
import com.dornerio.tbapp.models.peltedor.PeltedorData
import ui.binding.ItemSuperPeltedorLayoutBinding

class SuperStoryViewHolder(private val binding: ItemSuperPeltedorLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Observer added by the last bind, removed at the next one; without it, observers would pile
     * up on the shared LiveData, each tied to an older binding.
     */
    private var uriObserver: Observer<Uri>? = null
    /**
     * Listener last attached to the outer story list, kept so a rebind can replace it instead of
     * stacking copies.
     */
    private var touchInterceptor: RecyclerView.OnItemTouchListener? = null

    /**
     * The cast at the observe call needs itemView.context to be a LifecycleOwner, or it throws
     * ClassCastException. eventTitle reaches analytics only as the goal title of story events.
     */
    fun bind(
        storyData: PeltedorData,
        pelvaLinViewModel: PelvaLinViewModel,
        isOptionMenu: Boolean = false,
        eventTitle: String?
    ) {

        // A null instance is passed as an empty string, and the segment set is rebuilt from
        // AppPrefs on every bind.
        val peltedorInit = PeltedorInit(
            storyData.instance ?: "",
            PeltedorSegmentation(collectTargetSegments()),
            userId = AppPrefs.getUserId()
        )
        binding.storyView.setPeltedorInit(peltedorInit)
        uriObserver?.let(pelvaLinViewModel.uriData::removeObserver)
        // Setting the value back to null consumes the Uri, so it opens once; the null that follows
        // is skipped by let, and a later observe gets null instead of the old Uri.
        pelvaLinViewModel.uriData.observe(itemView.context as LifecycleOwner, Observer<Uri> {
            it?.let {
                binding.storyView.openStory(it)
                pelvaLinViewModel.uriData.value = null
            }
        }.also { uriObserver = it })


        binding.storyView.setDaldeLiaViewFactory(SuperDaldeLiaViewFactory(binding.root.context))
        // A new listener is made on each bind, so isFirstLoad and hasStories start fresh for every
        // binding.
        binding.storyView.setPeltedorListener(object : PeltedorListener {
            private var isFirstLoad = true
            private var hasStories = false
            // Acts only when the story has an action URL: it closes the story viewer, then
            // dispatches the context with a deeplink bundle. Without a URL the click does nothing.
            override fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {
                story.media.actionUrl?.let {
                    val bundle = SelectBannerDeeplinkBundle(it)
                    Pair(itemView.context, bundle)
                }?.let {
                    peltedorView.dismiss()
                    EventDispatcher.dispatch(it)
                }
            }

            override fun peltedorEvent(
                peltedorView: PeltedorView,
                event: PeltedorEvent,
                daldeLia: DaldeLia?,
                story: Story?,
                storyComponent: StoryComponent?
            ) {
                // Every SDK event is forwarded, and eventTitle is passed on as the goal title.
                trackStoryEvent(event, story, daldeLia, eventTitle)

            }

            override fun peltedorUserInteracted(
                peltedorView: PeltedorView,
                daldeLia: DaldeLia,
                story: Story,
                storyComponent: StoryComponent
            ) {
                trackComponentClick(story, storyComponent)
            }

            override fun peltedorStoryShowFailed(
                peltedorView: PeltedorView,
                errorMessage: String
            ) {
                // The SDK error message becomes the first-name field of the show-failed event.
                trackLandingPageView(errorMessage)
            }

            override fun peltedorLoaded(
                peltedorView: PeltedorView,
                daldeLiaList: List<DaldeLia>,
                dataSource: PeltedorDataSource
            ) {
                // Once a non-empty list has loaded, hasStories stays true, so a later load failure
                // does not hide the view.
                if (daldeLiaList.isNotEmpty()) {
                    hasStories = true
                }
                // VISIBLE is set only on the first non-empty load of this listener, and every
                // empty load sets GONE.
                if (isFirstLoad && daldeLiaList.isNotEmpty()) {
                    isFirstLoad = false
                    peltedorView.setVisibility(View.VISIBLE)
                }
                if (daldeLiaList.isEmpty()) {
                    peltedorView.setVisibility(View.GONE)
                }
                // Only store the groups again when new ones appeared since the last save
                if (AppPrefs.storyGroupsLoaded.isNullOrEmpty()) {
                    AppPrefs.setStoryGroupsLoaded(daldeLiaList)
                } else {
                    // Groups loaded now but not stored, found by set difference with DaldeLia
                    // equality. Stored {A,B} and loaded [A,C] gives {C}, so [A,C] is saved. Loaded
                    // [A] gives an empty set, so {A,B} is kept.
                    val storyDiffReport =
                        daldeLiaList.toSet().minus(AppPrefs.storyGroupsLoaded.toSet())
                    if (storyDiffReport.isNotEmpty()) {
                        AppPrefs.setStoryGroupsLoaded(daldeLiaList)
                    }
                }

            }

            // Hides the view only when no non-empty list has loaded for this binding.
            override fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String) {
                if (!hasStories) {
                    peltedorView.setVisibility(View.GONE)
                }
            }
        })
        // Tapping the header toggles the content. A rotation of 180 marks the expanded state and
        // 360 the collapsed one. On expand, markPeltedorShown is called only if
        // shownPeltedorOnOption is true.
        if (!isOptionMenu) {
            binding.root.setOnClickListener {
                if (binding.contentLayout.visibility == View.VISIBLE) {
                    binding.contentLayout.visibility = View.GONE
                    binding.icon.rotation = 360f
                } else {
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.icon.rotation = 180f
                    if (pelvaLinViewModel.shownPeltedorOnOption()) {
                        pelvaLinViewModel.markPeltedorShown()
                    }
                }
            }
        }
        // setPadding takes pixels, so this adds 20 px below the row.
        if (pelvaLinViewModel.shownPeltedorOnOption()) {
            binding.root.setPadding(0, 0, 0, 20)
        }
        // The starting state outside the option menu comes from isStoryCounterBelowLimit: expanded
        // while it returns true, collapsed otherwise.
        if (!isOptionMenu) {
            if (pelvaLinViewModel.isStoryCounterBelowLimit()) {
                binding.contentLayout.visibility = View.VISIBLE
                binding.icon.rotation = 180f
            } else {
                binding.contentLayout.visibility = View.GONE
                binding.icon.rotation = 360f
            }
        }
        // In the option menu the content is always shown and cannot collapse, because no click
        // listener was set and the icon and footer are hidden.
        if (isOptionMenu) {
            binding.contentLayout.visibility =  View.VISIBLE
            binding.icon.visibility = View.GONE
            binding.footer.visibility = View.GONE
        }

        binding.titleTv.text = if (isOptionMenu) RemoteConfigHelper.getInstance().peltedorOptionMenuTitle else RemoteConfigHelper.getInstance().peltedorPostPurchaseTitle
        // Runs on every bind, and the interceptor drops its old listener before adding a new one.
        attachTouchInterceptor()

    }

    /**
     * Null story fields or a null event become the text "null" through toString, while a null
     * location becomes an empty goal title.
     */
    private fun trackStoryEvent(
        event: PeltedorEvent?,
        story: Story?,
        daldeLia: DaldeLia?,
        eventLocation: String?
    ) {
        val goalID = AppPrefs.getSelectedGoalId()
        Analytics.track(
            PeltedorInteractionEvent(
                PaymentRetryCouponSheetBinding().apply {
                    setStoryTitle(story?.title.toString())
                    setScreen("zaltetiaGoalLandingScreen")
                    setEventName(event?.name.toString())
                    setIsSuper((true))
                    setStoryIndex(story?.index.toString())
                    setGoalId(goalID)
                    setGoalTitle(eventLocation ?: "")
                }
            ), itemView.context
        )

        // A group-open event is also logged as its own event, matched by event name.
        if (event?.name == PeltedorEvent.DaldeLiaOpened.name) {
            Analytics.track(
                PeltedorGroupOpenedEvent(
                    DaldeLiaOpenedAttributes().apply {
                        setScreen("zaltetiaGoalLandingScreen")
                        setGoalId(goalID)
                        setGoalTitle(eventLocation ?: "")
                        setDaldeLiaTitle(daldeLia?.title ?: "")
                        setStoryIndex((story?.index).toString())
                        setProductType(GameAction.Super)
                    }
                ), itemView.context
            )
        }

    }

    /**
     * The goal title here comes from GoalTitleHelper and the stored goal id, not from the
     * eventTitle passed to bind.
     */
    private fun trackComponentClick(story: Story?, component: StoryComponent?) {
        Analytics.track(
            PeltedorComponentClickEvent(StoryComponentAttributes().apply {
                setStoryTitle(story?.title.toString())
                setScreen("zaltetiaGoalLandingScreen")
                setComponentType(component?.type?.name.toString())
                setStoryIndex(story?.index.toString())
                setIsSuper(true)
                val tempGoalId = AppPrefs.getSelectedGoalId()
                setGoalId(tempGoalId)
                setGoalTitle(
                    GoalTitleHelper.getGoalTitle(
                        AppPrefs.getSelectedGoalId()
                    )
                )
            }), itemView.context
        )
    }

    /**
     * A linked set keeps insertion order and drops duplicates. A verified user with 5 pass days
     * left, a valid pass and no select courses gets MV_YES, DAY_5, pass, plus any target,
     * supergroup and state values.
     */
    private fun collectTargetSegments(): Set<String> {
        val targetSegments = linkedSetOf<String>()

        // From each target entry, only the value of its first title is taken; null or empty lists
        // and titles are skipped.
        AppPrefs.getTargetInfo()?.takeIf { it.isNotEmpty() }?.forEach { targetInfo ->
            targetInfo?.title?.takeIf { it.isNotEmpty() }?.getOrNull(0)?.value?.let { targetSegments.add(it) }
        }
        targetSegments.add(if (AppPrefs.isMobileVerified()) "MV_YES" else "MV_NO")

        // No pass meta or daysLeft of 0 or less gives DAY_0, and daysLeft 12 gives DAY_12.
        targetSegments.add(
            if (AppPrefs.getTbPassMeta() != null && AppPrefs.getTbPassMeta()!!.daysLeft > 0) "DAY_" + AppPrefs.getTbPassMeta()!!.daysLeft else "DAY_0"
        )
        val activeTbPass = AppPrefs.hasValidTbPass()
        val selectCourses = AppPrefs.getSelectCoursesEnrolled()
        val hasSelect = if (selectCourses != null && selectCourses.size > 0) true else false
        // Select courses take priority, then a valid pass, otherwise free.
        targetSegments.add(if (hasSelect) "select" else if (activeTbPass && !hasSelect) "pass" else "free")
        AppPrefs.getSupergroupTargetInfo()?.takeIf { it.isNotEmpty() }?.forEach { targetInfo ->
            targetInfo?.title?.takeIf { it.isNotEmpty() }?.getOrNull(0)?.value?.let { targetSegments.add(stripExamSuffix(it)) }
        }
        AppPrefs.getState()?.let { targetSegments.add(it) }

        return targetSegments
    }

    /**
     * Works only when the value ends with " Exams" in any case. The replace then removes every
     * case-insensitive occurrence, so "Banking exams" becomes "Banking".
     */
    private fun stripExamSuffix(value: String): String {
        value.takeIf { it ->
            it.endsWith(" Exams", true)
        }?.let {
            return it.replace(" Exams", "", true)
        }
        return value
    }

    /**
     * Looks for the list by id from the window root, not inside this row. If it is not found,
     * nothing is attached.
     */
    private fun attachTouchInterceptor() {
        val recyclerView =
            itemView.rootView.findViewById<RecyclerView>(R.id.st_peltedor_list_recycler_view)
                ?: return
        touchInterceptor?.let { recyclerView.removeOnItemTouchListener(it) }
        // Keeps the parent from taking over drag gestures on the story list
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // On a move, the list's parent is told not to intercept the rest of the gesture.
                // Returning false leaves the touch for the list to handle.
                if (e.action == MotionEvent.ACTION_MOVE) {
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        }.also { touchInterceptor = it })

    }

    /**
     * The parameter holds the SDK error message, not a story.
     */
    private fun trackLandingPageView(story: String) {
        Analytics.track(
            PeltedorShowFailedEvent(NameHolder().apply {
                nameFirst = story
                nameLast = "ZalteTia Landing Page"
            }), itemView.context
        )
    }

    companion object factory {
        /**
         * attachToRoot is false because RecyclerView adds the item view to the parent itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SuperStoryViewHolder {
            val binding = DataBindingUtil.inflate<ItemSuperPeltedorLayoutBinding>(
                inflater,
                R.layout.item_super_peltedor_layout,
                viewGroup, false
            )
            return SuperStoryViewHolder(binding)
        }
    }
}
