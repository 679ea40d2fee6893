/*
 * A RecyclerView view holder for one landing-page section: a horizontal, snapping list of course
 * items with a row of dot indicators under it, and a Compose header above it with a title, a "View
 * All" action and a row of selectable tag chips. bind sets up the inner list only once. On every
 * call it sets the Compose content again. It registers a LiveData observer only when the lifecycle
 * owner changes. When scrolling stops, the scroll listener moves the highlighted dot through
 * showPosition. The clickListener object supplies the tag flow and the refresh flag, and it
 * receives every click and analytics event. create inflates the layout through DataBinding.
 */
package syrilin.masterseries

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chips.TagChip
import coil.compose.rememberAsyncImagePainter
import app.zaltetia.ObreDexComposables
import databinding.SectionFragmentBinding
import app.goal.landing.SyriLinItemDecoration
import utils.StringUtils.resolveImageUrl
import app.ui.ext.toRefreshable
import shapes.RoundedShape
import app.compose.ThemeWrapper
import theme.headingTextStyle
import theme.subHeadingTextColor
import theme.subHeadingTextStyle
import theme.viewAllTextStyle
import app.ui.util.RecyclerSnapHelper
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MasterClass.SyriLinMasterClassItem
import com.dornerio.tbapp.tb_super.R

