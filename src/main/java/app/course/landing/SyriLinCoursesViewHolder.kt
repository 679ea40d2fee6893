/*
 * Binds one courses section of a landing screen: a RecyclerView of course cards fed by
 * CoursesAdapter, and a Compose header hosted in tagsRecycler with a heading, a language selector
 * and subject tag chips. bind sets the view-all click, builds the adapter and layout manager on
 * the first bind only, and submits at most five courses. It then sets the Compose content and,
 * once per lifecycle owner, observes the shared view model's overview data to re-submit courses
 * and tag stats. Every click is routed through ObreDexLandingSharedViewModel, which also holds
 * shared state such as the subject and the saved goal id.
 */
package app.course.landing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CoursesBinding
import syrilin.masterseries.CoursesAdapter
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.compose.ThemeWrapper
import theme.bodyStyle
import app.compose.linkStyle
import theme.secondaryTextColor
import theme.titleStyle
import app.ui.ext.toRefreshable
import app.ui.ext.toImageUrl
import app.ui.chips.TagChip
import app.ui.heading.HeadingText
import app.ui.shapes.RoundedRectShape
import app.languageselect.LanguageSelector
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.tb_super.R

/**
 * Keeps one adapter and layout manager across rebinds so a recycled holder reuses them, and
 * remembers which LifecycleOwner its overview observer is attached to.
 */
