/*
 * Draws one landing-page section of test series inside a RecyclerView row by putting Compose UI
 * into the bound layout's ComposeView. The companion's create inflates the data-binding layout,
 * and bind must then be called with the section data and the shared view model. The view model
 * supplies the header flag, the goal id and title, click logging and the click handlers. The
 * section stacks a header, a divider, a horizontally scrolling row of fixed-size cards and an
 * optional banner. Every click first logs through the view model and then calls a handler, passing
 * the row's context.
 */
package testseries.ui2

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.tb_super.R
import components.HeaderWithViewAll
import databinding.SuperLandingTestSeriesBinding
import utils.StringUtils.resolveImageUrl
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import passpitch.PassPitchBanner
import shapes.DividerShape
import app.compose.ThemeWrapper
import theme.captionTextStyle
import theme.cardTitleTextStyle
import theme.headingTextStyle
import theme.linkTextStyle
import theme.mutedTextColor
import theme.subHeadingTextColor
import theme.subHeadingTextStyle

/**
 * Holds the inflated binding so bind can reach its composeView and the root view's context, which
 * every click handler passes on.
 */
class TestSeriesViewHolder(
    val binding: SuperLandingTestSeriesBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Layout inflated by create; the binding type it is cast to must match this layout, or the
         * inflate call fails at runtime.
         */
        val layoutId = R.layout.layout_super_landing_test_series

        /**
         * Only factory shown for this holder; a caller that skips it must supply a binding
         * inflated from layoutId itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): TestSeriesViewHolder {
            // Inflates with attachToParent false because RecyclerView adds the holder's view to
            // the parent itself; attaching here would add the view twice.
            val binding: SuperLandingTestSeriesBinding =
                DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return TestSeriesViewHolder(binding)
        }
    }

    /**
     * Opt-in is needed for the Material Card overload that takes onClick.
     */
    @OptIn(ExperimentalMaterialApi::class)
    fun bind(testSeriesList: TestSeriesList, clickListener: ObreDexLandingSharedViewModel) {
        val composeView = binding.composeView
        // Each call replaces the whole composition of this ComposeView, so rebinding a recycled
        // holder with new data redraws the section from scratch rather than merging with the old
        // content.
        composeView.setContent {
            ThemeWrapper {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            // Fades the theme colour out towards the bottom of the section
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
                    // The flag picks one of two headers: a compact header with a built-in view-all
                    // action, or a full row with an icon, heading, subheading and a "View All"
                    // link. Both log the same click event and open the goal's test series
                    // list, so change them together.
                    if (clickListener.isRefreshNeeded()) {
                        HeaderWithViewAll(
                            title = testSeriesList.heading,
                            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                            onViewAllClick = {
                                clickListener.logClickEvent(
                                    clickListener.goalTitle,
                                    "MockTestsViewAll",
                                    "View all",
                                    "15",
                                    binding.root.context
                                )
                                clickListener.onViewAllClicked(binding.root.context)
                            }
                        )
                    } else {
                        // Used so the heading can stretch between the icon and the link, which a
                        // plain Row would not size the same way.
                        ConstraintLayout(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                        ) {
                            // One reference per child; each constrainAs below must use its own
                            // reference, or two children would share constraints.
                            val (image, heading, subHeading, viewAll) = createRefs()
                            Image(
                                painter = rememberAsyncImagePainter(resolveImageUrl(testSeriesList.imageUrl)),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(40.dp)
                                    .constrainAs(image) {
                                        // The 26dp top margin positions the 40dp icon, and the
                                        // heading and link line up with it through their top
                                        // links.
                                        top.linkTo(parent.top, 26.dp)
                                        start.linkTo(parent.start, 16.dp)
                                    }
                            )
                            Text(
                                text = testSeriesList.heading,
                                modifier = Modifier.constrainAs(heading) {
                                    start.linkTo(image.end, 16.dp)
                                    top.linkTo(image.top)
                                    // Together with fillToConstraints, the heading takes the width
                                    // left between the icon and "View All". For example, a long
                                    // heading is cut to one line with an ellipsis instead of
                                    // pushing the link off screen.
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
                                text = testSeriesList.subHeading,
                                modifier = Modifier.constrainAs(subHeading) {
                                    // Starts where the heading starts, so it stays aligned with
                                    // the heading instead of sitting under the icon.
                                    start.linkTo(heading.start)
                                    top.linkTo(heading.bottom, 4.dp)
                                    // This bottom link, with its 16dp margin, is what gives the
                                    // wrap-content layout its height under the subheading.
                                    bottom.linkTo(parent.bottom, 16.dp)
                                    // The subheading ends at the parent edge, not at the link, so
                                    // it can run under "View All" and use the full width.
                                    end.linkTo(parent.end, 16.dp)
                                    width = Dimension.fillToConstraints
                                },
                                color = MaterialTheme.colors.subHeadingTextColor,
                                style = subHeadingTextStyle
                            )
                            // Has no start link, so it is pinned only to the parent's end and the
                            // heading's top.
                            Text(
                                text = "View All",
                                modifier = Modifier
                                    .constrainAs(viewAll) {
                                        end.linkTo(parent.end, 16.dp)
                                        top.linkTo(heading.top)
                                    }
                                    .clickable {
                                        clickListener.logClickEvent(
                                            clickListener.goalTitle,
                                            "MockTestsViewAll",
                                            "View all",
                                            "15",
                                            binding.root.context
                                        )
                                        // Called after logging, the same as in the compact header,
                                        // so the event is recorded before the handler runs.
                                        clickListener.onViewAllClicked(binding.root.context)
                                    },
                                color = MaterialTheme.colors.secondaryVariant,
                                style = linkTextStyle
                            )
                        }
                    }
                    // One-pixel-high line at 20% of onSurface; DividerShape with 10dp shapes how
                    // the line is drawn.
                    Box(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(
                                color = MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
                                shape = DividerShape(10.dp)
                            )
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The padding is inside the scroll area, so the first and last cards sit 16dp
                    // from the edges but scroll flush to them. spacedBy puts 12dp only between
                    // cards.
                    LazyRow(
                        contentPadding = PaddingValues(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // An empty testSeries list gives an empty row; the header, divider and
                        // spacing are still drawn.
                        items(testSeriesList.testSeries) { series ->
                            series.details.setCustomProperties()
                            // On click it logs the generic event with the series name, then the
                            // test-series event with goal and series ids, then calls the item
                            // handler. shouldShowPerMonthInCTA is passed through for the handler
                            // to use.
                            Card(
                                onClick = {
                                    clickListener.logClickEvent(
                                        clickListener.goalTitle,
                                        "SpecificTargetClicked",
                                        series.details.name,
                                        "16",
                                        binding.root.context
                                    )
                                    clickListener.logTestSeriesClickEvent(
                                        clickListener.goalId,
                                        clickListener.goalTitle,
                                        series.details.id,
                                        series.details.name,
                                        binding.root.context
                                    )
                                    clickListener.onTestSeriesItemClicked(
                                        series,
                                        testSeriesList.shouldShowPerMonthInCTA,
                                        binding.root.context
                                    )
                                },
                                modifier = Modifier.size(176.dp, 152.dp),
                                shape = RoundedCornerShape(12.dp),
                                elevation = 4.dp
                            ) {
                                // Cards are fixed at 176 by 152dp, so the icon, spacers and two
                                // text blocks must fit inside 152dp less 24dp of padding.
                                Column(modifier = Modifier.padding(12.dp)) {
                                    Image(
                                        painter = rememberAsyncImagePainter(resolveImageUrl(series.details.icon)),
                                        contentDescription = null,
                                        modifier = Modifier.size(50.dp)
                                    )
                                    Spacer(modifier = Modifier.height(12.dp))
                                    // Capped at two lines, but without ellipsis overflow, so a
                                    // longer name is clipped at the second line.
                                    Text(
                                        text = series.details.name,
                                        color = MaterialTheme.colors.onSurface,
                                        maxLines = 2,
                                        style = cardTitleTextStyle
                                    )
                                    Spacer(modifier = Modifier.height(4.dp))
                                    // Puts totalTestCount into the text as it is, followed by "
                                    // Total tests", with no singular form; a count of 1 reads "1
                                    // Total tests".
                                    Text(
                                        text = "${series.details.totalTestCount} Total tests",
                                        color = MaterialTheme.colors.mutedTextColor,
                                        maxLines = 1,
                                        style = captionTextStyle
                                    )
                                }
                            }
                        }
                    }

                    // The banner is composed only when the flag is set; otherwise the section ends
                    // after the card row's 16dp bottom padding.
                    if (testSeriesList.showPassPitch) {
                        // When mockTestCount is null, the banner shows the fixed value "50000"
                        // instead.
                        PassPitchBanner(
                            Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 18.dp),
                            testSeriesList.mockTestCount ?: "50000"
                        )
                    }
                }
            }
        }
    }

}
