/*
 * Draws a rating card, with an illustration that overlaps the card's top edge, a themed header and
 * an eleven-cell rating row. NpsDashboard lays out the header from the type and title in its state
 * and passes its callback unchanged to RatingScale. RatingScale builds the 0–10 cells and reports
 * the tapped number through that callback.
 */
package app.nps.style

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.dornerio.tbapp.feedback.R
import com.dornerio.tbapp.models.nps.uiState.NPSDashboardUIState
import app.modifiers.coloredShadow
import app.nps.shape.RatingCellShape
import app.compose.AppTextStyles as TextStyles
import app.compose.ThemeColors
import app.ui2.isDarkTheme

/**
 * Lays the illustration and the card on top of each other. data.type picks the header gradient and
 * the logo, and data.title is a string resource id.
 */
@Composable
fun NpsDashboard(
    data: NPSDashboardUIState,
    onRatingClicked: (Int) -> Unit
){
    // The context is used to turn string resource ids into text, including data.title.
    val context = LocalContext.current
    // The two children overlap in this Box. The illustration's zIndex of 1 draws it over the card,
    // and the card's 10dp top padding lets the image hang over the card's top edge.
    Box {
        // Feedback illustration drawn above the card
        Box(
            modifier = Modifier
                .padding(end = 20.dp)
                .align(Alignment.TopEnd)
                .zIndex(1f)
        ) {
            Image(
                painter = painterResource(id = R.drawable.nps_feedback),
                contentDescription = "",
                modifier = Modifier
            )
        }
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .align(Alignment.TopCenter)
                .zIndex(0f)
        ) {
            // The background and the clip use the same 12dp shape, so the rating row's square
            // shadow and cells are cut to the card's rounded corners.
            Column(
                modifier = Modifier
                    .background(npsCardBackgroundColor(), RoundedCornerShape(12.dp))
                    .clip(RoundedCornerShape(12.dp))
                    .fillMaxWidth()
                    .zIndex(0f)
            ) {
                // The first padding sits outside the gradient background. In light theme, the 4dp
                // inset leaves a rim of card background around the gradient header; in dark theme
                // the gradient reaches the card's edge. The second padding only insets the
                // content, and has no bottom padding.
                Column(
                    modifier = Modifier
                        .padding((if (isDarkTheme()) 0 else 4).dp)
                        .background(npsGradientBackground(data.type), RoundedCornerShape(12.dp))
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                        .zIndex(0f)
                ) {
                    // FillWidth scales the logo to 146dp wide and keeps its aspect ratio for the
                    // height.
                    Image(
                        painter = npsLogoPainter(data.type),
                        contentDescription = "",
                        modifier = Modifier.width(146.dp),
                        contentScale = ContentScale.FillWidth
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = context.getString(R.string.your_feedback_is),
                        modifier = Modifier,
                        color = if (isDarkTheme()) Color(0xFF9398A3) else ThemeColors.swatch1(),
                        style = TextStyles.body()
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // data.title must be a string resource id, because it is resolved with
                    // getString.
                    Text(
                        text = context.getString(data.title),
                        modifier = Modifier.padding(vertical = 5.dp),
                        color = if (isDarkTheme()) ThemeColors.swatch14() else ThemeColors.swatch13(),
                        style = TextStyles.title()
                    )
                }
                Spacer(modifier = Modifier.height(15.dp))
                // The row gives the callback the tapped value from 0 to 10.
                RatingScale(onRatingClicked = onRatingClicked)
                likelihoodText(
                    Modifier
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                )
            }
        }
    }
}

/**
 * Builds a 38dp row of eleven equally weighted cells numbered 0 to 10, and calls onRatingClicked
 * with the number of the tapped cell.
 */
@Composable
fun RatingScale(
    onRatingClicked: (Int) -> Unit
){
    Box(contentAlignment = Alignment.CenterStart) {
        // coloredShadow comes before background in the chain, so the shadow is drawn first and the
        // row's background is painted over it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp)
                .coloredShadow(ThemeColors.swatch1(), 0.2f, 8.dp, 8.dp, 4.dp, 0.dp)
                .background(npsCardBackgroundColor()),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The range 0..10 is inclusive, so it makes 11 cells. Each has weight 1f, so each
            // takes one eleventh of the row's width.
            for (i in 0..10) {
                // The click lambda captures the loop value, so tapping the cell labelled 7 calls
                // onRatingClicked(7).
                Box(
                    modifier = Modifier
                        .background(npsCardBackgroundColor())
                        .border(
                            1.dp,
                            if (isDarkTheme()) ThemeColors.darkBorder() else ThemeColors.swatch14(),
                            // The last cell gets a plain rectangle, the others the cell shape
                            if (i == 10) RoundedCornerShape(0.dp) else RatingCellShape(0, 0f)
                        )
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .weight(1f)
                        .clickable { onRatingClicked(i) },
                    contentAlignment = Alignment.Center
                ) {
                    // maxLines of 1 keeps the two-digit label 10 from wrapping inside its narrow
                    // cell.
                    Text(
                        text = i.toString(),
                        modifier = Modifier,
                        color = if (isDarkTheme()) ThemeColors.swatch14() else ThemeColors.swatch13(),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = TextStyles.body()
                    )
                }
            }
        }
    }
}