class SyriLinCoursesViewHolder(val binding: CoursesBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Set inside bind before the observer is registered in the same call, so the observer callback
     * can use it without checking isInitialized.
     */
    lateinit var coursesAdapter: CoursesAdapter
    /**
     * Created together with coursesAdapter and kept for the holder's lifetime.
     */
    private var layoutManager: SmoothScrollLayoutManager? = null
    /**
     * Compared by identity, so only a different owner instance registers a new observer; rebinding
     * with the same owner registers nothing.
     */
    private var observedOwner: LifecycleOwner? = null
    /**
     * Expects item.coursesList to be non-null, because its size is read directly. Each call
     * replaces the click listener and the Compose content, so the section reflects the newest item
     * even on a recycled holder.
     */
    fun bind(
        item: SyriLinCoursesItem,
        clickListener: ObreDexLandingSharedViewModel,
        lifecycleOwner: LifecycleOwner,
        isMICRO: Boolean
    ) {
        // The label sent is whatever viewAllText currently shows, while the Compose links send the
        // literal "View all". The screen type is set to "classes" after the click is posted.
        binding.viewAllContainer.setOnClickListener{
            clickListener.postUnenrolledClick(clickListener.getGoalTitle(),"AllCourses",binding.viewAllText.text as String,"7",binding.root.context)
            clickListener.setScreenType("classes")
        }
        // True only on the first bind of this holder; later binds keep the same adapter and layout
        // manager.
        if (!::coursesAdapter.isInitialized) {
            val tags = binding.coursesRecycler.adapter
            coursesAdapter = CoursesAdapter(clickListener)
            layoutManager = SmoothScrollLayoutManager(binding.coursesRecycler.context,1,false)
            // Asks the layout manager to prefetch one item of this nested list ahead of time.
            layoutManager!!.initialPrefetchItemCount = 1
            binding.coursesRecycler.layoutManager = layoutManager
            binding.coursesRecycler.adapter = tags
            binding.coursesRecycler.adapter = coursesAdapter
        }
        // Five or more courses show the view-all container and submit only the first five. For
        // example, 7 courses submit indices 0 to 4 and 5 courses submit all five, while 4 courses
        // hide the container and submit all four.
        if (item.coursesList.size >= 5){
            binding.viewAllContainer.visibility = View.VISIBLE
            coursesAdapter.submitList(item.coursesList.subList(0,5) as MutableList<*>)
        }else {
            binding.viewAllContainer.visibility = View.GONE
            // An empty list is submitted too, so rows from a previous section are cleared. The
            // observer below does the same.
            coursesAdapter.submitList(item.coursesList as MutableList<*>)
        }
        with(binding) {
            // setContent is called again on every bind, so the header composition is rebuilt from
            // the current item.
            tagsRecycler.setContent {
                ThemeWrapper {
                    // The collected value is not used; reading the flow as state makes each
                    // emission recompose this content, which re-evaluates isRefreshNeeded() below.
                    clickListener.refreshStateFlow.collectAsState()
                    // A Unit key runs this when the effect enters the composition, not on the
                    // recompositions caused by the flow above.
                    LaunchedEffect(Unit) {
                        clickListener.updateTagStats(item.tagsList)
                    }
                    // The background fades from opaque surface colour to fully transparent through
                    // five evenly spaced alpha stops.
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
                        // When a refresh is needed only a plain heading with a trailing click is
                        // shown; otherwise the full layout with image, heading, subheading and a
                        // View All link is drawn.
                        if (clickListener.isRefreshNeeded()){
                            HeadingText(
                                item.heading,
                                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
                            ) {
                                // Posts the same event as the view-all container, except that the
                                // label is the literal "View all".
                                clickListener.postUnenrolledClick(
                                    clickListener.getGoalTitle(),
                                    "AllCourses",
                                    "View all",
                                    "7",
                                    binding.root.context
                                )
                                clickListener.setScreenType("classes")
                            }
                        }else{
                            ConstraintLayout(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                            ) {
                                // The four references tie the image, heading, subheading and link
                                // to each other through the constraints below.
                                val (imageRef, headingRef, subHeadingRef, viewAllRef) = createRefs()
                                Image(
                                    painter = rememberAsyncImagePainter(item.imageUrl.toImageUrl()),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(40.dp)
                                        .constrainAs(imageRef) {
                                            // Places the 40dp image 26dp from the top and 16dp
                                            // from the start of the header.
                                            top.linkTo(parent.top, 26.dp)
                                            start.linkTo(parent.start, 16.dp)
                                        }
                                )
                                Text(
                                    text = item.heading,
                                    modifier = Modifier.constrainAs(headingRef) {
                                        // The heading fills whatever width lies between the image
                                        // and the View All link, and is cut to one ellipsized
                                        // line, so a long heading cannot push the link aside.
                                        start.linkTo(imageRef.end, 16.dp)
                                        top.linkTo(imageRef.top)
                                        end.linkTo(viewAllRef.start, 16.dp)
                                        width = Dimension.fillToConstraints
                                    },
                                    color = MaterialTheme.colors.onBackground,
                                    textAlign = TextAlign.Start,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = titleStyle
                                )
                                // A null subHeading shows as empty text but still takes its slot.
                                // Its bottom link to the parent makes the wrapped header end 16dp
                                // below it.
                                Text(
                                    text = item.subHeading.orEmpty(),
                                    modifier = Modifier.constrainAs(subHeadingRef) {
                                        start.linkTo(headingRef.start)
                                        top.linkTo(headingRef.bottom, 4.dp)
                                        bottom.linkTo(parent.bottom, 16.dp)
                                        end.linkTo(parent.end, 16.dp)
                                        width = Dimension.fillToConstraints
                                    },
                                    color = MaterialTheme.colors.secondaryTextColor,
                                    style = bodyStyle
                                )
                                // The link is pinned to the end and aligned with the heading's
                                // top, so it sits level with the heading's first line.
                                Text(
                                    text = "View All",
                                    modifier = Modifier
                                        .constrainAs(viewAllRef) {
                                            end.linkTo(parent.end, 16.dp)
                                            top.linkTo(headingRef.top)
                                        }
                                        .clickable {
                                            // Same event and screen type as the HeadingText
                                            // branch, so both header layouts report View All
                                            // clicks the same way.
                                            clickListener.postUnenrolledClick(
                                                clickListener.getGoalTitle(),
                                                "AllCourses",
                                                "View all",
                                                "7",
                                                binding.root.context
                                            )
                                            clickListener.setScreenType("classes")
                                        },
                                    color = MaterialTheme.colors.primary,
                                    style = linkStyle
                                )
                            }
                        }

                        // Both children are centred in the same Box, so the selector is drawn over
                        // the middle of the divider line.
                        Box(modifier = Modifier.wrapContentHeight()) {
                            // Divider line drawn behind the language selector
                            Box(
                                modifier = Modifier
                                    .height(1.dp)
                                    .fillMaxWidth()
                                    .align(Alignment.Center)
                                    .background(
                                        color = MaterialTheme.colors.onBackground.copy(alpha = 0.2f),
                                        shape = RoundedRectShape(10.dp)
                                    )
                            )
                            // Shows item.selectedLanguage; a click posts the view model's current
                            // goal id as an event.
                            LanguageSelector(
                                modifier = Modifier.align(Alignment.Center),
                                languageName = item.selectedLanguage,
                                onClick = {
                                    clickListener.postGoalIdEvent(clickListener.getGoalId())
                                }
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))

                        // A null tagsList is treated as empty. The observer below also treats the
                        // same field as nullable.
                        val tags = item.tagsList.orEmpty()
                        // More than three tags use TagHeader, and three or fewer use a scrolling
                        // chip row. For example, 4 tags give TagHeader and 3 give the LazyRow.
                        // TagHeader is passed item.tagsList directly, which is non-null here
                        // because its size is above three.
                        if (tags.size > 3) {
                            // The first callback argument is ignored. Only a tag that is not yet
                            // selected triggers anything, and a null id is stored as an empty
                            // subject.
                            TagHeader(item.tagsList) { _, filteredList ->
                                if (!filteredList.isSelected) {
                                    // This path stores the tag id as the subject, as the chip row
                                    // below does.
                                    clickListener.subject = (filteredList.id ?: "")
                                    // The subject is set before this event is posted and before
                                    // the tag stats call, so both run with the new subject already
                                    // in place.
                                    clickListener.postUnenrolledClick(clickListener.getGoalTitle(),"ExploreSubjects",filteredList.titles ?: "","5",binding.root.context)
                                    // isMICRO picks the overview variant of the tag stats post.
                                    // Both variants pass "classes" and the language id, which is
                                    // empty when no language is available.
                                    if (isMICRO) {
                                        val languageID = clickListener.getDalteViaLanguage()?.id ?: ""
                                        clickListener.postTagStatsClickedOverview(
                                            filteredList, "classes", languageId = languageID
                                        )
                                    } else {
                                        val languageID = clickListener.getDalteViaLanguage()?.id ?: ""
                                        clickListener.postTagStatsClick(filteredList, "classes", languageId = languageID)
                                    }
                                }
                            }
                        } else {
                            LazyRow(
                                contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp)
                            ) {
                                // One chip is drawn per tag, with null titles and ids shown as
                                // empty strings.
                                items(tags) { filteredData ->
                                    TagChip(
                                        filteredData.titles ?: "",
                                        filteredData.id ?: "",
                                        filteredData.isSelected
                                    ) {
                                        // Unlike the TagHeader path, a chip with a null id ignores
                                        // clicks, as do chips that are already selected.
                                        if (filteredData.id != null && filteredData.isSelected.not()) {
                                            clickListener.subject = (filteredData.id ?: "")
                                            clickListener.postUnenrolledClick(clickListener.getGoalTitle(),"ExploreSubjects",filteredData.titles ?: "","5",binding.root.context)
                                            if (isMICRO) {
                                                val languageID = clickListener.getDalteViaLanguage()?.id ?: ""
                                                clickListener.postTagStatsClickedOverview(
                                                    filteredData, "classes", languageId = languageID
                                                )
                                            } else {
                                                val languageID = clickListener.getDalteViaLanguage()?.id ?: ""
                                                clickListener.postTagStatsClick(filteredData, "classes", languageId = languageID)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each overview emission re-submits courses for every SyriLinCoursesItem in the
        // response, using the same five-item limit as above.
        // The observer is registered once per lifecycle owner, so rebinding adds no more.
        val ownerChanged = observedOwner !== lifecycleOwner
        // Updated before observing, so a later bind with this same owner sees no change.
        observedOwner = lifecycleOwner
        // The observer keeps using the binding and view model passed to the bind call that
        // registered it.
        if (ownerChanged) clickListener.overviewLiveData.toRefreshable().observe(lifecycleOwner) { response: SyriLinResponse ->
            response.itemsList?.let {
                for (items in it) {
                    // Every courses item in the response is submitted to this one adapter in
                    // order, so when several are present the last one's courses and view-all
                    // visibility are what remain.
                    if (items is SyriLinCoursesItem) {
                        // Tag stats are reset from the emitted item's tags.
                        clickListener.updateTagStats(
                            items.tagsList?.toMutableList()
                        )
                        if (items.coursesList.size >= 5) {
                            binding.viewAllContainer.visibility = View.VISIBLE
                            coursesAdapter.submitList(items.coursesList.subList(0, 5) as MutableList<*>)
                        } else {
                            binding.viewAllContainer.visibility = View.GONE
                            // As on the first bind, an empty list is submitted here, which clears
                            // the rows.
                            coursesAdapter.submitList(items.coursesList as MutableList<*>)
                        }
                        // setSavedGoalId is called once for each selected tag, in list order.
                        items.tagsList?.let { loopItem ->
                            for (loopIndex in loopItem) {
                                if (loopIndex.isSelected) {
                                    clickListener.setSavedGoalId(loopIndex.id)
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Lets the adapter create holders without knowing the layout or binding class.
     */
    companion object {
        /**
         * The layout that CoursesBinding is inflated from.
         */
        @LayoutRes
        val layoutResId = R.layout.layout_super_landing_courses

        /**
         * Inflates without attaching to the parent, since RecyclerView attaches holder views
         * itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): SyriLinCoursesViewHolder {
            val binding = DataBindingUtil.inflate<CoursesBinding>(
                inflater, layoutResId, parent, false
            )
            return SyriLinCoursesViewHolder(binding)
        }
    }
}
