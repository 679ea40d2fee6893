/*
 * A RecyclerView view holder that inflates a data-binding layout and draws a study-subjects
 * section in Compose inside its composeView. bind builds themed Compose content from one item and
 * the shared landing view model, which is passed in as clickListener and receives every event. The
 * header has two forms, chosen by the view model's isRefreshNeeded flag: a SectionHeading with a
 * tap action, or a constraint layout with an image, a heading, a subheading and a "View All" link.
 * Both header actions post analytics-style click events and then set the screen type to
 * "study_groups". Below a divider, a horizontal row shows one card per subject, and tapping a card
 * posts an event and asks the view model to start an activity for that subject.
 */
package syrilin.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinStudySubjectsItem
import com.dornerio.tbapp.tb_super.R
import components.SectionHeading
import databinding.LayoutSuperLandingStudyBinding
import images.formatImageUrl
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import shapes.RoundedEdgeShape
import app.compose.ThemedContent
import theme.headingTextStyle
import theme.labelTextStyle
import theme.subHeadingTextColor
import theme.subHeadingTextStyle

/**
 * The binding root becomes itemView, and all drawing goes through binding.composeView rather than
 * classic views.
 */
class StudySubjectsViewHolder(private val binding: LayoutSuperLandingStudyBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val LAYOUT_ID = R.layout.layout_super_landing_study

        /**
         * Returns the same resource id that inflate uses, so any caller comparing layouts sees the
         * id this holder is built from.
         */
        fun getLayoutId(): Int = LAYOUT_ID

        fun inflate(inflater: LayoutInflater, parent: ViewGroup): StudySubjectsViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself; passing
            // parent still gives the root its layout params.
            val binding = DataBindingUtil.inflate<LayoutSuperLandingStudyBinding>(inflater, getLayoutId(), parent, false)
            return StudySubjectsViewHolder(binding)
        }
    }

    /**
     * Exposed so the composable's click lambdas can reach the root view's context for the
     * view-model calls.
     */
    fun getBinding(): LayoutSuperLandingStudyBinding {
        return binding
    }

    /**
     * Each call replaces the whole composition, so a recycled holder shows only the newest item;
     * no state is kept between binds.
     */
    fun bind(
        studySubjectsItem: SyriLinStudySubjectsItem,
        clickListener: ObreDexLandingSharedViewModel
    ) {
        binding.composeView.setContent {
            ThemedContent {
                // Passes this holder explicitly so the private composable can reach getBinding
                // from inside its lambdas.
                StudySubjectsContent(clickListener, studySubjectsItem, this)
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun StudySubjectsContent(
        clickListener: ObreDexLandingSharedViewModel,
        item: SyriLinStudySubjectsItem,
        viewHolder: StudySubjectsViewHolder
    ) {
        // The background fades from opaque surface to fully transparent, top to bottom, through
        // five stops at alpha 1.0, 0.8, 0.6, 0.4 and 0.0.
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
                            MaterialTheme.colors.surface.copy(alpha = 0.0f)
                        )
                    )
                )
        ) {
            // The header form is chosen each time this content composes, using the flag's value at
            // that moment.
            if (clickListener.isRefreshNeeded) {
                SectionHeading(
                    item.heading,
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
                ) {
                    // A heading tap posts two click events, "AllCourses" and then
                    // "DrariRoViewAll", before the screen switch. The "View All" path below
                    // posts only the second.
                    clickListener.postUnenrolledClick(
                        clickListener.getGoalTitle(),
                        "AllCourses",
                        "View all",
                        "7",
                        viewHolder.getBinding().root.context
                    )
                    clickListener.postUnenrolledClick(
                        clickListener.getGoalTitle(),
                        "DrariRoViewAll",
                        "View all",
                        "12",
                        viewHolder.getBinding().root.context
                    )
                    // The screen switch comes after both events, so they are posted before the
                    // view model changes screens.
                    clickListener.setScreenType("study_groups")
                }
            } else {
                ConstraintLayout(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight()
                ) {
                    // One reference per constrained child; the constraints below refer to each
                    // other, so all four must exist before any constrainAs block runs.
                    val (image, heading, subHeading, viewAll) = createRefs()
                    Image(
                        painter = rememberAsyncImagePainter(formatImageUrl(item.imageUrl)),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp).constrainAs(image) {
                            // The image sets the top edge of the row: 26dp below the parent top
                            // and 16dp in from the start.
                            top.linkTo(parent.top, 26.dp)
                            start.linkTo(parent.start, 16.dp)
                        }
                    )
                    Text(
                        text = item.heading,
                        modifier = Modifier.constrainAs(heading) {
                            start.linkTo(image.end, 16.dp)
                            top.linkTo(image.top)
                            // Linked between the image and the View All link with
                            // fillToConstraints, so a long heading shrinks and ellipsizes on one
                            // line instead of running under the link.
                            end.linkTo(viewAll.start, 16.dp)
                            width = Dimension.fillToConstraints
                        },
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = headingTextStyle
                    )
                    Text(
                        text = item.subHeading,
                        modifier = Modifier.constrainAs(subHeading) {
                            start.linkTo(heading.start)
                            top.linkTo(heading.bottom, 4.dp)
                            // The subheading is the only child tied to the parent bottom, so its
                            // text plus the 16dp margin sets the wrapped height of the whole
                            // header.
                            bottom.linkTo(parent.bottom, 16.dp)
                            end.linkTo(parent.end, 16.dp)
                            width = Dimension.fillToConstraints
                        },
                        color = MaterialTheme.colors.subHeadingTextColor,
                        style = subHeadingTextStyle
                    )
                    Text(
                        text = "View All",
                        modifier = Modifier.constrainAs(viewAll) {
                            end.linkTo(parent.end, 16.dp)
                            // View All has only end and top links, so it keeps its natural width
                            // at the end and lines up with the top of the heading.
                            top.linkTo(heading.top)
                        }.clickable {
                            clickListener.postUnenrolledClick(
                                clickListener.getGoalTitle(),
                                "DrariRoViewAll",
                                "View all",
                                "12",
                                viewHolder.getBinding().root.context
                            )
                            // Leads to the same screen type as the SectionHeading tap.
                            clickListener.setScreenType("study_groups")
                        },
                        color = MaterialTheme.colors.secondaryVariant,
                        style = labelTextStyle
                    )
                }
            }
            // Thin divider between the header and the subject cards
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.onSurface.copy(alpha = 0.2f), RoundedEdgeShape(10.dp))
            )
            // Together with the LazyRow's 16dp top padding, this leaves 32dp between the divider
            // and the cards.
            Spacer(modifier = Modifier.height(16.dp))
            // A null subjects list leaves out the row entirely, so the section ends at this
            // spacer. An empty list still draws the row's padding but no cards.
            item.subjects?.let { subjects ->
                LazyRow(
                    contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Each subject gets a 110dp square card. A missing properties object or title
                    // becomes an empty string, both in the posted event's label and in the
                    // displayed text.
                    items(subjects) { subject ->
                        Card(
                            onClick = {
                                clickListener.postUnenrolledClick(
                                    clickListener.getGoalTitle(),
                                    "DrariRoSubjectClicked",
                                    subject.properties?.title ?: "",
                                    "13",
                                    viewHolder.getBinding().root.context
                                )
                                clickListener.startDrariRoActivity(
                                    viewHolder.getBinding().root.context,
                                    subject
                                )
                            },
                            modifier = Modifier.size(110.dp),
                            shape = RoundedCornerShape(12.dp),
                            elevation = 4.dp
                        ) {
                            // The 12dp padding leaves an 86dp square for content. After the 40dp
                            // icon and the 12dp spacer, the title has 34dp of height.
                            Column(modifier = Modifier.padding(12.dp)) {
                                // Every card shows the same bundled drawable. Only the header
                                // image is loaded from a URL, from item.imageUrl.
                                Image(
                                    painter = painterResource(R.drawable.ic_study_card_super_landing),
                                    contentDescription = null,
                                    modifier = Modifier.size(40.dp)
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                                Text(
                                    text = subject.properties?.title ?: "",
                                    color = MaterialTheme.colors.onSurface,
                                    maxLines = 2,
                                    style = labelTextStyle
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
