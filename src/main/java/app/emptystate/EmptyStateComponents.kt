package app.emptystate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import app.compose.AppTextStyles
import app.compose.ThemeColors
import theme.dividerColorLight
import com.dornerio.tbapp.resource_module.R

/**
 * Reusable Compose components for displaying empty states.
 */

/**
 * Empty state with an icon, a title, a fixed subtitle and optional CTA buttons.
 *
 * The secondary text button is only shown when both its text and its click handler
 * are present on the first composition.
 *
 * @param modifier Modifier for the container
 * @param title Main heading text
 * @param showPrimaryCta Whether to show the primary CTA button
 * @param primaryCTAText Text for primary CTA button
 * @param onPrimaryCTAClicked Click handler for primary CTA
 * @param secondaryCtaText Optional text for the secondary text button
 * @param onSecondaryCtaClick Optional click handler for the secondary text button
 */
@Composable
fun EmptyStateWithCta(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.nothing_here_text),
    showPrimaryCta: Boolean = true,
    primaryCTAText: String,
    onPrimaryCTAClicked: () -> Unit,
    secondaryCtaText: String? = null,
    onSecondaryCtaClick: (() -> Unit)? = null,
) {
    // With no keys, remember keeps this value for as long as the composable stays in the tree, so
    // later changes to the secondary text or handler never show or hide the button.
    val showSecondaryCta = remember { secondaryCtaText?.isNotEmpty() == true && onSecondaryCtaClick != null }
    val colors = MaterialTheme.colors
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The illustration follows the theme, using the light asset when colors.isLight and the
        // dark one otherwise.
        Image(
            painter = painterResource(
                if (colors.isLight) R.drawable.ic_no_live_test_light else R.drawable.ic_no_live_test_dark
            ),
            contentDescription = null
        )

        Spacer(
            modifier = Modifier
                .height(12.dp)
                .fillMaxWidth()
        )

        Text(
            text = title,
            color = ThemeColors.resolveSubtle(colors),
            style = AppTextStyles.titleTextStyle()
        )
        Spacer(
            modifier = Modifier
                .height(5.dp)
                .fillMaxWidth()
        )
        // The subtitle is a fixed resource string whatever the title is.
        Text(
            text = stringResource(R.string.no_classes_on_this_date_text),
            color = ThemeColors.resolveSurface(colors),
            letterSpacing = 0.1.em,
            style = AppTextStyles.subtitleTextStyle()
        )
        // The secondary button sits inside this block, so hiding the primary CTA hides the
        // secondary one as well.
        if (showPrimaryCta) {

            Button(
                onClick = onPrimaryCTAClicked,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(top = 24.dp)
                    .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colors.secondary,
                    contentColor = colors.onSecondary
                ),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
            ) {
                Text(
                    text = primaryCTAText,
                    style = AppTextStyles.ctaTextStyle()
                )
            }
            // The repeated null check lets the nullable handler smart-cast to a non-null lambda
            // for onClick. The showSecondaryCta flag alone does not allow that.
            if (showSecondaryCta && onSecondaryCtaClick != null) {

                // This check smart-casts the text to a non-null String for Text. It also keeps the
                // button hidden if the text becomes empty after the first composition.
                if (!secondaryCtaText.isNullOrEmpty()) {
                    TextButton(
                        onClick = onSecondaryCtaClick,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .fillMaxWidth()
                            .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
                        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp)
                    ) {
                        Text(
                            text = secondaryCtaText,
                            color = MaterialTheme.colors.secondaryVariant,
                            style = AppTextStyles.ctaTextStyle()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Empty state followed by a divider and an explore text button.
 *
 * @param modifier Modifier for the container
 * @param title Main heading text of the empty state
 * @param ctaText Button text
 * @param onExploreClick Click handler for explore button
 */
@Composable
fun EmptyStateWithExplore(
    modifier: Modifier,
    title: String = stringResource(R.string.nothing_here_text),
    ctaText: String,
    onExploreClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With showPrimaryCta false, the empty primary text and no-op handler are never used. They
        // are passed only because those parameters have no defaults. No secondary CTA can appear
        // here either.
        EmptyStateWithCta(
            title = title,
            showPrimaryCta = false,
            primaryCTAText = "",
            onPrimaryCTAClicked = {},
        )

        // Divider
        Spacer(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 2.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(dividerColorLight(MaterialTheme.colors))
        )

        // Zero horizontal content padding with fillMaxWidth lets the button span the row between
        // the 16dp side paddings, lining up with the divider above.
        TextButton(
            onClick = onExploreClick,
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                .fillMaxWidth()
                .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp)
        ) {
            Text(
                text = ctaText,
                color = MaterialTheme.colors.secondaryVariant,
                style = AppTextStyles.ctaTextStyle()
            )
        }
    }
}