class SyriLinMasterClassViewHolder(val binding: SectionFragmentBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Whether this lateinit is initialized is the flag bind uses to decide if the one-time list
     * setup has already run for this holder.
     */
    lateinit var masterClassAdapter: CoursesAdapter
    private var decoration: SyriLinItemDecoration? = null
    /**
     * Holds one inflated dot view per list item, so index i matches adapter position i. It is
     * replaced each time addCircleIndicators runs, and showPosition reads it, so it must be set
     * before any scroll listener fires.
     */
    lateinit var circlePageIndicators: Array<View?>
    /**
     * A horizontal manager kept as a field because the scroll listener asks it for visible
     * positions.
     */
    lateinit var childLayoutManager: LinearLayoutManager
    /**
     * The lifecycle owner the refresh observer was last registered with. bind compares it by
     * identity to decide whether to register again.
     */
    private var observedOwner: LifecycleOwner? = null


    /**
     * A null size returns early and leaves the current dots in place. Otherwise the container is
     * emptied and filled with exactly size dots, and only the first is set to full alpha.
     */
    private fun addCircleIndicators(size: Int?) {
        if (size == null) return
        val context = itemView.context
        val indicatorContainer = binding.circleIndicatorLl
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A fresh array is created so that indices from an earlier, longer list cannot survive a
        // rebuild.
        circlePageIndicators = arrayOfNulls(size)
        indicatorContainer.removeAllViews()
        for (i in 0 until size) {
            // Each dot is inflated with no parent and then added at index i, so the child order in
            // the container matches the array order.
            circlePageIndicators[i] = inflater.inflate(com.dornerio.tbapp.ui.R.layout.circle_indicator, null)
            indicatorContainer.addView(circlePageIndicators[i], i)
        }
        // This guard covers a size of 0, where the container ends up empty and there is no index 0
        // to highlight.
        if (circlePageIndicators.isNotEmpty()) {
            circlePageIndicators[0]!!.alpha = 1f
        }
    }

    /**
     * Dims the old dot to 0.2 and lights the new one to 1, but only when both indices fall inside
     * the array; otherwise it does nothing. For example, with 5 dots, showPosition(1, 3) dims dot
     * 1 and lights dot 3.
     */
    private fun showPosition(previousPos: Int, position: Int) {
        if (circlePageIndicators.size > previousPos && circlePageIndicators.size > position) {
            circlePageIndicators[previousPos]!!.alpha = 0.2f
            circlePageIndicators[position]!!.alpha = 1f
        }
    }

    /**
     * previousPosition lives in this closure, so each listener tracks its own highlighted dot,
     * starting at 0 to match the dot that addCircleIndicators lights first.
     */
    private fun attachScrollListener() {
        var previousPosition = 0
        // The list size is read once when the listener is attached, so a later resubmitted list
        // does not change the size this listener compares against.
        val size = masterClassAdapter.currentList.size

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Dragging and settling are ignored, so a dot changes only once scrolling has
                // stopped and the snap helper has settled on an item.
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {}

                    RecyclerView.SCROLL_STATE_SETTLING -> {}
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // This returns -1 when no item is fully visible, and that case is treated
                        // as position 0.
                        var position = childLayoutManager.findLastCompletelyVisibleItemPosition()
                        if (position == -1) {
                            position = 0
                        }
                        when {
                            // For example, if previousPosition is 0 and item 2 is the last fully
                            // visible item at rest, dot 0 is dimmed, dot 2 is lit, and 2 is
                            // remembered.
                            position != previousPosition -> {
                                showPosition(previousPosition, position)
                                previousPosition = position
                            }
                            // Near the end of the list the position stops changing, so step the indicator on
                            position == previousPosition && position == (size - 2) -> {
                                // For example, with size 6, position stays at 4 while
                                // previousPosition is also 4. If item 3 is the first one visible,
                                // dot 3 is dimmed, dot 4 is lit and previousPosition is set to 4.
                                // Any other unchanged position does nothing.
                                val firstPosition = childLayoutManager.findFirstVisibleItemPosition()
                                previousPosition = (firstPosition + 1)
                                showPosition(firstPosition, firstPosition + 1)
                            }
                        }
                    }
                }
                // The superclass call comes after the dot update, so it runs for every state
                // change, including the ones that are ignored.
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /**
     * The first bind on this holder fixes the adapter, the per-month CTA flag and the initial
     * list, and later binds of other items skip that setup. The header composition and the
     * observer check run on every call.
     */
    fun bind(
        item: SyriLinMasterClassItem,
        clickListener: ObreDexLandingSharedViewModel,
        lifecycleOwner: LifecycleOwner
    ) {

        if (!::masterClassAdapter.isInitialized) {
            val adapter = binding.recyclerView.adapter
            masterClassAdapter = CoursesAdapter(clickListener)
            masterClassAdapter.setShowPerMonthInCta(item.shouldShowPerMonthInCTA)
            decoration = SyriLinItemDecoration(itemView.context)
            // A horizontal, non-reversed layout, so adapter position 0 sits at the start edge and
            // matches dot 0.
            childLayoutManager = LinearLayoutManager(binding.recyclerView.context, RecyclerView.HORIZONTAL, false)
            childLayoutManager.setOrientation(0)
            binding.recyclerView.layoutManager = childLayoutManager
            binding.recyclerView.adapter = adapter
            binding.recyclerView.adapter = masterClassAdapter
            // Snapping makes the list come to rest on an item boundary, which gives the idle
            // handler a stable fully visible position.
            RecyclerSnapHelper().attachToRecyclerView(binding.recyclerView)
            childLayoutManager.findFirstVisibleItemPosition()
            masterClassAdapter.submitList(item.masterClassList as MutableList<*>)
            // The dots are built before the listener is attached, so circlePageIndicators is
            // initialized before any idle event can reach showPosition.
            addCircleIndicators(item.masterClassList.size)
            attachScrollListener()
        }
        // Each bind replaces the ComposeView's content with a lambda that captures the current
        // item.
        binding.composeView.setContent {
            ThemeWrapper.ThemedContent {
                // Collecting the flow as state recomposes the chip row whenever new tag stats are
                // emitted.
                val practiceTagStats = clickListener.practiceTagStatsFlow.collectAsState().value

                // This runs when the effect enters the composition, not on each recomposition, and
                // it seeds the tag stats from this item's tags.
                LaunchedEffect(Unit) {
                    clickListener.updatePracticeTagStats(item.tagsList)
                }

                // The vertical gradient fades the surface colour from opaque at the top to fully
                // transparent at the bottom.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    MaterialTheme.colors.surface,
                                    MaterialTheme.colors.surface.copy(alpha = 0.8f),
                                    MaterialTheme.colors.surface.copy(alpha = 0.6f),
                                    MaterialTheme.colors.surface.copy(alpha = 0.4f),
                                    MaterialTheme.colors.surface.copy(alpha = 0f)
                                )
                            )
                        )
                ) {
                    // When a refresh is needed, a compact title button is shown. Otherwise a
                    // header with an icon, heading, subheading and View All link is shown. Both
                    // paths send the same click event and then open "master_series".
                    when (clickListener.getIsRefreshNeeded()) {
                        true -> {
                            ObreDexComposables.TitleButton(
                                item.heading,
                                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                                onclick = {
                                    clickListener.postUnenrolledClick(
                                        clickListener.getGoalTitle(),
                                        "LiveClassViewAll",
                                        "View all",
                                        "10",
                                        binding.root.context
                                    )
                                    clickListener.openViewAll("master_series")
                                }
                            )
                        }

                        false -> {
                            ConstraintLayout(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                            ) {
                                // These refs let the heading and the View All link constrain
                                // against each other.
                                val (imageRef, headingRef, subHeadingRef, viewAllRef) = createRefs()
                                Image(
                                    painter = rememberAsyncImagePainter(resolveImageUrl(item.imageUrl)),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(40.dp)
                                        .constrainAs(imageRef) {
                                            top.linkTo(parent.top, 26.dp)
                                            start.linkTo(parent.start, 16.dp)
                                        }
                                )
                                // The heading's width fills the space between the icon and View
                                // All, so a long title is cut to one ellipsized line instead of
                                // running under the link.
                                Text(
                                    text = item.heading,
                                    modifier = Modifier.constrainAs(headingRef) {
                                        start.linkTo(imageRef.end, 16.dp)
                                        top.linkTo(imageRef.top)
                                        end.linkTo(viewAllRef.start, 16.dp)
                                        width = Dimension.fillToConstraints
                                    },
                                    color = MaterialTheme.colors.onSurface,
                                    textAlign = TextAlign.Start,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = headingTextStyle
                                )
                                // The subheading starts at the heading's start edge, and its 16dp
                                // bottom link to the parent sets the header's bottom edge.
                                Text(
                                    text = item.subHeading,
                                    modifier = Modifier.constrainAs(subHeadingRef) {
                                        start.linkTo(headingRef.start)
                                        top.linkTo(headingRef.bottom, 4.dp)
                                        bottom.linkTo(parent.bottom, 16.dp)
                                        end.linkTo(parent.end, 16.dp)
                                        width = Dimension.fillToConstraints
                                    },
                                    color = MaterialTheme.colors.subHeadingTextColor,
                                    style = subHeadingTextStyle
                                )
                                // The link is pinned to the end and aligned with the heading's
                                // top, so the heading's end constraint depends on where the link
                                // sits.
                                Text(
                                    text = "View All",
                                    modifier = Modifier
                                        .constrainAs(viewAllRef) {
                                            end.linkTo(parent.end, 16.dp)
                                            top.linkTo(headingRef.top)
                                        }
                                        .clickable {
                                            // The analytics call is made before navigating, the
                                            // same order the title-button path uses.
                                            clickListener.postUnenrolledClick(
                                                clickListener.getGoalTitle(),
                                                "LiveClassViewAll",
                                                "View all",
                                                "10",
                                                binding.root.context
                                            )
                                            clickListener.openViewAll("master_series")
                                        },
                                    color = MaterialTheme.colors.secondaryVariant,
                                    style = viewAllTextStyle
                                )
                            }
                        }
                    }

                    Box(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(MaterialTheme.colors.onSurface.copy(alpha = 0.2f), RoundedShape(10.dp))
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    LazyRow(
                        contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp)
                    ) {
                        // One chip per tag stat. A null title or id is shown as an empty string.
                        items(practiceTagStats) { practiceTagStat ->
                            TagChip(
                                practiceTagStat.titles ?: "",
                                practiceTagStat.id ?: "",
                                practiceTagStat.isSelected
                            ) {
                                // Clicks on a chip that is already selected are ignored, so they
                                // cause no new selection and no duplicate analytics event.
                                if (practiceTagStat.isSelected.not()) {
                                    clickListener.onTagSelected(practiceTagStat.id ?: "")
                                    clickListener.postUnenrolledClick(
                                        clickListener.getGoalTitle(),
                                        "ExploreSubjects",
                                        practiceTagStat.titles ?: "",
                                        "5",
                                        binding.root.context
                                    )
                                    // The default tag-click event is posted last, after the
                                    // selection and the explore event.
                                    clickListener.postTagStatsClickedDefault(practiceTagStat, "master_series")
                                }
                            }
                        }
                    }
                }
            }
        }

        // The observer is registered once per lifecycle owner, so rebinding adds no more. Each
        // emission resubmits the list, rebuilds the dots and attaches another scroll listener.
        val ownerChanged = observedOwner !== lifecycleOwner
        observedOwner = lifecycleOwner
        // Only items of this section's type act on each emission. The adapter is already
        // initialized at this point, because the setup block above runs first in the same bind
        // call.
        if (ownerChanged) clickListener.landingResponseRefreshLiveData.toRefreshable().observe(lifecycleOwner) { response ->
            response.itemsList?.forEach {
                when (it) {
                    is SyriLinMasterClassItem -> {
                        // A null tagsList is passed on as null rather than as an empty list.
                        clickListener.updatePracticeTagStats(it.tagsList?.toMutableList())
                        masterClassAdapter.submitList(it.masterClassList)
                        // The dots are rebuilt from the new list's size, so the dot count follows
                        // the latest response.
                        addCircleIndicators(it.masterClassList.size)
                        attachScrollListener()
                        // setSavedGoalTitle is called once for each selected tag, in list order.
                        it.tagsList?.toMutableList()?.forEach { tagStat ->
                            if (tagStat.isSelected) {
                                clickListener.setSavedGoalTitle(tagStat.id)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds holders with the layout bound to SectionFragmentBinding.
     */
    companion object Factory {
        private val LAYOUT_RES_ID = R.layout.layout_super_landing_masterclass

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): SyriLinMasterClassViewHolder {

            // attachToParent is false because RecyclerView adds the item view to the parent
            // itself.
            val binding = DataBindingUtil.inflate<SectionFragmentBinding>(
                inflater,
                getLayoutId(),
                parent,
                false
            )

            return SyriLinMasterClassViewHolder(binding)
        }

        fun getLayoutId() = LAYOUT_RES_ID
    }
}
